/*
 * Registers handlers on the Backend by path prefix for category lists, article lists, search,
 * likes, comments, replies, article gifts, the showcase, shares, banners and article web pages.
 * Construction first loads reading.json, then stores its pictures in store.images, and only then
 * adds the routes. Articles, comments, replies, gifts and notices live in the shared Content, so
 * handlers here and in ProfileRoutes see each other's changes. Most handlers find the caller from
 * the token parameter, while giveGift and share read the token from the rest of the path. Likes
 * toggle a praiser set, and each new like, comment, reply or share posts a Notice with its own
 * classify code. Lists come back paged by Json.page or content.articlePage, and page/ answers raw
 * HTML, or null for an unknown article.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Home and reading: the category tree, the article lists, search, praise, comments and replies, gifts on articles,
 * the showcase, shares, the Maslow levels' banners and the article pages. Seeded from seed/reading.json.
 */
class ReadingRoutes {
    /** Gold beans a completed share earns. */
    static final int SHARE_JD = 2;
    /** Articles an author may keep in the showcase. */
    static final int SHOWCASE_MAX = 6;
    /** Replies shown under a comment in the article's list. */
    static final int PREVIEW_REPLIES = 2;

    static class Banner {
        int oneType;
        String sowingImg;
    }

    static class Seed {
        /** Pictures under reading/ served as /image/<name>. */
        String[] images = new String[0];
        Banner[] banners = new Banner[0];
    }

    private final Store store;
    private final Content content;
    private final Seed seed = Json.seed("reading", Seed.class);

    ReadingRoutes(Backend b) {
        store = b.store;
        content = store.content;
        for (String name : seed.images) {
            store.images.put(name, resource("/reading/" + name));
        }
        b.route("type/two/", this::children);
        b.route("type/three/", this::children);
        // AllFragment names the level in the path, WorkActivity in the param type.
        b.route("information/find/oneType/",
                req -> list(req, req.rest.isEmpty() ? req.intParam("type", 0) : id(req.rest)));
        b.route("information/find/twoType/", req -> list(req, id(req.rest)));
        b.route("information/find/threeType/", req -> list(req, id(req.rest)));
        b.route("informationall/find1/", req -> list(req, id(req.rest)));
        b.route("information/recommendation/", this::recommendation);
        b.route("search/find", this::search);
        b.route("praise/addPraise", this::praise);
        b.route("praise/statusPraise", this::praiseStatus);
        b.route("praise/showPraise", this::praiseCount);
        b.route("praise/addCommentPraise/", this::praiseComment);
        b.route("comment/add", this::comment);
        b.route("comment/comment", req -> comments(req, false));
        b.route("comment/comment1", req -> comments(req, false));
        b.route("comment/comment2", req -> comments(req, true));
        b.route("comment/getReplyTime", req -> replies(req, false));
        b.route("comment/getReplyPraise", req -> replies(req, true));
        b.route("comment/addReply", this::reply);
        b.route("comment/addReply1", this::replyToReply);
        b.route("member/giveGift/", this::giveGift);
        b.route("informationall/giftRecord/", this::giftRecord);
        b.route("information/putElegant", this::putElegant);
        b.route("information/selectCompetitive", req -> {
            Content.Article a = content.article(req.intParam("id", 0));
            return a == null ? Json.fail(404, "no") : Json.ok(a.elegant ? 1 : 0);
        });
        b.route("shareInfo/record/", this::share);
        b.route("sowing/getImg", this::banners);
        b.route("page/", this::page);
    }

    private static byte[] resource(String name) {
        try (InputStream in = ReadingRoutes.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("resource " + name + " unreadable", e);
        }
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private User viewer(Req req) {
        String token = req.param("token");
        return token == null ? null : store.byToken(token);
    }

    /** The level-2 or level-3 categories under one: {code, result: [{id, typeName, typeImg}]}. */
    private Object children(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Category c : content.children(id(req.rest))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("typeName", c.typeName);
            m.put("typeImg", c.typeImg == null ? "" : c.typeImg);
            rows.add(m);
        }
        return Json.ok(rows);
    }

