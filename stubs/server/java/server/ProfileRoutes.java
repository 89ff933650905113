package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Profiles: a user's details and their edits, avatar and album, follows (fans and following), evaluations, the
 * personal brand article and the profile's article and post tabs. Seeded from seed/profiles.json.
 */
class ProfileRoutes {
    /** Photos one album holds at most. */
    static final int ALBUM_MAX = 20;
    /** Kinds of gift on one page of gift/findNum. */
    static final int GIFT_KINDS_PAGE = 10;
    /** Evaluations the profile shows before "more". */
    static final int EVALUATIONS_SHOWN = 3;

    /** One user's evaluation of another. */
    static class Evaluation {
        int fromUserId;
        int toUserId;
        String conTent;
        long createTime;
        /** Seed only: days before the start it was made. */
        int daysAgo;
    }

    static class Seed {
        /** The names of gifts 1 to 32. */
        String[] gifts = new String[0];
        /** Profile fields of seed users, by id. */
        User[] profiles = new User[0];
        /** [fan, the user followed]. */
        int[][] follows = new int[0][];
        Evaluation[] evaluations = new Evaluation[0];
    }

    private final Store store;
    private final Content content;
    private final String[] giftNames;
    /** [fan, the user followed], in the order they were made. */
    private final List<int[]> follows = new ArrayList<>();
    private final List<Evaluation> evaluations = new ArrayList<>();
    /** Each user's personal brand article: user id to article id. */
    private final Map<Integer, Integer> brands = new HashMap<>();

    ProfileRoutes(Backend b) {
        store = b.store;
        content = store.content;
        Seed seed = Json.seed("profiles", Seed.class);
        giftNames = seed.gifts;
        for (int id = 1; id <= giftNames.length; id++) {
            store.images.put(giftImage(id), giftPicture(id));
        }
        for (User p : seed.profiles) {
            User u = store.user(p.id);
            u.headImg = p.headImg;
            u.age = p.age;
            u.birthday = p.birthday;
            u.constellation = p.constellation;
            u.height = p.height;
            u.weight = p.weight;
            u.emotional = p.emotional;
            u.occupation = p.occupation;
            u.signature = p.signature;
            u.fond = p.fond;
        }
        for (int[] f : seed.follows) {
            follows.add(f);
        }
        for (Evaluation e : seed.evaluations) {
            e.createTime = store.now() - e.daysAgo * 86400000L;
            evaluations.add(e);
        }
        b.route("member/userDetail", this::userDetail);
        b.route("uDetail/relationAndComments", req -> {
            User u = store.user(req.intParam("userId", 0));
            return u == null ? Json.fail(404, "no user") : Json.ok(counts(u, new LinkedHashMap<>()));
        });
        b.route("userRelation/actionState/", this::followState);
        b.route("userRelation/takeAction/", this::follow);
        b.route("member/getFans", req -> relations(req, true));
        b.route("member/getStars", req -> relations(req, false));
        b.route("gift/giftusers/", this::give);
        b.route("gift/findNum", req -> receivedGifts(req, true));
        b.route("gift/all", req -> receivedGifts(req, false));
        b.route("uDetail/allPresentors", this::givers);
        b.route("assess/add", this::evaluate);
        b.route("assess/find", this::latestEvaluations);
        b.route("assess/finds", this::evaluationPage);
        b.route("uDetail/editDetail/", this::editDetail);
        b.route("uDetail/editFond", this::editFond);
        b.route("uDetail/editHeadImg", this::editHeadImg);
        b.route("uDetail/getAlbums", req -> {
            User u = store.user(req.intParam("userId", 0));
            return u == null ? Json.fail(404, "no user") : Json.ok(String.join(",", u.album));
        });
        b.route("uDetail/album/", this::addPhotos);
        b.route("uDetail/delAlbum/", this::deletePhotos);
        b.route("information/putWindow", this::showcase);
        b.route("apply/applyInfo", this::shareCounts);
        b.route("information/brandExist", req -> Json.ok(brand(req.intParam("userId", 0)) == null ? 0 : 1));
        b.route("information/selectBrandArticle/", this::brandArticle);
        b.route("upload2/", this::upload);
        b.route("show/release1/", this::releaseBrand);
        b.route("show/twoType/list/", this::articles);
        b.route("show/findshuoshuo/list/", this::posts);
    }

