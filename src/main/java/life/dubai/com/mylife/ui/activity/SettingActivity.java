/*
 * Settings screen for changing the password, binding or changing the phone number, and logging
 * out. initView reads the cached phone number and shows either the bind row or the change-phone
 * row, and routes clicks to onClick. onClick starts the matching activity with a "from" extra that
 * tells its flows apart. Changing the password needs a bound number; without one, a dialog leads
 * to binding instead. Logout asks for confirmation, then exitLogin posts the cached token. When
 * the server reports success, it wipes the cached profile, stops push, signs out of chat and opens
 * the main screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UnRedMessageEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置模块
 */

public class SettingActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.rl_update_pwd)
    RelativeLayout rl_update_pwd;
    @Bind(R.id.rl_update_tel)
    RelativeLayout rl_update_tel;
    @Bind(R.id.rl_logout)
    RelativeLayout rl_logout;
    @Bind(R.id.rl_bind_tel)
    RelativeLayout rl_bind_tel;
    /**
     * Phone number read from the cache in initView; an empty value means no number is bound, which
     * decides which row is shown and whether the password flow may start.
     */
    private String telNumber;

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView() {
        initToolBar();
        // The empty-string default makes a missing key look the same as an unbound number.
        telNumber = CacheUtil.getString(this, "telNumber", "");
        rl_update_pwd.setOnClickListener(this);
        // Exactly one of the two phone rows is made visible, and only the visible one is given a
        // click listener in this branch.
        if ("".equals(telNumber) || telNumber == null) {
            rl_bind_tel.setVisibility(View.VISIBLE);
            rl_bind_tel.setOnClickListener(this);
            rl_update_tel.setVisibility(View.GONE);

        } else {
            rl_update_tel.setVisibility(View.VISIBLE);
            rl_bind_tel.setVisibility(View.GONE);
            rl_update_tel.setOnClickListener(this);
        }
        rl_logout.setOnClickListener(this);
    }

    private void initToolBar() {
        // The toolbar becomes the action bar so the up arrow appears; the built-in title is hidden
        // and the title TextView shows the screen name instead.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the up arrow just finishes this activity and returns to the screen that started
        // it.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("设置");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update_pwd:
                // initView runs again here to re-read telNumber from the cache before the check,
                // so a number bound after the screen opened is seen.
                initView();
                if ("".equals(telNumber) || telNumber == null) {
                    showBindNumDialog();
                } else {
                    // The same TelNumberActivity is started with "change_pwd" here and
                    // "change_phone" below; only the "from" extra differs between the two.
                    Intent intentPwd = new Intent(SettingActivity.this, TelNumberActivity.class);
                    intentPwd.putExtra("from", "change_pwd");
                    startActivity(intentPwd);
                }

                break;
            case R.id.rl_update_tel:
                // The empty branch does nothing, since initView shows this row only when a number
                // is cached.
                if ("".equals(telNumber) || telNumber == null) {
                } else {
                    Intent intent = new Intent(SettingActivity.this, TelNumberActivity.class);
                    intent.putExtra("from", "change_phone");
                    startActivity(intent);
                }
                break;
            case R.id.rl_logout:
                showLogUotDialog();
                break;
            case R.id.rl_bind_tel:
                // Binding from this row passes "bind_tel", while the no-number dialog passes
                // "bind_pwd" to the same activity.
                Intent intentBind = new Intent(this, BindTelNumActivity.class);
                intentBind.putExtra("from", "bind_tel");
                startActivity(intentBind);
                break;
        }
    }


    /**
     * 未绑定手机号弹框
     */
    private void showBindNumDialog() {
        // Shown when the password row is tapped with no cached number; the positive button starts
        // BindTelNumActivity and the negative button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage("您还未绑定手机号，请先绑定")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent bindIntent = new Intent(SettingActivity.this, BindTelNumActivity.class);
                        bindIntent.putExtra("from", "bind_pwd");
                        startActivity(bindIntent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    /**
     * 退出登录弹框
     */
    private void showLogUotDialog() {
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage("确定退出登录")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // exitLogin only starts the request, so the dialog has already closed when
                        // the server answers.
                        exitLogin();
                        LogUtil.e("seeting~~~~~~~");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();


    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // Without a cached token, nothing happens: no request is sent and no local data is
        // cleared.
        final String token = CacheUtil.getString(App.getContext(), "localToken", "");
        if (!"".equals(token) && token != null) {
            FormBody body = new FormBody.Builder()
                    .add("token", token)
                    .build();
            // The post is asynchronous, so this method returns at once and all clearing happens in
            // onSuccess. onError is empty, so a network failure leaves the user logged in locally.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/logout", body, new MyOkHttpClient.HttpCallBack() {

                @Override
                public void onError(Request request, IOException e) {
                }

                @Override
                public void onSuccess(Request request, String res) {
                    NetBean netBean = JsonUtil.parseJsonToBean(res, NetBean.class);
                    // Local state is cleared only when the body has code 200 and result "1"; any
                    // other answer leaves the session as it is.
                    if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                        LogUtil.e("注销成功，清空本地token");
                        //注销时将极光推送关闭
                        JPushInterface.stopPush(App.getContext());
                        // Keys are overwritten with an empty string or 0 rather than removed, so
                        // later getString(..., "") or getInt(..., 0) reads, such as those for
                        // telNumber and userId, see no signed-in user.
                        CacheUtil.putString(App.getContext(), "localToken", "");
                        LogUtil.e(CacheUtil.getString(App.getContext(), "localToken", "") + "LogOutModel");
                        CacheUtil.putString(App.getContext(), "petName", "");
                        CacheUtil.putString(App.getContext(), "userName", "");
                        CacheUtil.putString(App.getContext(), "headImg", "");
                        CacheUtil.putInt(App.getContext(), "userId", 0);
                        CacheUtil.putString(App.getContext(), "userName", "");
                        CacheUtil.putString(App.getContext(), "telNumber", "");
                        CacheUtil.putInt(App.getContext(), "userId", 0);
                        CacheUtil.putInt(App.getContext(), "sex", 0);
                        CacheUtil.putString(App.getContext(), "emotional", "");
                        CacheUtil.putInt(App.getContext(), "height", 0);
                        CacheUtil.putInt(App.getContext(), "weight", 0);
                        CacheUtil.putString(App.getContext(), "constellation", "");
                        CacheUtil.putString(App.getContext(), "birthDay", "");
                        CacheUtil.putInt(App.getContext(), "age", 0);
                        CacheUtil.putString(App.getContext(), "signature", "");
                        CacheUtil.putString(App.getContext(), "occupation", "");
                        CacheUtil.putString(App.getContext(), "fond", "");
                        CacheUtil.putInt(App.getContext(), "personalBrand", 0);
                        // The push alias is set to an empty string, and the current time cast to
                        // int is passed as the sequence argument of this call.
                        JPushInterface.setAlias(SettingActivity.this, (int) System.currentTimeMillis(), "");
                        //发送未读消息清零事件
                        EventBus.getDefault().post(new UnRedMessageEvent(0));
                        //退出融云账号
                        RongIM.getInstance().logout();
                        // The main screen opens only after the caches are cleared, the unread
                        // count is reset and the chat session is ended.
                        openActivity(MainActivity.class);
                    }
                }
            });
        }
    }
}