    /** A page of the articles filed under the category (any level), newest first. */
    private Object list(Req req, int category) {
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (content.under(a.typeId, category)) {
                list.add(a);
            }
        }
        return Json.ok(content.articlePage(list, viewer(req), req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** Articles of the categories, neither give-aways nor group posts. */
    private List<Content.Article> readable() {
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (!a.give && a.groupId == 0) {
                list.add(a);
            }
        }
        return list;
    }

    /** The most praised articles first, the newest first among equals. */
    private Object recommendation(Req req) {
        List<Content.Article> list = readable();
        list.sort(Comparator.comparingInt((Content.Article a) -> -a.praisers.size())
                .thenComparingLong(a -> -a.createDate));
        User viewer = viewer(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Article a : list) {
            rows.add(content.articleJson(a, viewer));
        }
        return Json.ok(Json.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** Articles whose title or abstract holds the key words, newest first. */
    private Object search(Req req) {
        String words = req.param("keyWords", "").trim().toLowerCase();
        List<Content.Article> list = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Content.Article a : readable()) {
                if (a.title.toLowerCase().contains(words)
                        || (a.abstracte != null && a.abstracte.toLowerCase().contains(words))) {
                    list.add(a);
                }
            }
        }
        int page = req.intParam("pageNum", 1);
        return Json.ok(content.articlePage(list, viewer(req), page, req.intParam("pageSize", 10)));
    }

    /** Likes the article, or takes the like back: msg "Y" liked now, "N" not; result the count. */
    private Object praise(Req req) {
        User u = viewer(req);
        if (u == null) {
            return Json.fail(406, "no");
        }
        Content.Article a = content.article(req.intParam("informationId", 0));
        if (a == null) {
            return Json.fail(404, "no");
        }
        boolean liked = !a.praisers.remove(u.id);
        if (liked) {
            a.praisers.add(u.id);
            Content.Notice n = new Content.Notice();
            n.classify = 0;
            n.toUserId = a.usersId;
            n.userId = u.id;
            n.information = a.id;
            content.notice(n);
        }
        return Json.answer(200, liked ? "Y" : "N", a.praisers.size());
    }

    /** "1" when the user has liked the article, else "0" (also for nobody logged in). */
    private Object praiseStatus(Req req) {
        Content.Article a = content.article(req.intParam("informationId", 0));
        if (a == null) {
            return Json.fail(404, "no");
        }
        User u = viewer(req);
        return Json.ok(u != null && a.praisers.contains(u.id) ? "1" : "0");
    }

    private Object praiseCount(Req req) {
        Content.Article a = content.article(req.intParam("informationId", 0));
        return a == null ? Json.fail(500, "no") : Json.ok(a.praisers.size());
    }

    private Content.Reply replyById(int id) {
        for (Content.Reply r : content.replies) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** Likes a comment or a reply (both ids come as commentId), or takes the like back. */
    private Object praiseComment(Req req) {
        User u = viewer(req);
        if (u == null) {
            return Json.fail(406, "no");
        }
        int id = req.intParam("commentId", 0);
        Content.Comment c = content.comment(id);
        Content.Reply r = c == null ? replyById(id) : null;
        if (c == null && r == null) {
            return Json.fail(404, "no");
        }
        Set<Integer> praisers = c != null ? c.praisers : r.praisers;
        boolean liked = !praisers.remove(u.id);
        if (liked) {
            praisers.add(u.id);
            Content.Comment top = c != null ? c : content.comment(r.commentId);
            Content.Notice n = new Content.Notice();
            n.classify = 6;
            n.toUserId = c != null ? c.usersId : r.usersId;
            n.userId = u.id;
            n.information = top.informationId;
            n.toCommentId = top.commentId;
            n.commentInfo = c != null ? c.info : r.info;
            content.notice(n);
        }
        return Json.answer(200, liked ? "Y" : "N", praisers.size());
    }

    private Map<String, Object> userJson(int id) {
        User u = store.user(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("petName", u == null ? "" : u.petName);
        m.put("headImg", u == null ? "" : u.headImg);
        return m;
    }

    /** Newest first. */
    private List<Content.Reply> repliesByTime(int commentId) {
        List<Content.Reply> list = content.repliesOf(commentId);
        list.sort(Comparator.comparingLong((Content.Reply r) -> -r.gmtCreate).thenComparingInt(r -> -r.id));
        return list;
    }

    /** A comment as CommentBean2.ResultBean.ListBeanX reads it, with its newest replies. */
    private Map<String, Object> commentJson(Content.Comment c, User viewer) {
        List<Content.Reply> replies = repliesByTime(c.commentId);
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Content.Reply r : replies.subList(0, Math.min(PREVIEW_REPLIES, replies.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentId", r.id);
            m.put("info", r.info);
            m.put("users", userJson(r.usersId));
            preview.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.commentId);
        m.put("informationId", c.informationId);
        m.put("info", c.info);
        m.put("gmtCreate", c.gmtCreate);
        m.put("praiseNum", c.praisers.size());
        m.put("status", viewer != null && c.praisers.contains(viewer.id) ? 1 : 0);
        m.put("replyCount", replies.size());
        m.put("pages", Math.max(1, (replies.size() + 9) / 10));
        m.put("users", userJson(c.usersId));
        m.put("list", preview);
        return m;
    }

    /** A reply as ReplyBean.ResultBean.ListBean reads it. */
    private Map<String, Object> replyJson(Content.Reply r, User viewer) {
        User to = store.user(r.toUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", r.id);
        m.put("type", r.type);
        m.put("info", r.info);
        m.put("toUserId", r.toUserId);
        m.put("toPetName", to == null ? "" : to.petName);
        m.put("praiseNum", r.praisers.size());
        m.put("status", viewer != null && r.praisers.contains(viewer.id) ? 1 : 0);
        m.put("gmtCreate", r.gmtCreate);
        m.put("users", userJson(r.usersId));
        return m;
    }

    private static Map<String, Object> one(Map<String, Object> row) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(row);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", 1);
        m.put("pages", 1);
        m.put("list", list);
        return m;
    }

    /** Query information, info, token: the new comment, as the first row of a comment page. */
    private Object comment(Req req) {
        User u = viewer(req);
        if (u == null) {
            return Json.fail(406, "no");
        }
        Content.Article a = content.article(req.intParam("information", 0));
        if (a == null) {
            return Json.fail(404, "no");
        }
        String info = req.param("info", "").trim();
        if (info.isEmpty()) {
            return Json.fail(500, "no");
        }
        Content.Comment c = new Content.Comment();
        c.commentId = content.nextId();
        c.informationId = a.id;
        c.usersId = u.id;
        c.info = info;
        c.gmtCreate = store.now();
        content.comments.add(c);
        Content.Notice n = new Content.Notice();
        n.classify = 1;
        n.toUserId = a.usersId;
        n.userId = u.id;
        n.information = a.id;
        n.toCommentId = c.commentId;
        n.info = info;
        content.notice(n);
        return Json.ok(one(commentJson(c, u)));
    }

    /** The article's comments, newest first, or the most praised first. */
    private Object comments(Req req, boolean byPraise) {
        List<Content.Comment> list = content.commentsOf(req.intParam("information", 0));
        Comparator<Content.Comment> newest = Comparator.comparingLong((Content.Comment c) -> -c.gmtCreate)
                .thenComparingInt(c -> -c.commentId);
        list.sort(byPraise ? Comparator.comparingInt((Content.Comment c) -> -c.praisers.size()).thenComparing(newest)
                : newest);
        User viewer = viewer(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Comment c : list) {
            rows.add(commentJson(c, viewer));
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    /** The replies to a comment, newest first, or the most praised first. */
    private Object replies(Req req, boolean byPraise) {
        List<Content.Reply> list = repliesByTime(req.intParam("comment", 0));
        if (byPraise) {
            list.sort(Comparator.comparingInt((Content.Reply r) -> -r.praisers.size()));
        }
        User viewer = viewer(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Reply r : list) {
            rows.add(replyJson(r, viewer));
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    private Content.Reply addReply(User u, Content.Comment top, int type, int toUserId, String info, int classify) {
        Content.Reply r = new Content.Reply();
        r.id = content.nextId();
        r.commentId = top.commentId;
        r.type = type;
        r.usersId = u.id;
        r.toUserId = toUserId;
        r.info = info;
        r.gmtCreate = store.now();
        content.replies.add(r);
        Content.Notice n = new Content.Notice();
        n.classify = classify;
        n.toUserId = toUserId;
        n.userId = u.id;
        n.information = top.informationId;
        n.toCommentId = top.commentId;
        n.info = top.info;
        n.commentInfo = info;
        content.notice(n);
        return r;
    }

    /**
     * Query comment, info, token: a reply to the comment. Form type 1 (the article's page) answers the comment with
     * its newest replies; otherwise (the replies page) the new reply.
     */
    private Object reply(Req req) {
        User u = viewer(req);
        if (u == null) {
            return Json.fail(406, "no");
        }
        Content.Comment c = content.comment(req.intParam("comment", 0));
        String info = req.param("info", "").trim();
        if (c == null) {
            return Json.fail(404, "no");
        }
        if (info.isEmpty()) {
            return Json.fail(500, "no");
        }
        Content.Reply r = addReply(u, c, 1, c.usersId, info, 7);
        return Json.ok(one("1".equals(req.param("type")) ? commentJson(c, u) : replyJson(r, u)));
    }

    /** Query comment (a reply's id), info, token: a reply to that reply, under the same comment. */
    private Object replyToReply(Req req) {
        User u = viewer(req);
        if (u == null) {
            return Json.fail(406, "no");
        }
        Content.Reply to = replyById(req.intParam("comment", 0));
        String info = req.param("info", "").trim();
        if (to == null) {
            return Json.fail(404, "no");
        }
        if (info.isEmpty()) {
            return Json.fail(500, "no");
        }
        Content.Reply r = addReply(u, content.comment(to.commentId), 2, to.usersId, info, 8);
        return Json.ok(one(replyJson(r, u)));
    }

    /** Form giftId, toInformation: a gift to the article's author (result 3 given, 2 balance short, 6 oneself). */
    private Object giveGift(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.fail(406, "no");
        }
        int giftId = req.intParam("giftId", 0);
        Content.Article a = content.article(req.intParam("toInformation", 0));
        User author = a == null ? null : store.user(a.usersId);
        if (author == null || giftId < 1 || giftId > 32) {
            return Json.fail(404, "no");
        }
        int result = content.give(u, author, giftId, a.id);
        return Json.answer(200, result == 3 ? "ok" : "no", result);
    }

    /** How many of each gift the article has received: [{giftId, num}] by gift. */
    private Object giftRecord(Req req) {
        int id = id(req.rest);
        Map<Integer, Integer> counts = new TreeMap<>();
        for (Content.Gift g : content.gifts) {
            if (g.informationId == id) {
                counts.merge(g.giftId, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftId", e.getKey());
            m.put("num", e.getValue());
            rows.add(m);
        }
        return Json.ok(rows);
    }

    /** The author puts the article in the showcase, or takes it out: result 1 in, 0 out; 500 past the limit. */
    private Object putElegant(Req req) {
        User u = viewer(req);
        Content.Article a = content.article(req.intParam("id", 0));
        if (u == null || a == null || a.usersId != u.id) {
            return Json.fail(406, "no");
        }
        if (!a.elegant) {
            int shown = 0;
            for (Content.Article other : content.articles) {
                if (other.usersId == u.id && other.elegant) {
                    shown++;
                }
            }
            if (shown >= SHOWCASE_MAX) {
                return Json.fail(500, "no");
            }
        }
        a.elegant = !a.elegant;
        return Json.ok(a.elegant ? 1 : 0);
    }

    /** A completed share of the article: gold beans for the sharer, a notice for the author. */
    private Object share(Req req) {
        User u = store.byToken(req.rest);
        Content.Article a = content.article(req.intParam("informationId", 0));
        if (u == null) {
            return Json.fail(406, "no");
        }
        if (a == null) {
            return Json.fail(404, "no");
        }
        store.credit(u, "jd", 8, "转发奖励", SHARE_JD);
        Content.Notice n = new Content.Notice();
        n.classify = 3;
        n.toUserId = a.usersId;
        n.userId = u.id;
        n.information = a.id;
        content.notice(n);
        return Json.ok(SHARE_JD);
    }

    /** The banners of one Maslow level (param oneType), one per level-2 tab. */
    private Object banners(Req req) {
        int oneType = req.intParam("oneType", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Banner banner : seed.banners) {
            if (banner.oneType == oneType) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sowingImg", banner.sowingImg);
                rows.add(m);
            }
        }
        return Json.ok(rows);
    }

    /** The article's web page (Content.webUrl): title, author, date, picture and body. */
    private Object page(Req req) {
        Content.Article a = content.article(id(req.rest));
        if (a == null) {
            return null;
        }
        User author = store.user(a.usersId);
        String img = a.titleImg == null || a.titleImg.isEmpty() ? "" : "<img src=\"" + a.titleImg.split(",")[0] + "\">";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(a.title) + "</title></head><body>"
                + "<h2>" + escape(a.title) + "</h2><p>" + escape(author == null ? "" : author.petName) + " · "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.createDate)) + "</p>"
                + img + (a.content == null ? "<p>" + escape(a.abstracte) + "</p>" : a.content) + "</body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
