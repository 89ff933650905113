/*
 * Walks the settings reached from the me tab: logging out, changing the password with a code, and
 * changing or binding the phone, including refusals for wrong codes and numbers already bound.
 * Codes are read from the in-process backend keyed by phone number, so the test types whatever
 * code the backend issued. Each flow ends by checking the backend User fields, the CacheUtil
 * values and the toast text. Login, typing and IM checks come from AccountTest through static
 * imports.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.utils.CacheUtil;
import server.User;

import static life.dubai.com.mylife.ui.activity.AccountTest.app;
import static life.dubai.com.mylife.ui.activity.AccountTest.imConnected;
import static life.dubai.com.mylife.ui.activity.AccountTest.logIn;
import static life.dubai.com.mylife.ui.activity.AccountTest.opened;
import static life.dubai.com.mylife.ui.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, change the password, change or bind the phone, from the settings of the me tab. */
public class SettingsTest extends AppTest {

    /**
     * Reads the code the backend holds for this phone. Callers read it after the step that
     * requests a code, such as the bt_next or btn_bind_requestcode tap.
     */
    private String code(String phone) {
        return server.backend.account.codes.get(phone);
    }

    /** The settings, opened from the me tab of the start screen. */
    private static SettingActivity settings(MainActivity main) {
        // The me tab is selected first, then its setup entry is tapped.
        click(main, R.id.tab_me);
        click(main, R.id.setup);
        return next(main, SettingActivity.class);
    }

    @Test
    public void loggingOutEndsTheTokenAndTheMeTabOffersLoginAgain() {
        MainActivity home = logIn("zhangsan", "abc123");
        // The token is kept so that, after logout, the test can check the backend no longer knows
        // it.
        String token = CacheUtil.getString(app(), "localToken", "");
        assertTrue(imConnected());
        SettingActivity setting = settings(home);
        click(setting, R.id.rl_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the logout work started by the positive button finish before anything is checked.
        settle();

        // A null lookup means the server session ended. The cached token, nickname and user id
        // must also be back at their empty defaults.
        assertNull(server.backend.store.byToken(token));
        assertEquals("", CacheUtil.getString(app(), "localToken", ""));
        assertEquals("", CacheUtil.getString(app(), "petName", ""));
        assertEquals(0, CacheUtil.getInt(app(), "userId", 0));
        assertFalse(imConnected());
        assertTrue(JPushInterface.isPushStopped(app()));
        // Logout leads to a new MainActivity whose me tab offers login again and hides the info
        // row.
        MainActivity after = next(setting, MainActivity.class);
        click(after, R.id.tab_me);
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_me_login).getVisibility());
        assertEquals(View.INVISIBLE, after.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void thePasswordIsChangedWithTheCodeSentToTheBoundPhone() {
        // loginAs returns the backend User, so its password can be read after the flow.
        User u = loginAs("zhangsan");
        SettingActivity setting = settings(start(MainActivity.class));
        click(setting, R.id.rl_update_pwd);
        TelNumberActivity tel = next(setting, TelNumberActivity.class);
        // The bound phone 13800000001 is shown masked: the first three and last four digits stay
        // and the middle four become asterisks.
        assertEquals("138****0001", text(tel, R.id.tv_tel_number));
        click(tel, R.id.bt_change_phone);
        ChangePwdActivity change = next(tel, ChangePwdActivity.class);
        // No number is typed in this flow, so the code checked is the one the backend holds for
        // the bound number.
        type(change, R.id.et_input_code, code("13800000001"));
        click(change, R.id.next);
        NewPwdActivity newPwd = next(change, NewPwdActivity.class);
        type(newPwd, R.id.et_new_pwd, "newpw123");
        click(newPwd, R.id.new_pwd_confirm);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw123", u.password);
    }

    @Test
    public void theBoundPhoneIsChangedWithTheCodeSentToTheNewNumber() {
        User u = loginAs("zhangsan");
        SettingActivity setting = settings(start(MainActivity.class));
        // The same TelNumberActivity button leads here to ChangePhoneActivity, but to
        // ChangePwdActivity in the password flow, so its next step depends on which settings row
        // opened it.
        click(setting, R.id.rl_update_tel);
        TelNumberActivity tel = next(setting, TelNumberActivity.class);
        click(tel, R.id.bt_change_phone);
        ChangePhoneActivity phone = next(tel, ChangePhoneActivity.class);
        type(phone, R.id.et_new_phone, "13900000009");
        click(phone, R.id.bt_next);
        ChangePhoneCodeActivity confirm = next(phone, ChangePhoneCodeActivity.class);
        // The confirm screen shows the new number unmasked.
        assertEquals("13900000009", text(confirm, R.id.tv_send_telnumber));
        type(confirm, R.id.et_input_code, code("13900000009"));
        click(confirm, R.id.bt_confirm_change);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", u.telNum);
        // Both the backend user and the cached telNumber take the new number, and the flow returns
        // to MainActivity.
        assertEquals("13900000009", CacheUtil.getString(app(), "telNumber", ""));
        assertEquals(MainActivity.class.getName(), opened(confirm));
    }

    @Test
    public void aPhoneChangeRefusesAWrongCodeAndAnotherUsersPhone() {
        User u = loginAs("zhangsan");
        // Started directly, without going through the settings.
        ChangePhoneActivity phone = start(ChangePhoneActivity.class);
        type(phone, R.id.et_new_phone, "13900000009");
        click(phone, R.id.bt_next);
        ChangePhoneCodeActivity confirm = next(phone, ChangePhoneCodeActivity.class);
        // Types "111111" unless that is the real code, in which case it types "222222", so the
        // typed code always differs from the issued one.
        type(confirm, R.id.et_input_code, "111111".equals(code("13900000009")) ? "222222" : "111111");
        click(confirm, R.id.bt_confirm_change);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());

        // The same ChangePhoneActivity is reused. The code typed next is correct, so the refusal
        // can only come from the number already being bound.
        type(phone, R.id.et_new_phone, "13800000002");
        click(phone, R.id.bt_next);
        confirm = next(phone, ChangePhoneCodeActivity.class);
        type(confirm, R.id.et_input_code, code("13800000002"));
        click(confirm, R.id.bt_confirm_change);
        assertEquals("绑定失败，该手机号已被绑定过", ShadowToast.getTextOfLatestToast());
        // After both refusals the user keeps the original phone and the confirm screen opened
        // nothing.
        assertEquals("13800000001", u.telNum);
        assertNull(opened(confirm));
    }

