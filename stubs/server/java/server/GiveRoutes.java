package server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Give-aways (乐赠): articles with give = true. Users enrol for a give-away of someone else's; its poster chooses one
 * enrolled user. The lists of a user's give-aways by state and of a user's applications follow from the enrolments.
 */
class GiveRoutes {
    /** What apply/showAS and apply/all answer for the caller's enrolment. */
    static final String ENROLLED = "apply start";
    static final String CHOSEN = "apply checked";
    static final String NOT_ENROLLED = "apply end";

    private final Store store;
    private final Content content;

    GiveRoutes(Backend b) throws IOException {
        store = b.store;
        content = store.content;
        seedImages();
        b.route("apply/showAS/", this::state);
        b.route("apply/all/", this::toggle);
        b.route("apply/num", this::enrolled);
        b.route("apply/showUsers/", this::users);
        b.route("apply/addRecord/", this::choose);
        b.route("apply/getInfo", this::shares);
        b.route("apply/showMyApply/", this::myApplications);
    }

    /** A plain picture for each seeded give-away whose picture is not stored yet, so its list row shows one. */
    private void seedImages() throws IOException {
        String prefix = "http://203.0.113.10:8080/image/";
        for (Content.Article a : content.articles) {
            if (a.give && a.titleImg != null && a.titleImg.startsWith(prefix)) {
                String name = a.titleImg.substring(prefix.length()).split(",")[0];
                if (!store.images.containsKey(name)) {
                    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics g = img.getGraphics();
                    g.setColor(new Color(0xF0A030));
                    g.fillRect(0, 0, 96, 96);
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    store.images.put(name, out.toByteArray());
                }
            }
        }
    }

    private Content.Article giveAway(Req req) {
        Content.Article a = content.article(req.intParam("information", 0));
        return a != null && a.give ? a : null;
    }

    private Content.Enrolment enrolment(Content.Article a, User u) {
        for (Content.Enrolment e : content.enrolmentsOf(a.id)) {
            if (e.usersId == u.id) {
                return e;
            }
        }
        return null;
    }

    private static String state(Content.Enrolment e) {
        return e == null ? NOT_ENROLLED : e.chosen ? CHOSEN : ENROLLED;
    }

    /** The caller's enrolment for the give-away. */
    private Object state(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        Content.Article a = giveAway(req);
        if (a == null) {
            return Json.fail(404, "no give-away");
        }
        return Json.ok(state(enrolment(a, u)));
    }

    /** Enrols the caller, or takes the caller's enrolment back (also a chosen one: the give-away is open again). */
    private Object toggle(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        Content.Article a = giveAway(req);
        if (a == null) {
            return Json.fail(404, "no give-away");
        }
        if (a.usersId == u.id) {
            return Json.answer(403, "own", "不能报名自己的赠送");
        }
        Content.Enrolment e = enrolment(a, u);
        if (e != null) {
            content.enrolments.remove(e);
            return Json.ok(NOT_ENROLLED);
        }
        e = new Content.Enrolment();
        e.id = content.nextId();
        e.informationId = a.id;
        e.usersId = u.id;
        e.createDate = store.now();
        content.enrolments.add(e);
        return Json.ok(ENROLLED);
    }

    /** [the chosen users, every enrolled user], each as a user row. */
    private Object enrolled(Req req) {
        Content.Article a = giveAway(req);
        if (a == null) {
            return Json.fail(404, "no give-away");
        }
        List<Object> chosen = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Content.Enrolment e : content.enrolmentsOf(a.id)) {
            Map<String, Object> row = userRow(e);
            all.add(row);
            if (e.chosen) {
                chosen.add(row);
            }
        }
        List<Object> result = new ArrayList<>();
        result.add(chosen);
        result.add(all);
        return Json.ok(result);
    }

    /** The enrolled users chosen (type 1) or not chosen (type 0), as {list}. */
    private Object users(Req req) {
        Content.Article a = giveAway(req);
        if (a == null) {
            return Json.fail(404, "no give-away");
        }
        boolean chosen = req.intParam("type", 0) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Enrolment e : content.enrolmentsOf(a.id)) {
            if (e.chosen == chosen) {
                rows.add(userRow(e));
            }
        }
        return Json.ok(Json.page(rows, 1, rows.size()));
    }

    /** An enrolled user as the enrolment rows read one; createDate is the enrolment's. */
    private Map<String, Object> userRow(Content.Enrolment e) {
        Map<String, Object> row = content.userJson(store.user(e.usersId));
        row.put("createDate", e.createDate);
        return row;
    }

    /** The poster chooses one enrolled user (usersBuyer); a refusal's result is the text the screen shows. */
    private Object choose(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.answer(401, "no login", "请先登录");
        }
        Content.Article a = giveAway(req);
        if (a == null) {
            return Json.answer(404, "no", "赠送不存在");
        }
        if (a.usersId != u.id) {
            return Json.answer(403, "no", "只有发布者可以选择");
        }
        if (content.chosen(a.id) != null) {
            return Json.answer(409, "no", "已选过获赠人");
        }
        User buyer = store.user(req.intParam("usersBuyer", 0));
        Content.Enrolment e = buyer == null ? null : enrolment(a, buyer);
        if (e == null) {
            return Json.answer(404, "no", "TA没有报名");
        }
        e.chosen = true;
        return Json.ok("ok");
    }

    /** A user's (users) give-aways: type 1 all, 2 still open (none chosen), 3 given (one chosen); newest first. */
    private Object shares(Req req) {
        int type = req.intParam("type", 1);
        int userId = req.intParam("users", 0);
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (a.give && a.usersId == userId) {
                boolean given = content.chosen(a.id) != null;
                if (type == 1 || (type == 2 && !given) || (type == 3 && given)) {
                    list.add(a);
                }
            }
        }
        int page = req.intParam("page", req.intParam("pageNum", 1));
        return Json.ok(content.articlePage(list, viewer(req), page, req.intParam("pageSize", 10)));
    }

    /** The give-aways the caller has enrolled for, the latest enrolment first. */
    private Object myApplications(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = content.enrolments.size() - 1; i >= 0; i--) {
            Content.Enrolment e = content.enrolments.get(i);
            Content.Article a = content.article(e.informationId);
            if (e.usersId == u.id && a != null) {
                rows.add(content.articleJson(a, u));
            }
        }
        return Json.ok(Json.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    private User viewer(Req req) {
        String token = req.param("token");
        return token == null ? null : store.byToken(token);
    }
}
