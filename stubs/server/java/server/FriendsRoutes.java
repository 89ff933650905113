package server;

import io.rong.imlib.ImHub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends and notices: finding a user, friend requests (delivered as the IM custom message "app:FriendMsg" through the
 * IM stand-in's hub, to the receiver's login name, the IM id the app chats with), the friends list, and the notice
 * history.
 */
class FriendsRoutes {
    /** Notices a page of the history holds. */
    static final int NOTICE_PAGE = 10;

    /** A request from one user to another, pending until accepted; a rejected one is dropped. Oldest first. */
    static class Request {
        int fromId;
        int toId;
        boolean accepted;
    }

    private final Store store;
    private final List<Request> requests = new ArrayList<>();

    FriendsRoutes(Backend b) {
        store = b.store;
        b.route("member/getUser", this::getUser);
        b.route("friend/checkFriend/", req -> withUser(req, (u, other) -> Json.ok(u.friends.contains(other.id) ? 1 : 0)));
        b.route("friend/request/", this::request);
        b.route("friend/notify/", this::notifyList);
        b.route("friend/accept/", this::accept);
        b.route("friend/reject/", this::reject);
        b.route("friend/list/", this::list);
        b.route("friend/del/", this::delete);
        b.route("history/", this::history);
    }

    interface Action {
        Object run(User u, User other);
    }

    /** The user of the token and the one the request names by login name (friend, toUsersID or friendId). */
    private Object withUser(Req req, Action action) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        String name = req.param("friend", req.param("toUsersID", req.param("friendId")));
        User other = name == null ? null : store.userByName(name);
        if (other == null) {
            return Json.fail(404, "no such user");
        }
        return action.run(u, other);
    }

    /** A user by login name; an unknown name answers 200 without a result, as SearchUserActivity reads it. */
    private Object getUser(Req req) {
        User u = store.userByName(req.param("loginName", ""));
        return Json.ok(u == null ? null : store.content.userJson(u));
    }

    private Object request(Req req) {
        return withUser(req, (u, to) -> {
            if (to.id == u.id) {
                return Json.fail(400, "yourself");
            }
            if (u.friends.contains(to.id)) {
                return Json.fail(400, "already friends");
            }
            // A repeated request replaces the earlier one and comes first again.
            requests.remove(find(u.id, to.id));
            Request r = new Request();
            r.fromId = u.id;
            r.toId = to.id;
            requests.add(r);
            deliver(u, to, "Request");
            return Json.ok("1");
        });
    }

    /** The requests sent to the user, newest first: type 0 pending, 1 accepted. */
    private Object notifyList(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.toId == u.id) {
                User from = store.user(r.fromId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", from.loginName);
                m.put("petName", from.petName);
                m.put("headImg", from.headImg);
                m.put("type", r.accepted ? 1 : 0);
                rows.add(m);
            }
        }
        return Json.ok(rows);
    }

    /** Accepts the pending request of toUsersID: both become friends and the requester hears "AcceptResponse". */
    private Object accept(Req req) {
        return withUser(req, (u, from) -> {
            Request r = find(from.id, u.id);
            if (r == null || r.accepted) {
                return Json.fail(404, "no request");
            }
            r.accepted = true;
            u.friends.add(from.id);
            from.friends.add(u.id);
            deliver(u, from, "AcceptResponse");
            return Json.ok("1");
        });
    }

    private Object reject(Req req) {
        return withUser(req, (u, from) -> {
            Request r = find(from.id, u.id);
            if (r == null || r.accepted) {
                return Json.fail(404, "no request");
            }
            requests.remove(r);
            return Json.ok("1");
        });
    }

    /** The user's friends as FriendBean reads them: usersId is the login name, usersname the pet name. */
    private Object list(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : u.friends) {
            User f = store.user(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", f.id);
            m.put("usersId", f.loginName);
            m.put("usersname", f.petName);
            m.put("headimg", f.headImg);
            m.put("sex", f.sex);
            m.put("signature", f.signature);
            rows.add(m);
        }
        return Json.ok(rows);
    }

    /** Ends the friendship both ways. */
    private Object delete(Req req) {
        return withUser(req, (u, f) -> {
            if (!u.friends.remove(f.id)) {
                return Json.fail(404, "not a friend");
            }
            f.friends.remove(u.id);
            return Json.ok("1");
        });
    }

    /** A page of the notices recorded for the user, newest first, as NoticeHistoryBean reads them. */
    private Object history(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        Content content = store.content;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = content.notices.size() - 1; i >= 0; i--) {
            Content.Notice n = content.notices.get(i);
            if (n.toUserId != u.id) {
                continue;
            }
            // A group's approval greets its reader ("亲爱的 <petName>"); every other row names who did it.
            User who = store.user(n.classify == 4 ? n.toUserId : n.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("classify", n.classify);
            m.put("userId", n.userId);
            m.put("toUserId", n.toUserId);
            m.put("petName", who == null ? "" : who.petName);
            m.put("headImg", who == null ? "" : who.headImg);
            m.put("information", n.information);
            Content.Article a = content.article(n.information);
            if (a != null) {
                m.put("title", a.title);
                m.put("titleImg", a.titleImg);
                m.put("webUrl", Content.webUrl(a));
            }
            m.put("groupId", n.groupId);
            Content.Group g = content.group(n.groupId);
            if (g != null) {
                m.put("groupName", g.typeName);
                m.put("groupImg", g.headImg);
            }
            m.put("toCommentId", n.toCommentId);
            Content.Comment c = content.comment(n.toCommentId);
            if (c != null) {
                m.put("acommentInfo", c.info);
                m.put("praiseNum", c.praisers.size());
                m.put("status", c.praisers.contains(u.id) ? 1 : 0);
            }
            m.put("info", n.info);
            m.put("commentInfo", n.commentInfo);
            m.put("createTime", n.createTime);
            rows.add(m);
        }
        return Json.ok(Json.page(rows, req.intParam("pageNum", 1), NOTICE_PAGE));
    }

    private Request find(int fromId, int toId) {
        for (Request r : requests) {
            if (r.fromId == fromId && r.toId == toId) {
                return r;
            }
        }
        return null;
    }

    /** The friend message as App's listener reads it: {"content": FriendAddbean's JSON}. */
    private void deliver(User from, User to, String operation) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("petName", from.petName);
        user.put("headImg", from.headImg);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("sourceUserId", from.loginName);
        bean.put("operation", operation);
        bean.put("user", user);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("content", Json.GSON.toJson(bean));
        ImHub.deliver(from.loginName, to.loginName, "app:FriendMsg", Json.GSON.toJson(message));
    }
}