    /** A profile as UserInfoBean reads it: the user's fields with the counts of fans, following and gifts. */
    private Object userDetail(Req req) {
        User u = store.user(req.intParam("userId", 0));
        if (u == null) {
            return Json.fail(404, "no user");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        counts(u, m);
        m.put("user", profile(u));
        return Json.ok(m);
    }

    private Map<String, Object> counts(User u, Map<String, Object> m) {
        m.put("fans", fans(u.id, true).size());
        m.put("star", fans(u.id, false).size());
        m.put("giftNum", giftsTo(u.id).size());
        return m;
    }

    /** What anyone may see of a user. */
    private static Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("loginName", u.loginName);
        m.put("petName", u.petName);
        m.put("headImg", u.headImg == null ? "" : u.headImg);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("constellation", u.constellation);
        m.put("height", u.height);
        m.put("weight", u.weight);
        m.put("emotional", u.emotional);
        m.put("occupation", u.occupation);
        m.put("signature", u.signature);
        m.put("fond", u.fond);
        m.put("personalBrand", u.personalBrand);
        return m;
    }

    /** The user's fans ({@code fans}) or the users they follow, as user ids in the order followed. */
    private List<Integer> fans(int userId, boolean fans) {
        List<Integer> ids = new ArrayList<>();
        for (int[] f : follows) {
            if (f[fans ? 1 : 0] == userId) {
                ids.add(f[fans ? 0 : 1]);
            }
        }
        return ids;
    }

    private boolean follows(int fan, int userId) {
        return fans(userId, true).contains(fan);
    }

    /** 1 when the caller follows userId, else 0. */
    private Object followState(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        return Json.ok(follows(u.id, req.intParam("userId", 0)) ? 1 : 0);
    }

    /** Follows userId, or stops following; answers the state before: 0 now following, 1 no longer. */
    private Object follow(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        User other = store.user(req.intParam("userId", 0));
        if (other == null || other.id == u.id) {
            return Json.fail(500, "no");
        }
        for (int[] f : follows) {
            if (f[0] == u.id && f[1] == other.id) {
                follows.remove(f);
                return Json.ok(1);
            }
        }
        follows.add(new int[]{u.id, other.id});
        return Json.ok(0);
    }

    /** A page (pageNum) of the user's fans or of the users they follow, the latest first, as MemberBean reads it. */
    private Object relations(Req req, boolean fans) {
        List<Integer> ids = fans(req.intParam("userId", 0), fans);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            rows.add(content.userJson(store.user(ids.get(i))));
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    /** Form giftId (1-32), userId: the caller gives that user a gift; result 3 given, 2 balance short, 6 oneself. */
    private Object give(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        User to = store.user(req.intParam("userId", 0));
        int giftId = req.intParam("giftId", 0);
        if (to == null || giftId < 1 || giftId > giftNames.length) {
            return Json.fail(404, "no");
        }
        int result = content.give(u, to, giftId, 0);
        return Json.answer(200, result == 3 ? "ok" : "no", result);
    }

    /** Every gift the user has received, also those on their articles, in the order given. */
    private List<Content.Gift> giftsTo(int userId) {
        List<Content.Gift> list = new ArrayList<>();
        for (Content.Gift g : content.gifts) {
            if (g.toUserId == userId) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * The gifts the user has received, as GiftShowBean reads them: [{total, findNum: [{giftName, giftImg, giftNum}]}],
     * the kinds most received first; all of them, or a page of them.
     */
    @SuppressWarnings("unchecked")
    private Object receivedGifts(Req req, boolean paged) {
        List<Content.Gift> gifts = giftsTo(req.intParam("userId", 0));
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Content.Gift g : gifts) {
            counts.merge(g.giftId, 1, Integer::sum);
        }
        List<Integer> kinds = new ArrayList<>(counts.keySet());
        kinds.sort((x, y) -> counts.get(y) - counts.get(x) != 0 ? counts.get(y) - counts.get(x) : x - y);
        if (paged) {
            kinds = (List<Integer>) Json.page(kinds, req.intParam("page", 1), GIFT_KINDS_PAGE).get("list");
        }
        List<Map<String, Object>> findNum = new ArrayList<>();
        for (int id : kinds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftName", giftNames[id - 1]);
            m.put("giftImg", "http://203.0.113.10:8080/image/" + giftImage(id));
            m.put("giftNum", counts.get(id));
            findNum.add(m);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", gifts.size());
        result.put("findNum", findNum);
        return Json.ok(List.of(result));
    }

    /** A page of the users who gave the user gifts, ranked by the diamonds, then the gold beans, they spent (om). */
    private Object givers(Req req) {
        Map<Integer, int[]> spent = new LinkedHashMap<>();
        for (Content.Gift g : giftsTo(req.intParam("userId", 0))) {
            int[] sums = spent.computeIfAbsent(g.fromUserId, id -> new int[2]);
            sums["jd".equals(Content.giftCurrency(g.giftId)) ? 1 : 0] += Content.giftPrice(g.giftId);
        }
        List<Integer> ids = new ArrayList<>(spent.keySet());
        ids.sort((x, y) -> spent.get(y)[0] != spent.get(x)[0] ? spent.get(y)[0] - spent.get(x)[0]
                : spent.get(y)[1] - spent.get(x)[1]);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            User giver = store.user(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("petName", giver.petName);
            m.put("headImg", giver.headImg);
            m.put("zs", spent.get(id)[0]);
            m.put("jd", spent.get(id)[1]);
            m.put("om", rows.size() + 1);
            rows.add(m);
        }
        Map<String, Object> page = Json.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pages", page.get("pages"));
        result.put("everyPage", page.get("list"));
        return Json.ok(result);
    }

    private static String giftImage(int giftId) {
        return String.format("gift_%02d.png", giftId);
    }

    /** A plain placeholder picture for a gift: a disc in a colour of its own. */
    private static byte[] giftPicture(int giftId) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((giftId - 1) / 32f, 0.7f, 0.9f));
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The caller (token) evaluates userId with conTent. */
    private Object evaluate(Req req) {
        User u = store.byToken(req.param("token", ""));
        if (u == null) {
            return Json.noUser();
        }
        User other = store.user(req.intParam("userId", 0));
        String text = req.param("conTent", "").trim();
        if (other == null || text.isEmpty()) {
            return Json.fail(500, "no");
        }
        Evaluation e = new Evaluation();
        e.fromUserId = u.id;
        e.toUserId = other.id;
        e.conTent = text;
        e.createTime = store.now();
        evaluations.add(e);
        return Json.ok("添加成功");
    }

    /** The user's evaluations, the latest first. */
    private List<Evaluation> evaluationsOf(int userId) {
        List<Evaluation> list = new ArrayList<>();
        for (int i = evaluations.size() - 1; i >= 0; i--) {
            if (evaluations.get(i).toUserId == userId) {
                list.add(evaluations.get(i));
            }
        }
        return list;
    }

    /** The latest few evaluations, each {conTent, time}, as the profile shows them. */
    private Object latestEvaluations(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Evaluation e : evaluationsOf(req.intParam("userId", 0))) {
            if (rows.size() == EVALUATIONS_SHOWN) {
                break;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("conTent", e.conTent);
            m.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(e.createTime)));
            rows.add(m);
        }
        return Json.ok(rows);
    }

