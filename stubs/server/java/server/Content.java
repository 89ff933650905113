package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What users post and do with it: the category tree, articles (also give-aways and group posts), praise, comments
 * and their replies, groups and their members. Shared by the route classes; seeded from seed/content.json.
 */
public class Content {

    /** A category: level 1 (one-type ids 1, 15-24), level 2 under it, level 3 under that. */
    public static class Category {
        public int id;
        public int parentId;
        public String typeName;
        public String typeImg;
    }

    /** An "information": an article, a give-away (give = true) or a group post (groupId > 0). */
    public static class Article {
        public int id;
        public int usersId;
        /** The category it is filed under (any level). */
        public int typeId;
        public int groupId;
        public boolean give;
        public String title;
        public String titleImg = "";
        public String abstracte;
        /** The page's body, served under webUrl. */
        public String content;
        public long createDate;
        public Integer stick;
        public Integer solve;
        /** In its author's showcase. */
        public boolean elegant;
        /** Seed only: days before the start it was posted. */
        public int daysAgo;
        public final Set<Integer> praisers = new LinkedHashSet<>();
    }

    public static class Comment {
        public int commentId;
        public int informationId;
        public int usersId;
        public String info;
        public long gmtCreate;
        public final Set<Integer> praisers = new LinkedHashSet<>();
    }

    /** A reply to a comment (type 1) or to another reply (type 2, toUserId that reply's author). */
    public static class Reply {
        public int id;
        public int commentId;
        public int type;
        public int usersId;
        public int toUserId;
        public String info;
        public long gmtCreate;
        public final Set<Integer> praisers = new LinkedHashSet<>();
    }

    public static class Group {
        public int id;
        public String typeName;
        public String content;
        public String headImg;
        public String bgImg;
        public int leaderId;
        public long createDate;
        /** Member user ids in joining order, the leader first. */
        public final List<Integer> members = new ArrayList<>();
    }

    /** Something done to a user's article, comment or group, for that user's notice history. */
    public static class Notice {
        /** What happened; the app's notice rows switch on it. */
        public int classify;
        /** The user it is for. */
        public int toUserId;
        /** The user who did it. */
        public int userId;
        public int information;
        public int groupId;
        public int toCommentId;
        public String info;
        public String commentInfo;
        public long createTime;
    }

    /** A user's enrolment for a give-away; the poster chooses at most one. */
    public static class Enrolment {
        public int id;
        public int informationId;
        public int usersId;
        public boolean chosen;
        public long createDate;
        /** Seed only: days before the start it was made. */
        public int daysAgo;
    }

    /** A gift from one user to another, given on an article ({@code informationId} > 0) or to the user. */
    public static class Gift {
        public int giftId;
        public int fromUserId;
        public int toUserId;
        public int informationId;
        public long createTime;
    }

    static class Seed {
        Category[] categories = new Category[0];
        Article[] articles = new Article[0];
        Group[] groups = new Group[0];
        Enrolment[] enrolments = new Enrolment[0];
    }

    /** The seed files of the content, one per part of the app (a missing one is skipped). */
    private static final String[] SEEDS = {"content", "reading", "groups", "profiles", "giveaways"};

    public final List<Category> categories = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Reply> replies = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Enrolment> enrolments = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    private final Store store;
    private int nextId = 1000;

    Content(Store store) {
        this.store = store;
        for (String name : SEEDS) {
            if (Content.class.getResource("/seed/" + name + ".json") == null) {
                continue;
            }
            Seed seed = Json.seed(name, Seed.class);
            for (Category c : seed.categories) {
                categories.add(c);
            }
            for (Article a : seed.articles) {
                a.createDate = store.now() - a.daysAgo * 86400000L;
                articles.add(a);
            }
            for (Group g : seed.groups) {
                g.createDate = store.now();
                if (!g.members.contains(g.leaderId)) {
                    g.members.add(0, g.leaderId);
                }
                groups.add(g);
            }
            for (Enrolment e : seed.enrolments) {
                e.createDate = store.now() - e.daysAgo * 86400000L;
                enrolments.add(e);
            }
        }
    }

    /** Records a notice for {@code n.toUserId}, unless the user did it to their own things. */
    public void notice(Notice n) {
        if (n.toUserId != n.userId) {
            n.createTime = store.now();
            notices.add(n);
        }
    }

    /** Gifts 7, 8, 15, 16, 23, 24, 31 and 32 (the last two of each page of eight) cost gold beans, others diamonds. */
    public static String giftCurrency(int giftId) {
        return (giftId - 1) % 8 >= 6 ? "jd" : "zs";
    }

    /** Gift n of page p (from 0): diamonds n * (p + 1); the bean gifts 10 or 20 beans * (p + 1). */
    public static int giftPrice(int giftId) {
        int n = (giftId - 1) % 8 + 1;
        int page = (giftId - 1) / 8 + 1;
        return "jd".equals(giftCurrency(giftId)) ? (n - 6) * 10 * page : n * page;
    }

