package server;

/** One change of a balance: which currency ("zs", "jd" or "kb"), the kind the app shows an icon for, a text, the amount. */
public class Record {
    public int userId;
    public String currency;
    public int type;
    public String msg;
    public double num;
    public long createTime;
    /** Seed only: how many days before the start the record was made. */
    public int daysAgo;
}