    /** A page of the evaluations, each with its author's head. */
    private Object evaluationPage(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Evaluation e : evaluationsOf(req.intParam("userId", 0))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headImg", store.user(e.fromUserId).headImg);
            m.put("conTent", e.conTent);
            m.put("createTime", e.createTime);
            rows.add(m);
        }
        return Json.ok(Json.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** Changes the fields sent for the user id; answers the whole account as member/info does. */
    private Object editDetail(Req req) {
        User u = store.user(req.intParam("id", 0));
        if (u == null) {
            return Json.fail(404, "no user");
        }
        u.petName = req.param("petName", u.petName);
        u.sex = req.intParam("sex", u.sex);
        u.age = req.params.containsKey("age") ? (Integer) req.intParam("age", 0) : u.age;
        u.constellation = req.param("constellation", u.constellation);
        u.height = req.intParam("height", u.height);
        u.weight = req.intParam("weight", u.weight);
        u.emotional = req.param("emotional", u.emotional);
        u.signature = req.param("signature", u.signature);
        u.occupation = req.param("occupation", u.occupation);
        u.fond = req.param("fond", u.fond);
        Map<String, Object> m = profile(u);
        m.put("telNum", u.telNum);
        m.put("birthday", u.birthday);
        return Json.ok(m);
    }

    /** The hobbies as a list of their numbers ("[0, 3]"); answers them as the app keeps them: "0,3". */
    private Object editFond(Req req) {
        User u = store.user(req.intParam("userId", 0));
        if (u == null) {
            return Json.fail(404, "no user");
        }
        List<String> numbers = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(req.param("fond", ""));
        while (m.find()) {
            numbers.add(m.group());
        }
        u.fond = String.join(",", numbers);
        return Json.ok(u.fond);
    }

    /** Multipart: headimg (file) for the user id; answers the new head's address. */
    private Object editHeadImg(Req req) {
        User u = store.user(req.intParam("id", 0));
        Req.Upload upload = req.files.get("headimg");
        if (u == null || upload == null) {
            return Json.fail(500, "no");
        }
        u.headImg = image(upload);
        return Json.ok(u.headImg);
    }

    /** Multipart: fileNum and file0..: the caller's new photos, after those already there. */
    private Object addPhotos(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        int count = req.intParam("fileNum", 0);
        List<String> album = u.album;
        if (count <= 0 || album.size() + count > ALBUM_MAX) {
            return Json.fail(500, "最多上传" + ALBUM_MAX + "张");
        }
        for (int i = 0; i < count; i++) {
            if (req.files.get("file" + i) == null) {
                return Json.fail(500, "no");
            }
        }
        for (int i = 0; i < count; i++) {
            album.add(image(req.files.get("file" + i)));
        }
        return Json.ok(String.join(",", album));
    }

    /** num and url0..: photos the caller takes out of their album; 2 when all were there. */
    private Object deletePhotos(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        int count = req.intParam("num", 0);
        List<String> album = u.album;
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String url = req.param("url" + i);
            if (!album.contains(url)) {
                return Json.fail(404, "no");
            }
            urls.add(url);
        }
        album.removeAll(urls);
        return Json.ok(2);
    }

