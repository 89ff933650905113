package server;

import io.rong.imlib.ImHub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The café: rooms of six seats ("bar" + number, the voice channel too), each seated user shown as a role; elope
 * requests from one seated user to another, told to the room through the IM; an accepted one opens a private channel
 * for the two, where each may ask to see the other's head.
 */
class CafeRoutes {
    /** The roles, as the app names them: the first five for men (sex 1), the others for women. */
    static final String[] LABELS = {"IT男", "大叔", "潮男", "轮滑少年", "高富帅", "邻家女孩", "白骨精", "女神", "前台小姐姐", "时尚女"};
    private static final int SEATS = 6;
    private static final int SCENES = 3;
    /** How long a request waits for its answer; the app counts the same 30 s down. */
    private static final long REQUEST_MS = 30000;
    private static final String IMAGES = "http://203.0.113.10:8080/image/";

    static class Room {
        int id;
        /** Seat 1..6 to user id, 0 when free. */
        final int[] users = new int[SEATS + 1];
        final Map<Integer, String> labels = new LinkedHashMap<>();
        /** The seat each user holds or last held here, so the others can clear it after the user has gone. */
        final Map<Integer, Integer> lastSeat = new LinkedHashMap<>();

        int seatOf(int userId) {
            for (int s = 1; s <= SEATS; s++) {
                if (users[s] == userId) {
                    return s;
                }
            }
            return 0;
        }

        int freeSeat() {
            return seatOf(0);
        }
    }

    static class Request {
        Room room;
        int from;
        int fromSeat;
        int to;
        int toSeat;
        long at;
        boolean accepted;
        /** The user whose going ended it; 0 while it stands, once accepted or once its time is up. */
        int endedBy;

        boolean pending(long now) {
            return !accepted && endedBy == 0 && now - at < REQUEST_MS;
        }

        boolean involves(int userId) {
            return from == userId || to == userId;
        }
    }

    static class Chat {
        String channel;
        int a;
        int b;
        String labelA;
        String labelB;
        final Set<Integer> checked = new LinkedHashSet<>();

        int other(int userId) {
            return userId == a ? b : a;
        }
    }

    private final Store store;
    private final List<Room> rooms = new ArrayList<>();
    private final Map<Integer, Room> roomOf = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private int lastChat;

    CafeRoutes(Backend b) {
        store = b.store;
        for (int i = 0; i < LABELS.length; i++) {
            store.images.put(roleImage(i), png(0xFF000000 | (0x40 + 18 * i) << 16 | 0x60 << 8 | (0xE0 - 18 * i)));
        }
        b.route("coffeeBar/matching", this::matching);
        b.route("coffeeBar/changing", this::changing);
        b.route("coffeeBar/leaving", this::leaving);
        b.route("coffeeBar/accepted", this::accepted);
        b.route("coffeeBar/getUser", this::getUser);
        b.route("coffeeBar/getUserSeat", this::getUserSeat);
        b.route("coffeeBar/getUserSeat1", req -> Json.ok(seatOf(req.intParam("userId", 0))));
        b.route("coffeeBar/getHeadIcon", this::getHeadIcon);
        b.route("coffeeBar/broadcastRequest/", this::broadcastRequest);
        b.route("coffeeBar/elopeHandler/", this::elopeHandler);
        b.route("coffeeBar/chattingRoom/", this::chattingRoom);
        b.route("coffeeBar/infocheck/", this::infocheck);
    }

    /** Seats the user in the first room with a free seat (a new room when all are full); a seated user stays. */
    private Object matching(Req req) {
        User u = store.user(req.intParam("userId", 0));
        if (u == null) {
            return Json.fail(400, "no such user");
        }
        Room room = roomOf.get(u.id);
        if (room == null) {
            room = seat(u, null);
        }
        return Json.ok(roomJson(room, u.id));
    }

    /** Moves the seated user to another room with a free seat, or a new one. */
    private Object changing(Req req) {
        User u = store.user(req.intParam("userId", 0));
        Room from = u == null ? null : roomOf.get(u.id);
        if (from == null) {
            return Json.fail(400, "not in the cafe");
        }
        unseat(u.id);
        return Json.ok(roomJson(seat(u, from), u.id));
    }

    /** Frees the user's seat and ends the user's requests and private channel. */
    private Object leaving(Req req) {
        int userId = req.intParam("userId", 0);
        unseat(userId);
        chats.values().removeIf(c -> c.a == userId || c.b == userId);
        return Json.ok(null);
    }

    /** One of an accepted pair leaves the room for their private channel. */
    private Object accepted(Req req) {
        unseat(req.intParam("userId", 0));
        return Json.ok(null);
    }

