package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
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
    /** 1 once the personal brand has been bought, 2 before (as the profile screen reads it). */
    public int personalBrand = 2;
    /** Diamonds, gold beans and K-coins. */
    public int zs;
    public int jd;
    public double kb;
    /** The album: its photos' addresses, oldest first. */
    public List<String> album = new ArrayList<>();
    /** The ids of the user's friends. */
    public final Set<Integer> friends = new LinkedHashSet<>();
    /** Seed only: the records the balances start from. */
    public Record[] records;
}
