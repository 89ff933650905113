package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Groups (小组): the community tab's lists, a group's home (detail, members, leader, pinned and other posts), joining
 * and leaving, creating and editing a group with its pictures, search, and posting into a group.
 */
class GroupRoutes {
    /** How many groups the community tab shows as hot and as random picks. */
    static final int PICKS = 3;
    /** The group whose background opens the community's pinned post (GroupActivity names it). */
    static final int SHEQU_GROUP = 10472;

    private final Store store;
    private final Content content;

    GroupRoutes(Backend b) {
        store = b.store;
        content = b.store.content;
        b.route("type/group/userGroup", req -> groupPage(req, userParam(req), g -> g.members.contains(req.intParam("userId", 0))));
        b.route("type/ownGroup", req -> groupPage(req, userParam(req), g -> g.leaderId == req.intParam("userId", 0)));
        b.route("type/joinedGroup/", req -> groupPage(req, userParam(req), g -> g.leaderId != req.intParam("userId", 0)
                && g.members.contains(req.intParam("userId", 0))));
        b.route("type/group/getAll/", req -> groupPage(req, store.byToken(req.param("token", "")), g -> true));
        b.route("information/findXiaozu", req -> groupPage(req, store.byToken(req.param("token", "")),
                g -> g.typeName.contains(req.param("name", ""))));
        b.route("type/group/hotGroup", req -> picks(hottest()));
        b.route("type/group/randGroup", req -> {
            List<Content.Group> all = new ArrayList<>(content.groups);
            Collections.shuffle(all);
            return picks(all);
        });
        b.route("type/group/groupDetail", this::detail);
        b.route("type/group/panDuan", req -> {
            Content.Group g = content.group(req.intParam("groupId", 0));
            return Json.ok(g != null && g.members.contains(req.intParam("userId", 0)) ? 1 : 0);
        });
        b.route("member/findUserByGroup1", req -> members(req, true));
        b.route("member/findUserByGroup", req -> members(req, false));
        b.route("member/findGroupLeader", req -> {
            Content.Group g = content.group(req.intParam("groupId", 0));
            return g == null ? Json.fail(404, "no group") : Json.ok(content.userJson(store.user(g.leaderId)));
        });
        b.route("informationall/findStick", req -> posts(req, req.intParam("type", 0), true, null));
        b.route("information/find/xiaozuType", req -> posts(req, req.intParam("groupId", 0), false,
                store.byToken(req.param("token", ""))));
        b.route("information/find/shequ", req -> posts(req, SHEQU_GROUP, true, null));
        b.route("type/group/addMember/", this::join);
        b.route("type/group/delMember/", this::leave);
        b.route("type/group/add/", this::create);
        b.route("type/group/updateDetail/", this::update);
        b.route("show/release/", this::release);
    }

    private User userParam(Req req) {
        return store.user(req.intParam("userId", 0));
    }

    /** A group as MyGroupBean and HotGroupBean read it; isJoin 1 when {@code viewer} is a member. */
    private Map<String, Object> groupJson(Content.Group g, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("typeName", g.typeName);
        m.put("content", g.content);
        m.put("headImg", g.headImg);
        m.put("bgImg", g.bgImg);
        m.put("amount", g.members.size());
        m.put("isJoin", viewer != null && g.members.contains(viewer.id) ? 1 : 0);
        return m;
    }