    private Content.Article brand(int userId) {
        Integer id = brands.get(userId);
        return id == null ? null : content.article(id);
    }

    private Object brandArticle(Req req) {
        Content.Article a = brand(req.intParam("userId", 0));
        if (a == null) {
            return Json.fail(404, "no");
        }
        return Json.ok(content.articlePage(List.of(a), store.byToken(req.param("token", "")), 1, 1));
    }

    /** Multipart: file, a picture for an article; answers {data: [its address]}. */
    private Object upload(Req req) {
        Req.Upload upload = req.files.get("file");
        if (upload == null) {
            return Json.fail(500, "no");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("data", List.of(image(upload)));
        return m;
    }

    /** The caller's personal brand article (title, info, titleImgs, typeName), once the brand is bought; answers its page's address. */
    private Object releaseBrand(Req req) {
        User u = store.byToken(req.param("token", ""));
        if (u == null) {
            return Json.noUser();
        }
        if (u.personalBrand != 1) {
            return Json.fail(403, "no");
        }
        String title = req.param("title", "").trim();
        String info = req.param("info", "");
        if (title.isEmpty() || info.isEmpty()) {
            return Json.fail(500, "no");
        }
        Content.Article a = new Content.Article();
        a.id = content.nextId();
        a.usersId = u.id;
        a.typeId = category(req.param("typeName", ""));
        a.title = title;
        a.titleImg = req.param("titleImgs", "");
        a.content = info;
        String text = plainText(info);
        a.abstracte = text.length() > 50 ? text.substring(0, 50) : text;
        a.createDate = store.now();
        content.articles.add(a);
        brands.put(u.id, a.id);
        return Json.ok(Content.webUrl(a));
    }

    /** The text of an HTML body: without its tags, its character references read. */
    private static String plainText(String html) {
        Matcher m = Pattern.compile("&#(\\d+);").matcher(html.replaceAll("<[^>]*>", ""));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        m.appendTail(out);
        return out.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    /** The id of the category of that name, 0 when there is none. */
    private int category(String typeName) {
        for (Content.Category c : content.categories) {
            if (c.typeName.equals(typeName)) {
                return c.id;
            }
        }
        return 0;
    }

    /**
     * The articles of a user (userId) under the category twoTypeName; with no category of that name ("文章"), the
     * user's articles that are neither give-aways nor group posts.
     */
    private Object articles(Req req) {
        int userId = req.intParam("userId", 0);
        int typeId = category(req.param("twoTypeName", ""));
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if ((userId == 0 || a.usersId == userId)
                    && (typeId != 0 ? content.under(a.typeId, typeId) : !a.give && a.groupId == 0)) {
                list.add(a);
            }
        }
        return page(req, list);
    }

    /** The user's showcase (橱窗): the articles they put in it. */
    private Object showcase(Req req) {
        int userId = req.intParam("userId", 0);
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (a.usersId == userId && a.elegant) {
                list.add(a);
            }
        }
        return page(req, list);
    }

    /** How many give-aways the user (users) has posted: [all, still open, given], as apply/getInfo lists them. */
    private Object shareCounts(Req req) {
        int userId = req.intParam("users", 0);
        int all = 0;
        int given = 0;
        for (Content.Article a : content.articles) {
            if (a.give && a.usersId == userId) {
                all++;
                given += content.chosen(a.id) == null ? 0 : 1;
            }
        }
        return Json.ok(List.of(all, all - given, given));
    }

    /** The user's posts (说说): what they posted in groups. */
    private Object posts(Req req) {
        int userId = req.intParam("userId", 0);
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (a.usersId == userId && a.groupId > 0) {
                list.add(a);
            }
        }
        return page(req, list);
    }

    private Object page(Req req, List<Content.Article> list) {
        return Json.ok(content.articlePage(list, store.byToken(req.param("token", "")),
                req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** Stores an uploaded picture under a new name; its address as the app loads it. */
    private String image(Req.Upload upload) {
        String file = upload.fileName.substring(upload.fileName.lastIndexOf('/') + 1);
        String name = "profile" + content.nextId() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".png");
        store.images.put(name, upload.data);
        return "http://203.0.113.10:8080/image/" + name;
    }
}
