package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The server's state, in memory: users and their login tokens, uploaded images, the clock. */
public class Store {
    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();
    /** Every balance change, newest last. */
    public final List<Record> records = new ArrayList<>();
    /** Milliseconds the clock is moved on by, so a test can pass a day. */
    public long clockOffset;
    /** Categories, articles, comments, groups. */
    public final Content content;

    Store() {
        for (User u : Json.seed("users", User[].class)) {
            users.add(u);
            for (Record r : u.records == null ? new Record[0] : u.records) {
                credit(u, r.currency, r.type, r.msg, r.num).createTime = now() - r.daysAgo * 86400000L;
            }
            u.records = null;
        }
        content = new Content(this);
    }

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Changes the user's balance in that currency by {@code amount} and records it. */
    public Record credit(User u, String currency, int type, String msg, double amount) {
        if ("zs".equals(currency)) {
            u.zs += (int) amount;
        } else if ("jd".equals(currency)) {
            u.jd += (int) amount;
        } else {
            u.kb += amount;
        }
        Record r = new Record();
        r.currency = currency;
        r.type = type;
        r.msg = msg;
        r.num = amount;
        r.createTime = now();
        r.userId = u.id;
        records.add(r);
        return r;
    }

    /** The user's records in that currency, newest first. */
    public List<Record> records(User u, String currency) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.userId == u.id && r.currency.equals(currency)) {
                list.add(r);
            }
        }
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return list;
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String loginName) {
        for (User u : users) {
            if (u.loginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    /** The user a token belongs to, or null when it is unknown or ended. */
    public User byToken(String token) {
        return tokens.get(token);
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public int nextUserId() {
        int max = 0;
        for (User u : users) {
            max = Math.max(max, u.id);
        }
        return max + 1;
    }
}
