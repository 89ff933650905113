package server;

/** An account: login, profile and balances. Fields named as the app's beans read them. */
public class User {
    public int id;
    public String loginName;
    public String password;
    public String petName;
    public int sex;
    public String headImg;
    public String telNum;
    /** Diamonds, gold beans and K-coins. */
    public int zs;
    public int jd;
    public double kb;
    /** Seed only: the records the balances start from. */
    public Record[] records;
}