    /**
     * Gives gift {@code giftId} (1-32): the giver pays its price, the receiver gets a tenth of a diamond gift's worth
     * in K-coins. Answers as the app's gift screens read it: 3 given, 2 the balance is short, 6 to oneself.
     */
    public int give(User from, User to, int giftId, int informationId) {
        if (from.id == to.id) {
            return 6;
        }
        String currency = giftCurrency(giftId);
        int price = giftPrice(giftId);
        if (("jd".equals(currency) ? from.jd : from.zs) < price) {
            return 2;
        }
        store.credit(from, currency, "jd".equals(currency) ? 4 : 6, "赠送礼物", -price);
        if ("zs".equals(currency)) {
            store.credit(to, "kb", 1, "收到礼物", price / 10.0);
        }
        Gift g = new Gift();
        g.giftId = giftId;
        g.fromUserId = from.id;
        g.toUserId = to.id;
        g.informationId = informationId;
        g.createTime = store.now();
        gifts.add(g);
        return 3;
    }

    /** A new id for anything posted here. */
    public int nextId() {
        return nextId++;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) {
            if (c.parentId == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Whether the category {@code id} is {@code ancestor} or lies under it. */
    public boolean under(int id, int ancestor) {
        for (Category c = category(id); c != null; c = category(c.parentId)) {
            if (c.id == ancestor) {
                return true;
            }
        }
        return false;
    }

    public Article article(int id) {
        for (Article a : articles) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public Group group(int id) {
        for (Group g : groups) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public Comment comment(int id) {
        for (Comment c : comments) {
            if (c.commentId == id) {
                return c;
            }
        }
        return null;
    }

    public List<Comment> commentsOf(int informationId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.informationId == informationId) {
                list.add(c);
            }
        }
        return list;
    }

    public List<Reply> repliesOf(int commentId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies) {
            if (r.commentId == commentId) {
                list.add(r);
            }
        }
        return list;
    }

    /** The enrolments for a give-away, in the order they were made. */
    public List<Enrolment> enrolmentsOf(int informationId) {
        List<Enrolment> list = new ArrayList<>();
        for (Enrolment e : enrolments) {
            if (e.informationId == informationId) {
                list.add(e);
            }
        }
        return list;
    }

    /** The enrolment the poster chose for a give-away, or null while none is chosen. */
    public Enrolment chosen(int informationId) {
        for (Enrolment e : enrolmentsOf(informationId)) {
            if (e.chosen) {
                return e;
            }
        }
        return null;
    }

    /** The article's page address; the stand-in serves its body there. */
    public static String webUrl(Article a) {
        return "http://203.0.113.10:8080/page/" + a.id;
    }

    /** An article as SelfBean.ResultBean.ListBean reads it; status 1 when {@code viewer} has praised it. */
    public Map<String, Object> articleJson(Article a, User viewer) {
        User author = store.user(a.usersId);
        int comments = 0;
        for (Comment c : commentsOf(a.id)) {
            comments += 1 + repliesOf(c.commentId).size();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("usersId", a.usersId);
        m.put("loginName", author == null ? "" : author.loginName);
        m.put("petName", author == null ? "" : author.petName);
        m.put("author", author == null ? "" : author.petName);
        // The rows parse the author's picture address as a Uri: an author without one gets "".
        m.put("headImg", author == null || author.headImg == null ? "" : author.headImg);
        m.put("title", a.title);
        m.put("titleImg", a.titleImg == null ? "" : a.titleImg);
        m.put("abstracte", a.abstracte);
        m.put("webUrl", webUrl(a));
        m.put("webUrl2", webUrl(a));
        m.put("createDate", a.createDate);
        m.put("praiseNum", a.praisers.size());
        m.put("commentNum", comments);
        m.put("status", viewer != null && a.praisers.contains(viewer.id) ? 1 : 0);
        m.put("isPraise", viewer != null && a.praisers.contains(viewer.id) ? 1 : 0);
        m.put("stick", a.stick);
        m.put("solve", a.solve);
        m.put("applyRecordId", chosen(a.id) == null ? null : chosen(a.id).id);
        m.put("itemType", a.titleImg == null || a.titleImg.isEmpty() ? 2 : 1);
        return m;
    }

    /** A page of articles, newest first, as SelfBean reads it: {pages, total, list}. */
    public Map<String, Object> articlePage(List<Article> list, User viewer, int page, int size) {
        List<Article> sorted = new ArrayList<>(list);
        sorted.sort((x, y) -> Long.compare(y.createDate, x.createDate));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Article a : sorted) {
            rows.add(articleJson(a, viewer));
        }
        return Json.page(rows, page, size);
    }

    /** A user as the list rows read one: id, petName, headImg, loginName. */
    public Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("userId", u.id);
        m.put("loginName", u.loginName);
        m.put("petName", u.petName);
        m.put("headImg", u.headImg);
        m.put("sex", u.sex);
        m.put("signature", u.signature);
        return m;
    }
}
