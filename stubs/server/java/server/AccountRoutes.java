package server;

import io.rong.imlib.ImHub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts: name checks, registration with a phone, log in and out, captcha codes, passwords, the bound phone and the
 * IM token. The SMS gateway is a stand-in: a code "sent" to a phone is printed on the console and kept in
 * {@link #codes}.
 */
public class AccountRoutes {
    /** The last code sent to each phone; it is used up when it is accepted. */
    public final Map<String, String> codes = new HashMap<>();
    /** Ids handed out by addtel1/ for a phone whose code was right, waiting for member/reg1. */
    private final Map<Integer, String> reserved = new HashMap<>();
    /** Tokens handed out by checkpwd/ that allow one password change by updatepwd/. */
    private final Map<String, User> passwordTokens = new HashMap<>();
    private final Store store;
    private final Random random = new Random();

    AccountRoutes(Backend b) {
        store = b.store;
        b.route("member/checkname/", req -> Json.ok(store.userByName(req.rest) == null ? "0" : "1"));
        b.route("member/checkpetname/", req -> Json.ok(byPetName(req.rest) == null ? 0 : 1));
        b.route("captcha/getcapt", req -> sendCode(req.param("phone")));
        b.route("captcha/getcapt1", req -> byPhone(req.param("phone")) == null
                ? Json.answer(500, "error", "该手机号未绑定") : sendCode(req.param("phone")));
        b.route("addtel1/", this::reservePhone);
        b.route("member/reg1", this::registerReserved);
        b.route("member/reg", this::register);
        b.route("login", this::login);
        b.route("member/info", this::info);
        b.route("checkpwd/", this::checkCode);
        b.route("updatepwd/", this::updatePassword);
        b.route("updatetel/", req -> setPhone(req, Json.fail(406, "no")));
        b.route("addtel/", req -> setPhone(req, Json.answer(500, "error", "code error")));
        b.route("logout", req -> store.tokens.remove(req.param("token", "")) == null ? Json.noUser() : Json.ok("1"));
        b.route("friend/", this::imToken);
    }

    private Object sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return Json.fail(406, "no");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return Json.ok(null);
    }

    /** Whether {@code code} is the one sent to {@code phone}; a right code is used up. */
    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Registration, step one: the phone and its code; answers the id the account will have. */
    private Object reservePhone(Req req) {
        String phone = req.param("phone");
        if (byPhone(phone) != null) {
            return Json.answer(500, "error", "telNum is exist");
        }
        if (!useCode(phone, req.param("code"))) {
            return Json.answer(500, "error", "code error");
        }
        int id = store.nextUserId();
        while (reserved.containsKey(id)) {
            id++;
        }
        reserved.put(id, phone);
        return Json.ok(String.valueOf(id));
    }

    /** Registration, step two: the account under the id addtel1/ gave, logged in. */
    private Object registerReserved(Req req) {
        int id = req.intParam("id", 0);
        String phone = reserved.get(id);
        if (phone == null) {
            return Json.answer(406, "error", "id error");
        }
        if (byPhone(phone) != null) {
            return Json.answer(406, "error", "telNum is exist");
        }
        Object refusal = refusal(req);
        if (refusal != null) {
            return refusal;
        }
        reserved.remove(id);
        User u = newUser(req, id);
        u.sex = req.intParam("sex", 0);
        u.telNum = phone;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", store.newToken(u));
        m.put("headImg", u.headImg);
        return Json.ok(m);
    }

    /** Registration without a phone. */
    private Object register(Req req) {
        Object refusal = refusal(req);
        if (refusal != null) {
            return refusal;
        }
        int id = store.nextUserId();
        while (reserved.containsKey(id)) {
            id++;
        }
        return Json.ok(String.valueOf(newUser(req, id).id));
    }

    /** Why the name, pet name and password of a registration cannot be taken, or null. */
    private Object refusal(Req req) {
        String loginName = req.param("loginName", "");
        String petName = req.param("petName", "");
        if (loginName.isEmpty() || petName.isEmpty() || req.param("password", "").isEmpty()) {
            return Json.answer(406, "error", "请填写完整");
        }
        if (store.userByName(loginName) != null) {
            return Json.answer(406, "error", "用户名已存在");
        }
        if (byPetName(petName) != null) {
            return Json.answer(406, "error", "昵称已经存在");
        }
        return null;
    }

    private User newUser(Req req, int id) {
        User u = new User();
        u.id = id;
        u.loginName = req.param("loginName");
        u.password = req.param("password");
        u.petName = req.param("petName");
        store.users.add(u);
        return u;
    }

    private Object login(Req req) {
        User u = store.userByName(req.param("loginName", ""));
        if (u == null || u.password == null || !u.password.equals(req.param("password"))) {
            return Json.fail(406, "no");
        }
        return Json.ok(store.newToken(u));
    }

    private Object info(Req req) {
        User u = store.byToken(req.param("token", ""));
        if (u == null) {
            return Json.noUser();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("loginName", u.loginName);
        m.put("petName", u.petName);
        m.put("headImg", u.headImg);
        m.put("telNum", u.telNum);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("birthday", u.birthday);
        m.put("constellation", u.constellation);
        m.put("height", u.height);
        m.put("weight", u.weight);
        m.put("emotional", u.emotional);
        m.put("occupation", u.occupation);
        m.put("signature", u.signature);
        m.put("fond", u.fond);
        m.put("personalBrand", u.personalBrand);
        return Json.ok(m);
    }

    /** The code sent to a bound phone (and, when given, the account's name): answers a token for updatepwd/. */
    private Object checkCode(Req req) {
        String phone = req.param("telNum");
        User u = byPhone(phone);
        if (u == null) {
            return Json.answer(500, "error", "该手机号未绑定");
        }
        String loginName = req.param("loginName");
        if (loginName != null && !loginName.equals(u.loginName)) {
            return Json.answer(500, "error", "手机号与帐号不符");
        }
        if (!useCode(phone, req.param("code"))) {
            return Json.fail(406, "no");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        passwordTokens.put(token, u);
        return Json.ok(token);
    }

    private Object updatePassword(Req req) {
        User u = passwordTokens.get(req.param("temToken", ""));
        String password = req.param("password", "");
        String phone = req.param("telNum");
        String loginName = req.param("loginName");
        if (u == null || password.isEmpty() || (phone != null && !phone.equals(u.telNum))
                || (loginName != null && !loginName.equals(u.loginName))) {
            return Json.fail(406, "no");
        }
        passwordTokens.remove(req.param("temToken"));
        u.password = password;
        return Json.ok("1");
    }

    /** Binds the phone to the token's user, with the code sent to it; {@code wrongCode} answers a wrong code. */
    private Object setPhone(Req req, Object wrongCode) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        String phone = req.param("phone");
        User holder = byPhone(phone);
        if (holder != null && holder != u) {
            return Json.answer(500, "error", "telNum is exist");
        }
        if (!useCode(phone, req.param("code"))) {
            return wrongCode;
        }
        u.telNum = phone;
        return Json.ok("1");
    }

    /** The IM token of the token's user: the IM stand-in connects it under the login name, the app's chat id. */
    private Object imToken(Req req) {
        if (req.rest.contains("/")) {
            return null;
        }
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        String imToken = UUID.randomUUID().toString().replace("-", "");
        ImHub.registerToken(imToken, u.loginName);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("userId", u.loginName);
        m.put("token", imToken);
        return m;
    }

    private User byPhone(String phone) {
        for (User u : store.users) {
            if (phone != null && phone.equals(u.telNum)) {
                return u;
            }
        }
        return null;
    }

    private User byPetName(String petName) {
        for (User u : store.users) {
            if (petName.equals(u.petName)) {
                return u;
            }
        }
        return null;
    }
}
