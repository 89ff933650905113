/*
 * Shows the user's profile screen in one of two states, chosen by whether a cached login token is
 * non-empty. Logged in, it fills nickname, user name and avatar from the cache; logged out, it
 * shows a default avatar and a login prompt. initView sets the first state when the view is built,
 * and setPetNameAndHeadImg lets other code switch state later. onClick reads the token afresh on
 * every tap to decide whether an entry opens its screen or login. After the edit screen returns
 * successfully, onActivityResult reloads nickname and avatar from the same cache.
 */
package life.dubai.com.mylife.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.ui.activity.CoffersActivity;
import life.dubai.com.mylife.ui.activity.EditDataAcyivity;
import life.dubai.com.mylife.ui.activity.GetCoffersActivity;
import life.dubai.com.mylife.ui.activity.GiftActivity;
import life.dubai.com.mylife.ui.activity.LoginActivity;
import life.dubai.com.mylife.ui.activity.LuckDrawActivity;
import life.dubai.com.mylife.ui.activity.SettingActivity;
import life.dubai.com.mylife.ui.activity.SignActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

public class MeFragment2 extends BaseFragment {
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
    @Bind(R.id.me_luckDraw)
    ImageView luckDraw;
    @Bind(R.id.tv_me_login)
    TextView login;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.setup)
    ImageView setup;
    /**
     * Cached login token. An empty string, the default when nothing is stored, counts as logged
     * out. It is refreshed in initView and at the start of each click.
     */
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_me2;
    }

    @Override
    protected void initView() {
        // The token decides the layout: any non-empty string shows the profile block and settings,
        // while "" shows only the login text.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        //抽奖入口隐藏
        luckDraw.setVisibility(View.GONE);
        if (localToken != null && !"".equals(localToken)) {
            LogUtil.e("initView", "...");
            String petName = CacheUtil.getString(getActivity(), "petName", "");
            String headImg = CacheUtil.getString(getActivity(), "headImg", "");
            String userName = CacheUtil.getString(getActivity(), "userName", "");
            tv_petName.setText(petName);
            me_userName.setText(userName);
            // The avatar URL comes from the cache, so the image shown depends on whatever value
            // was last stored under headImg.
            ImageLoader.getInstance().displayImage(headImg, iv_headImg, ImageLoaderOptions.list_options);
            login.setVisibility(View.INVISIBLE);
            setup.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            setup.setOnClickListener(this);
            tv_petName.setOnClickListener(this);
        } else {
            // The logged-out avatar is a packaged drawable loaded through the same image loader
            // and options used for remote avatars.
            String str="drawable://2130838058";
            ImageLoader.getInstance().displayImage(str, iv_headImg, ImageLoaderOptions.list_options);
            setup.setVisibility(View.INVISIBLE);
            ll_info.setVisibility(View.INVISIBLE);
            login.setVisibility(View.VISIBLE);
            login.setOnClickListener(this);
        }
        // These listeners are set in both states; their handlers in onClick check the token
        // themselves where needed.
        iv_headImg.setOnClickListener(this);
        coffers.setOnClickListener(this);
        getCoffers.setOnClickListener(this);
        gift.setOnClickListener(this);
        sign.setOnClickListener(this);
        luckDraw.setOnClickListener(this);
    }

    /**
     * isVisible works as a login flag: 0 selects the logged-out layout, and any other value the
     * logged-in one. In the logged-out branch the nickname and user name text keep their old
     * values and are only hidden along with ll_info.
     */
    public void setPetNameAndHeadImg(String petName, int isVisible, String headImg, String userName) {
        if (isVisible == 0) {
            LogUtil.e("setPetNameAndHeadImg", "未登录");
            setup.setVisibility(View.INVISIBLE);
            ll_info.setVisibility(View.INVISIBLE);
            login.setVisibility(View.VISIBLE);
            login.setOnClickListener(this);
            String str="drawable://2130838058";
            ImageLoader.getInstance().displayImage(str, iv_headImg, ImageLoaderOptions.list_options);

        } else {
            LogUtil.e("setPetNameAndHeadImg", "已登陆" + "....." + userName);
            login.setVisibility(View.INVISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            setup.setVisibility(View.VISIBLE);
            me_userName.setText(userName);
            setup.setOnClickListener(this);
            tv_petName.setOnClickListener(this);
            iv_headImg.setOnClickListener(this);
            tv_petName.setText(petName);
            ImageLoader.getInstance().displayImage(headImg, iv_headImg, ImageLoaderOptions.list_options);
        }
    }

    @Override
    public void onClick(View v) {
        // Re-reading the token here means a login or logout that happened after initView is
        // honoured without rebuilding the view.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        switch (v.getId()) {
            case R.id.tv_me_login:
                openActivity(LoginActivity.class);
                break;
            case R.id.me_headImg:
                //有token值，跳转
                if ((localToken != null && !"".equals(localToken))) {
                    // Request code 2333 is passed to the edit screen; onActivityResult does not
                    // check it and looks only at the result code.
                    startActivityForResult(new Intent(getActivity(), EditDataAcyivity.class), 2333);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // A nickname tap goes straight to the edit screen with no token check. The nickname
            // only gets a listener in the logged-in state, set in initView or
            // setPetNameAndHeadImg.
            case R.id.me_petName:
                startActivityForResult(new Intent(getActivity(), EditDataAcyivity.class), 2333);
                break;
            case R.id.setup:
                openActivity(SettingActivity.class);
                break;
            // Guarded entries share one pattern: with a token, open the target screen; otherwise
            // show a login toast and open LoginActivity instead.
            case R.id.me_coffers:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(CoffersActivity.class);
                } else {
                    LogUtil.e("请先登录", "请先登录");
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.me_get:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(GetCoffersActivity.class);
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
            case R.id.me_luckDraw:
                if (localToken != null && !"".equals(localToken)) {
                    openActivity(LuckDrawActivity.class);
                } else {
                    ToastUtil.showToast("请先登录~");
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("走到了onActivityResult方法");
        // Any result other than RESULT_OK, including a cancelled edit, leaves the shown profile
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Reads through the application context rather than getActivity(), and refreshes
                // only nickname and avatar; the user name line keeps its earlier text.
                String headImg = CacheUtil.getString(App.getContext(), "headImg", "");
                LogUtil.e("onActivityResult", headImg);
                String petName = CacheUtil.getString(App.getContext(), "petName", "");
                tv_petName.setText(petName);
                ImageLoader.getInstance().displayImage(headImg, iv_headImg, ImageLoaderOptions.list_options);
                break;
            default:
                break;
        }
    }
}
