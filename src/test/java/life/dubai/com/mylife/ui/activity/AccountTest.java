/*
 * Drives the account flows through their screens: the three-step registration, login from the me
 * tab, and a password reset by SMS code, each with the refusals along its path. Codes are read
 * back from the server's account code map keyed by phone, and wrongCode derives a well-shaped code
 * that differs from the one sent. Success is checked against the server store and the values
 * CacheUtil saved, down to the cached token resolving to the same stored user. Refusals are
 * checked by the latest toast, by no screen having been opened, and by the store staying
 * unchanged. imConnected asks the IM client for its conversation list and counts a success
 * callback as connected.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.utils.CacheUtil;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, forgotten password, with the refusals they rest on. */
public class AccountTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The code the SMS stand-in sent to the phone last. */
    String code(String phone) {
        // Returns null when no code was sent to that phone, which
        // aCodeGoesOnlyToABoundPhoneAndAWrongCodeIsRefused relies on.
        return server.backend.account.codes.get(phone);
    }

    /** A well-shaped code other than the one sent. */
    String wrongCode(String phone) {
        // Chooses between two six-digit values so the result never equals the sent code: if 111111
        // was sent, 222222, otherwise 111111.
        return "111111".equals(code(phone)) ? "222222" : "111111";
    }

    /** The screen the activity opened last, or null; it is not started. */
    static String opened(Activity a) {
        // getNextStartedActivity removes the intent, so a second call gives the screen opened
        // after it, or null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Whether the IM stand-in has a user connected, asked as the app asks it. */
    static boolean imConnected() {
        // A one-element array lets the anonymous callback set the result.
        final boolean[] connected = new boolean[1];
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // settle runs posted work so that a callback delivered later still lands before the result
        // is read; onError leaves it false.
        settle();
        return connected[0];
    }

    /** Logs in through the me tab and LoginActivity; returns the screen the login opens. */
    static MainActivity logIn(String loginName, String password) {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.tv_me_login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.username, loginName);
        type(login, R.id.password, password);
        click(login, R.id.login);
        // next asserts that the login opened MainActivity; a refused login fails here.
        return next(login, MainActivity.class);
    }

    @Test
    public void aNewUserRegistersWithTheCodeSentToTheirPhoneAndIsLoggedInWithTheImConnected() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.tv_me_login);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.go_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.username, "zhaoliu");
        type(register, R.id.password, "pass123");
        // Later steps receive the name and password as extras, as the hand-built intents in the
        // refusal test show.
        click(register, R.id.next);
        PerfectInfo info = next(register, PerfectInfo.class);
        type(info, R.id.pet_name, "赵六");
        // The woman button is stored as sex 1, asserted below.
        click(info, R.id.rb_woman);
        click(info, R.id.next);
        BindNumberActivity bind = next(info, BindNumberActivity.class);
        type(bind, R.id.input_number, "13900000006");
        click(bind, R.id.send_code);
        // The code is read from the server right after it was sent to this phone.
        type(bind, R.id.input_code, code("13900000006"));
        click(bind, R.id.next);

        MainActivity home = next(bind, MainActivity.class);
        click(home, R.id.tab_me);
        assertEquals("赵六", text(home, R.id.me_petName));
        assertEquals("ID:zhaoliu", text(home, R.id.me_username));
        User u = server.backend.store.userByName("zhaoliu");
        assertEquals("13900000006", u.telNum);
        assertEquals(1, u.sex);
        // The cached token must resolve to the very same stored user, not merely to an equal one.
        assertSame(u, server.backend.store.byToken(CacheUtil.getString(app(), "localToken", "")));
        assertEquals(u.id, CacheUtil.getInt(app(), "userId", 0));
        assertTrue(imConnected());
    }

    @Test
    public void registrationRefusesATakenNameATakenPetNameAndAWrongCode() {
        // First path: the name is checked when next is clicked.
        RegisterActivity quick = start(RegisterActivity.class);
        type(quick, R.id.username, "zhangsan");
        type(quick, R.id.password, "pass123");
        click(quick, R.id.next);
        assertEquals("用户名已经存在", ShadowToast.getTextOfLatestToast());
        assertNull(opened(quick));

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.username, "zhangsan");
        // Second path: moving focus off the name field also checks it, and settle lets the reply
        // arrive before the toast is read.
        register.findViewById(R.id.username).requestFocus();
        register.findViewById(R.id.password).requestFocus();
        settle();
        assertEquals("用户名已经存在", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password, "pass123");
        click(register, R.id.next);
        // Even with a password filled in, next still opens nothing for a taken name.
        assertNull(opened(register));

        // Later steps are started directly with the extras that earlier steps would pass, so each
        // refusal is tested on its own.
        Intent step2 = new Intent(app(), PerfectInfo.class)
                .putExtra("userName", "zhaoliu").putExtra("passWord", "pass123");
        PerfectInfo info = start(PerfectInfo.class, step2);
        type(info, R.id.pet_name, "张三");
        click(info, R.id.rb_man);
        click(info, R.id.next);
        assertEquals("昵称已经存在", ShadowToast.getTextOfLatestToast());
        assertNull(opened(info));

        // Copying step2 keeps userName and passWord and adds the pet name and sex that PerfectInfo
        // would send.
        Intent step3 = new Intent(step2).setClass(app(), BindNumberActivity.class)
                .putExtra("petName", "赵六").putExtra("sex", 0);
        BindNumberActivity bind = start(BindNumberActivity.class, step3);
        type(bind, R.id.input_number, "13900000006");
        click(bind, R.id.send_code);
        type(bind, R.id.input_code, wrongCode("13900000006"));
        click(bind, R.id.next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(opened(bind));
        // A fresh screen keeps state from the wrong-code attempt from carrying into this one.
        bind = start(BindNumberActivity.class, step3);
        // This phone is already bound to an account; its code is correct, so the refusal comes
        // from the binding alone.
        type(bind, R.id.input_number, "13800000002");
        click(bind, R.id.send_code);
        type(bind, R.id.input_code, code("13800000002"));
        click(bind, R.id.next);
        assertEquals("手机号已被绑定过", ShadowToast.getTextOfLatestToast());
        assertNull(opened(bind));
        // None of the refused steps may have created the user.
        assertNull(server.backend.store.userByName("zhaoliu"));
    }

    @Test
    public void theOlderBindScreenClosesWhenItOpensTheMainScreen() {
        User u = server.backend.store.userByName("lisi01");
        // The older bind screen receives a token made for an existing user, not the registration
        // extras.
        Intent intent = new Intent(app(), BindNumerActivity.class).putExtra("token", server.backend.store.newToken(u));
        BindNumerActivity bind = start(BindNumerActivity.class, intent);
        click(bind, R.id.close_bind);
        next(bind, MainActivity.class);
        // Opening the main screen must also finish the bind screen.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aUserLogsInAndTheMeTabShowsThemWithTheImConnected() {
        // Before any login the conversation list does not succeed.
        assertFalse(imConnected());
        MainActivity home = logIn("zhangsan", "abc123");
        click(home, R.id.tab_me);
        assertEquals("张三", text(home, R.id.me_petName));
        assertEquals("ID:zhangsan", text(home, R.id.me_username));
        User u = server.backend.store.userByName("zhangsan");
        assertSame(u, server.backend.store.byToken(CacheUtil.getString(app(), "localToken", "")));
        // The login caches the user id, 1 for this account, and the bound phone.
        assertEquals(1, CacheUtil.getInt(app(), "userId", 0));
        assertEquals("13800000001", CacheUtil.getString(app(), "telNumber", ""));
        assertTrue(imConnected());
    }

    @Test
    public void aBadlyShapedNameOrPasswordOrAWrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        // A two-character name breaks the 6 to 12 rule and is refused on the device.
        type(login, R.id.username, "zs");
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        assertEquals("帐号不符合规则，请输入6-12位字母，数字或下划线组合", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "zhangsan");
        // A three-character password breaks the 6 to 18 rule.
        type(login, R.id.password, "abc");
        click(login, R.id.login);
        assertEquals("密码不符合规则，6-18位数字母，数字或.组合", ShadowToast.getTextOfLatestToast());
        // A well-shaped but wrong password reaches the server and is refused there.
        type(login, R.id.password, "abc124");
        click(login, R.id.login);
        assertEquals("登录失败，账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(opened(login));
        assertEquals("", CacheUtil.getString(app(), "localToken", ""));
        // A failed login must issue no token and cache none.
        assertTrue(server.backend.store.tokens.isEmpty());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheCodeSentToTheBoundPhone() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.input_number, "13800000001");
        click(forget, R.id.send_code);
        type(forget, R.id.input_code, code("13800000001"));
        click(forget, R.id.next);
        NewPwdActivity newPwd = next(forget, NewPwdActivity.class);
        type(newPwd, R.id.et_new_pwd, "newpw123");
        click(newPwd, R.id.new_pwd_confirm);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), opened(newPwd));

        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.username, "zhangsan");
        // After the reset, the old password no longer logs in.
        type(again, R.id.password, "abc123");
        click(again, R.id.login);
        assertEquals("登录失败，账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(opened(again));
        type(again, R.id.password, "newpw123");
        click(again, R.id.login);
        assertEquals(MainActivity.class.getName(), opened(again));
    }

    @Test
    public void aCodeGoesOnlyToABoundPhoneAndAWrongCodeIsRefused() {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        // An unbound phone gets a toast and no stored code.
        type(forget, R.id.input_number, "13900000008");
        click(forget, R.id.send_code);
        assertEquals("该手机号未绑定", ShadowToast.getTextOfLatestToast());
        assertNull(code("13900000008"));

        type(forget, R.id.input_number, "13800000001");
        click(forget, R.id.send_code);
        // On this path a wrong code is refused with a different toast from the registration
        // path's.
        type(forget, R.id.input_code, wrongCode("13800000001"));
        click(forget, R.id.next);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        assertNull(opened(forget));
    }
}