    @Test
    public void aPhoneIsBoundFromTheSettings() {
        User u = server.backend.store.userByName("wangwu");
        // The phone is cleared in the backend store before login, so the app sees an unbound user;
        // the change-phone row is then GONE.
        u.telNum = null;
        loginAs("wangwu");
        SettingActivity setting = settings(start(MainActivity.class));
        assertEquals(View.GONE, setting.findViewById(R.id.rl_update_tel).getVisibility());
        click(setting, R.id.rl_bind_tel);
        BindTelNumActivity bind = next(setting, BindTelNumActivity.class);
        type(bind, R.id.et_bind_input, "13900000003");
        click(bind, R.id.btn_bind_requestcode);
        type(bind, R.id.et_bind_code, code("13900000003"));
        click(bind, R.id.btn_bind_number);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000003", u.telNum);
        assertEquals("13900000003", CacheUtil.getString(app(), "telNumber", ""));
        assertEquals(MainActivity.class.getName(), opened(bind));
    }

    @Test
    public void withoutAPhoneThePasswordChangeAsksForOneAndGoesOnOnceItIsBound() {
        User u = server.backend.store.userByName("wangwu");
        u.telNum = null;
        loginAs("wangwu");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_update_pwd);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未绑定手机号，请先绑定", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        BindTelNumActivity bind = next(setting, BindTelNumActivity.class);
        // The intent is kept so the bind screen can be started again with the same extras after
        // the first attempt is refused.
        Intent bindPwd = bind.getIntent();
        type(bind, R.id.et_bind_input, "13800000002");
        click(bind, R.id.btn_bind_requestcode);
        type(bind, R.id.et_bind_code, code("13800000002"));
        click(bind, R.id.btn_bind_number);
        assertEquals("手机号已被绑定过", ShadowToast.getTextOfLatestToast());

        bind = start(BindTelNumActivity.class, bindPwd);
        type(bind, R.id.et_bind_input, "13900000003");
        click(bind, R.id.btn_bind_requestcode);
        // Same always-wrong code choice as in the phone change test.
        type(bind, R.id.et_bind_code, "111111".equals(code("13900000003")) ? "222222" : "111111");
        click(bind, R.id.btn_bind_number);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Retyping the right code on the same screen succeeds, so one wrong attempt does not use
        // up the issued code.
        type(bind, R.id.et_bind_code, code("13900000003"));
        click(bind, R.id.btn_bind_number);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        bind.finish();

        // With a phone now bound, the password row goes straight to TelNumberActivity instead of
        // the dialog.
        click(setting, R.id.rl_update_pwd);
        next(setting, TelNumberActivity.class);
    }
}