    /** A page of the groups that pass {@code which}, newest first. */
    private Object groupPage(Req req, User viewer, Predicate<Content.Group> which) {
        List<Content.Group> found = new ArrayList<>();
        for (Content.Group g : content.groups) {
            if (which.test(g)) {
                found.add(g);
            }
        }
        found.sort((x, y) -> Long.compare(y.createDate, x.createDate));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Group g : found) {
            rows.add(groupJson(g, viewer));
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    /** The groups with the most members first. */
    private List<Content.Group> hottest() {
        List<Content.Group> all = new ArrayList<>(content.groups);
        all.sort((x, y) -> Integer.compare(y.members.size(), x.members.size()));
        return all;
    }

    private Object picks(List<Content.Group> groups) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Content.Group g : groups.subList(0, Math.min(PICKS, groups.size()))) {
            rows.add(groupJson(g, null));
        }
        return Json.ok(rows);
    }

    private Object detail(Req req) {
        Content.Group g = content.group(req.intParam("id", 0));
        return g == null ? Json.fail(404, "no group") : Json.ok(groupJson(g, null));
    }

    /** A page of the members, the leader first; without the leader when {@code withLeader} is false. */
    private Object members(Req req, boolean withLeader) {
        Content.Group g = content.group(req.intParam("id", 0));
        if (g == null) {
            return Json.fail(404, "no group");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : g.members) {
            if (withLeader || id != g.leaderId) {
                rows.add(content.userJson(store.user(id)));
            }
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    /** A page of the group's pinned posts, or of its other posts, newest first. */
    private Object posts(Req req, int groupId, boolean pinned, User viewer) {
        List<Content.Article> list = new ArrayList<>();
        for (Content.Article a : content.articles) {
            if (a.groupId == groupId && groupId > 0 && (a.stick != null && a.stick == 1) == pinned) {
                list.add(a);
            }
        }
        return Json.ok(content.articlePage(list, viewer, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    private Object join(Req req) {
        User u = store.byToken(req.rest);
        Content.Group g = content.group(req.intParam("groupId", 0));
        if (u == null) {
            return Json.answer(401, "no login", "请先登录");
        } else if (g == null) {
            return Json.answer(404, "no group", "小组不存在");
        } else if (g.members.contains(u.id)) {
            return Json.answer(500, "joined", "已加入该小组");
        }
        g.members.add(u.id);
        return Json.ok(g.typeName);
    }

    private Object leave(Req req) {
        User u = store.byToken(req.rest);
        Content.Group g = content.group(req.intParam("groupId", 0));
        if (u == null) {
            return Json.noUser();
        } else if (g == null || !g.members.contains(u.id)) {
            return Json.answer(400, "not a member", "未加入该小组");
        } else if (g.leaderId == u.id) {
            return Json.answer(500, "leader", "组长不能退出小组");
        }
        g.members.remove(Integer.valueOf(u.id));
        return Json.ok(g.typeName);
    }

    /** Multipart: typeName, content, headImg (file), bgImg (file, optional). The creator leads the new group. */
    private Object create(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        String name = req.param("typeName", "").trim();
        String plan = req.param("content", "").trim();
        if (name.isEmpty() || plan.isEmpty() || !req.files.containsKey("headImg")) {
            return Json.answer(500, "incomplete", "请填写小组名、内容规划并上传头像");
        }
        for (Content.Group other : content.groups) {
            if (other.typeName.equals(name)) {
                return Json.answer(500, "name taken", "小组名已存在");
            }
        }
        Content.Group g = new Content.Group();
        g.id = content.nextId();
        g.typeName = name;
        g.content = plan;
        g.headImg = image(req.files.get("headImg"));
        g.bgImg = req.files.containsKey("bgImg") ? image(req.files.get("bgImg")) : "";
        g.leaderId = u.id;
        g.createDate = store.now();
        g.members.add(u.id);
        content.groups.add(g);
        // The stand-in approves a new group at once, and tells its creator as the success dialog promises.
        Content.Notice approved = new Content.Notice();
        approved.classify = 4;
        approved.toUserId = u.id;
        approved.groupId = g.id;
        content.notice(approved);
        return Json.ok(name);
    }

    /** Multipart: groupId, content, and optionally new headImg and bgImg files; the leader's only. */
    private Object update(Req req) {
        User u = store.byToken(req.rest);
        Content.Group g = content.group(req.intParam("groupId", 0));
        if (u == null) {
            return Json.noUser();
        } else if (g == null || g.leaderId != u.id) {
            return Json.answer(500, "not the leader", "只有组长可以修改小组资料");
        } else if (req.param("content", "").trim().isEmpty()) {
            return Json.answer(500, "incomplete", "请输入内容规划");
        }
        g.content = req.param("content").trim();
        if (req.files.containsKey("headImg")) {
            g.headImg = image(req.files.get("headImg"));
        }
        if (req.files.containsKey("bgImg")) {
            g.bgImg = image(req.files.get("bgImg"));
        }
        return Json.ok(g.typeName);
    }

    /** A member's post into the group named typeName: title, info (its text), titleImgs (comma-separated). */
    private Object release(Req req) {
        User u = store.byToken(req.param("token", ""));
        if (u == null) {
            return Json.noUser();
        }
        Content.Group g = null;
        for (Content.Group each : content.groups) {
            if (each.typeName.equals(req.param("typeName"))) {
                g = each;
            }
        }
        if (g == null) {
            return Json.answer(404, "no group", "小组不存在");
        } else if (!g.members.contains(u.id)) {
            return Json.answer(403, "not a member", "请先加入小组");
        }
        Content.Article a = new Content.Article();
        a.id = content.nextId();
        a.usersId = u.id;
        a.groupId = g.id;
        a.title = req.param("title", "");
        a.abstracte = a.title;
        a.content = req.param("info", "");
        a.titleImg = req.param("titleImgs", "");
        a.createDate = store.now();
        content.articles.add(a);
        return Json.ok(Content.webUrl(a));
    }

    /** Stores an uploaded picture under a new name; its address as the app loads it. */
    private String image(Req.Upload upload) {
        String name = "group" + content.nextId() + (upload.fileName.contains(".")
                ? upload.fileName.substring(upload.fileName.lastIndexOf('.')) : ".png");
        store.images.put(name, upload.data);
        return "http://203.0.113.10:8080/image/" + name;
    }
}
