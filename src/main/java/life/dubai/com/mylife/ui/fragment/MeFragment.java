/*
 * Shows the user's profile page and switches between a logged-in view (nickname, ID, avatar,
 * settings button) and a logged-out view (login prompt, default avatar), depending on whether a
 * non-empty "localToken" is cached. initView registers for EventBus events, reads the token and
 * draws the page, and onDestroy unregisters. Taps go through onClick, which rereads the token and
 * either opens the chosen screen or, for entries that need a login, shows a toast and opens login.
 * The page is redrawn from cached values when a UserInfoEvent arrives or when an opened screen
 * returns result code 159.
 */
package life.dubai.com.mylife.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.ui.activity.CoffersActivity;
import life.dubai.com.mylife.ui.activity.GetJdActivity;
import life.dubai.com.mylife.ui.activity.GiftActivity;
import life.dubai.com.mylife.ui.activity.LoginActivity;
import life.dubai.com.mylife.ui.activity.SettingActivity;
import life.dubai.com.mylife.ui.activity.SignActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的界面
 */
public class MeFragment extends BaseFragment {

    @Bind(R.id.me_headImg)
    ImageView iv_headImg;
    @Bind(R.id.me_petName)
    TextView tv_petName;
    @Bind(R.id.me_username)
    TextView me_userName;

    @Bind(R.id.me_coffers)
    ImageView coffers;
    @Bind(R.id.me_get)
    ImageView getCoffers;
    @Bind(R.id.me_gift)
    ImageView gift;
    @Bind(R.id.me_sign)
    ImageView sign;

    @Bind(R.id.tv_me_login)
    TextView login;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.setup)
    ImageView setup;

    /**
     * Cached login token, where empty means logged out. It is refreshed from the cache in
     * initView, onClick and onEventMainThread, so a login state changed by other screens is picked
     * up before it is used.
     */
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Registration has to happen before UserInfoEvents can reach onEventMainThread, and
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        initShowView();
    }

    /**
     * 展示界面
     */
    private void initShowView() {

        // headImg is read before the branch but used only when logged in; logged-out users get the
        // bundled default avatar instead.
        String headImg = CacheUtil.getString(getActivity(),"headImg","");
        // Logged in means a non-null, non-empty token. For example, "" (the default when nothing
        // is cached) takes the else branch.
        if (localToken != null && !"".equals(localToken)) {
            String petName = CacheUtil.getString(getActivity(), "petName", "");
            String userName = CacheUtil.getString(getActivity(), "userName", "");
            login.setVisibility(View.INVISIBLE);
            setup.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            tv_petName.setText(petName);
            // The user name is shown with an "ID:" prefix, so "1001" is displayed as "ID:1001".
            me_userName.setText("ID:" + userName);
            Glide.with(this).load(headImg).into(iv_headImg);
            LogUtil.e("initShowView", headImg+petName);
        }else {
            login.setVisibility(View.VISIBLE);
            setup.setVisibility(View.INVISIBLE);
            ll_info.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.head).into(iv_headImg);
        }
        // Listeners are attached in both states, so tapping a protected entry while logged out
        // still reaches onClick, which sends the user to login.
        setup.setOnClickListener(this);
        login.setOnClickListener(this);

        iv_headImg.setOnClickListener(this);
        coffers.setOnClickListener(this);
        getCoffers.setOnClickListener(this);
        gift.setOnClickListener(this);
        sign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The token is reread on every tap, so a login or logout done elsewhere since the page was
        // drawn decides which branch runs.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        switch (v.getId()) {
            case R.id.tv_me_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.me_headImg:
                if (localToken != null && !"".equals(localToken)) {
                    Intent intent1 = new Intent(getActivity(), UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "me");
                    if (bundle != null)
                        intent1.putExtras(bundle);
                    // Request code 555 is sent, but onActivityResult switches only on the result
                    // code.
                    startActivityForResult(intent1, 555);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.me_coffers:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(CoffersActivity.class);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.me_get:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(GetJdActivity.class);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.me_gift:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(GiftActivity.class);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.me_sign:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(SignActivity.class);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.setup:
                openActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 159 is handled. It reloads the nickname and avatar from whatever is
        // stored under "petName" and "headImg"; the ID line and the view visibility are left
        // unchanged.
        switch (resultCode) {
            case 159:
                String headImg = CacheUtil.getString(App.getContext(), "headImg", "");
                LogUtil.e("onActivityResult1",headImg);
                String strPetName = CacheUtil.getString(App.getContext(), "petName", "");
                tv_petName.setText(strPetName);
                Glide.with(this).load(headImg).into(iv_headImg);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getFrom() + "....." + event.getMsg());
        event.getMsg();
        int from = event.getFrom();
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // Events whose from is 1, 4 or 5 redraw the whole page from the cache with the token just
        // reread; any other value is ignored.
        switch (from) {
            case 1:
                initShowView();
                break;
            case 4:
                initShowView();
                break;
            case 5:
                initShowView();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置昵称(or 更新信息)
     */
    public void setPetNameAndHeadImg(int is_login, String petName, String userName, String headImg) {
        // Updates the page from the given values instead of the cache, and does not store them. An
        // is_login of 1 selects the logged-in view and any other value the logged-out view; only
        // the listener of the button visible in that state is attached here.
        if (is_login == 1) {
            setup.setVisibility(View.VISIBLE);
            login.setVisibility(View.INVISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            tv_petName.setText(petName);
            me_userName.setText("ID:" + userName);
            Glide.with(this).load(headImg).into(iv_headImg);
            setup.setOnClickListener(this);
        } else {
            setup.setVisibility(View.INVISIBLE);
            login.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.INVISIBLE);
            setup.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.head).into(iv_headImg);
            login.setOnClickListener(this);
        }
    }
}
