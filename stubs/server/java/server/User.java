package server;

import java.util.LinkedHashSet;
import java.util.Set;

/** An account: login, profile and balances. Fields named as the app's beans read them. */
public class User {
    public int id;
    public String loginName;
    public String password;
    public String petName;
    public int sex;
    public String headImg;
    public String telNum;
    public Integer age;
    /** Epoch milliseconds. */
    public long birthday;
    public String constellation;
    public int height;
    public int weight;
    public String emotional;
    public String occupation;
    public String signature;
    public String fond;
    /** 1 once the personal brand has been bought. */
    public int personalBrand;
    /** Diamonds, gold beans and K-coins. */
    public int zs;
    public int jd;
    public double kb;
    /** The ids of the user's friends. */
    public final Set<Integer> friends = new LinkedHashSet<>();
    /** Seed only: the records the balances start from. */
    public Record[] records;
}