    /** The seat of a user who has just come into the voice channel. */
    private Object getUser(Req req) {
        int userId = req.intParam("userId", 0);
        Room room = roomOf.get(userId);
        if (room == null) {
            return Json.fail(404, "not in the cafe");
        }
        return Json.ok(seatJson(room, room.seatOf(userId), userId, -1));
    }

    /**
     * The seat a user who has gone from the voice channel held in the asking user's room: [seat]; or, when that user
     * had a request standing, [seat, 1 if the user asked else 0, the asked seat, 1 if the asking user asked else 0].
     */
    private Object getUserSeat(Req req) {
        int userId = req.intParam("userId", 0);
        int viewer = req.intParam("isToUserId", userId);
        Room room = roomOf.get(viewer);
        Integer seat = room == null ? null : room.lastSeat.get(userId);
        if (seat == null) {
            return Json.fail(404, "not in this room");
        }
        List<Integer> result = new ArrayList<>();
        result.add(seat);
        long now = store.now();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.room == room && r.involves(userId) && (r.pending(now) || r.endedBy == userId)) {
                result.add(r.from == userId ? 1 : 0);
                result.add(r.toSeat);
                result.add(r.from == viewer ? 1 : 0);
                break;
            }
        }
        return Json.ok(result);
    }

    private Object getHeadIcon(Req req) {
        Room room = room(req.intParam("barId", 0));
        int seat = req.intParam("seatId", 0);
        User u = room == null || seat < 1 || seat > SEATS ? null : store.user(room.users[seat]);
        if (u == null) {
            return Json.fail(404, "empty seat");
        }
        return Json.ok(u.headImg);
    }

    /** An elope request to the user at seatId; the room hears of it. Refusals come as code 200 with msg error1..4. */
    private Object broadcastRequest(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.answer(200, "error4", null);
        }
        Room room = room(req.intParam("barId", 0));
        int toSeat = req.intParam("seatId", 0);
        if (room == null || roomOf.get(u.id) != room || toSeat < 1 || toSeat > SEATS
                || room.users[toSeat] == 0 || room.users[toSeat] == u.id) {
            return Json.fail(400, "no one to ask");
        }
        int to = room.users[toSeat];
        long now = store.now();
        for (Request r : requests) {
            if (r.pending(now) && r.to == u.id) {
                return Json.answer(200, "error1", null);
            }
        }
        for (Request r : requests) {
            if (r.pending(now) && r.involves(to)) {
                return Json.answer(200, "error2", null);
            }
        }
        for (Request r : requests) {
            if (r.pending(now) && r.from == u.id) {
                return Json.answer(200, "error3", null);
            }
        }
        Request r = new Request();
        r.room = room;
        r.from = u.id;
        r.fromSeat = room.seatOf(u.id);
        r.to = to;
        r.toSeat = toSeat;
        r.at = now;
        requests.add(r);

        Map<String, Object> requesting = new LinkedHashMap<>();
        requesting.put("userId", u.id);
        requesting.put("seat", r.fromSeat);
        Map<String, Object> elope = new LinkedHashMap<>();
        elope.put("requestingUser", requesting);
        elope.put("requestedUser", Map.of("seat", toSeat));
        elope.put("icon", u.headImg);
        elope.put("map", seatFlags(toSeat));
        tellRoom(room, u, "app:Elope", elope);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reqSeat", r.fromSeat);
        result.put("isreqSeat", toSeat);
        result.put("icon", u.headImg);
        return Json.ok(result);
    }

    /** The asked user accepts (type 1) the request standing for them: the answer is the pair's private channel. */
    private Object elopeHandler(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        if (req.intParam("type", 0) != 1) {
            return Json.fail(400, "unknown answer");
        }
        Room room = room(req.intParam("barId", 0));
        Request r = null;
        for (Request each : requests) {
            if (each.room == room && each.to == u.id && each.pending(store.now())) {
                r = each;
            }
        }
        if (r == null) {
            return Json.fail(404, "no request");
        }
        r.accepted = true;
        Chat chat = new Chat();
        chat.channel = "elope" + ++lastChat;
        chat.a = r.from;
        chat.b = r.to;
        chat.labelA = room.labels.get(r.from);
        chat.labelB = room.labels.get(r.to);
        chats.put(chat.channel, chat);

        Map<String, Object> handled = new LinkedHashMap<>();
        handled.put("operation", "EnlopeAccept");
        handled.put("channel", chat.channel);
        handled.put("fromSeat", r.fromSeat);
        handled.put("toSeat", r.toSeat);
        handled.put("map", seatFlags(r.fromSeat));
        tellRoom(room, u, "app:ElopeHandler", handled);
        return Json.ok(chat.channel);
    }

    /** The asking user's view of a private channel: the other user's id and both roles' pictures. */
    private Object chattingRoom(Req req) {
        Chat chat = chats.get(req.rest);
        User u = store.byToken(req.param("token", ""));
        if (chat == null || u == null || (chat.a != u.id && chat.b != u.id)) {
            return Json.fail(404, "no such channel");
        }
        boolean isA = chat.a == u.id;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId2", chat.other(u.id));
        result.put("label1", roleImage(isA ? chat.labelA : chat.labelB));
        result.put("label2", roleImage(isA ? chat.labelB : chat.labelA));
        return Json.ok(result);
    }

    /**
     * The user asks to see the other's head: message 1 while the other has not asked yet; once both have, the heads
     * (h1 the asking user's, h2 the other's), and the other user is told theirs through the IM.
     */
    private Object infocheck(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        int otherId = req.intParam("userId", 0);
        Chat chat = null;
        for (Chat c : chats.values()) {
            if ((c.a == u.id && c.b == otherId) || (c.b == u.id && c.a == otherId)) {
                chat = c;
            }
        }
        if (chat == null) {
            return Json.fail(404, "no such channel");
        }
        chat.checked.add(u.id);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!chat.checked.contains(otherId)) {
            result.put("message", 1);
            return Json.ok(result);
        }
        User other = store.user(otherId);
        Map<String, Object> theirs = new LinkedHashMap<>();
        theirs.put("h1", other.headImg);
        theirs.put("h2", u.headImg);
        tell(u, other, "app:ElopeChat", theirs);
        result.put("message", 2);
        result.put("h1", u.headImg);
        result.put("h2", other.headImg);
        return Json.ok(result);
    }

    // ---- inside ----

    private Room room(int id) {
        return id >= 1 && id <= rooms.size() ? rooms.get(id - 1) : null;
    }

    private int seatOf(int userId) {
        Room room = roomOf.get(userId);
        return room == null ? 0 : room.seatOf(userId);
    }

    /** Seats the user in the first room other than {@code not} with a free seat, or in a new room. */
    private Room seat(User u, Room not) {
        Room room = null;
        for (Room r : rooms) {
            if (r != not && r.freeSeat() > 0) {
                room = r;
                break;
            }
        }
        if (room == null) {
            room = new Room();
            room.id = rooms.size() + 1;
            rooms.add(room);
        }
        int seat = room.freeSeat();
        room.users[seat] = u.id;
        room.lastSeat.put(u.id, seat);
        int first = u.sex == 1 ? 0 : LABELS.length / 2;
        String label = LABELS[first];
        for (int i = first; i < first + LABELS.length / 2; i++) {
            if (!room.labels.containsValue(LABELS[i])) {
                label = LABELS[i];
                break;
            }
        }
        room.labels.put(u.id, label);
        roomOf.put(u.id, room);
        return room;
    }

    /** Frees the user's seat, if any, and ends the requests standing from or to the user. */
    private void unseat(int userId) {
        Room room = roomOf.remove(userId);
        if (room == null) {
            return;
        }
        room.users[room.seatOf(userId)] = 0;
        room.labels.remove(userId);
        long now = store.now();
        for (Request r : requests) {
            if (r.pending(now) && r.involves(userId)) {
                r.endedBy = userId;
            }
        }
    }

    /** The room as the user sees it: bar, scene and the seated users, the user's own seat marked isOwn 1. */
    private Map<String, Object> roomJson(Room room, int viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int s = 1; s <= SEATS; s++) {
            if (room.users[s] != 0) {
                list.add(seatJson(room, s, room.users[s], viewer));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bar", "bar" + room.id);
        m.put("scene", (room.id - 1) % SCENES + 1);
        m.put("list", list);
        return m;
    }

    private static Map<String, Object> seatJson(Room room, int seat, int userId, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seat", seat);
        m.put("userId", userId);
        m.put("label", room.labels.get(userId));
        m.put("isOwn", userId == viewer ? 1 : 0);
        return m;
    }

    /** "1".."6": 1 for the given seat, 0 for the others. */
    private static Map<String, Object> seatFlags(int seat) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int s = 1; s <= SEATS; s++) {
            m.put(String.valueOf(s), s == seat ? 1 : 0);
        }
        return m;
    }

    /** Sends the message to every other user seated in the room. */
    private void tellRoom(Room room, User from, String objectName, Object payload) {
        for (int s = 1; s <= SEATS; s++) {
            if (room.users[s] != 0 && room.users[s] != from.id) {
                tell(from, store.user(room.users[s]), objectName, payload);
            }
        }
    }

    /** Through the IM, whose users are the login names. */
    private static void tell(User from, User to, String objectName, Object payload) {
        ImHub.deliver(from.loginName, to.loginName, objectName,
                Json.GSON.toJson(Map.of("content", Json.GSON.toJson(payload))));
    }

    private static String roleImage(int index) {
        return "cafe_role_" + index + ".png";
    }

    private static String roleImage(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return IMAGES + roleImage(i);
            }
        }
        return null;
    }

    /** A small picture of one colour. */
    private static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
