/*
 * Shows a user's profile page: either the signed-in user's own page or another user's, inside a
 * collapsing header with three paged tabs. Setup runs in a fixed order. First comes the
 * pull-to-refresh listener that shifts the header image. Next comes the scroll listener that fades
 * in the toolbar and pins a second tab indicator. The profile data is loaded last. That data comes
 * from cached values plus several asynchronous HTTP requests whose callbacks fill the bound views.
 * For another user's page, the tab fragments are built only after the detail request returns that
 * user. Taps are routed by onTouch on ACTION_UP and by onClick, both switching on the view id.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FansAndStarBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.bean.UserInfoBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ComFragmentAdapter;
import life.dubai.com.mylife.ui.fragment.UserDataFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ArticleFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ShuoShuoFragment;
import life.dubai.com.mylife.ui.view.ColorFlipPagerTitleView;
import life.dubai.com.mylife.ui.view.JudgeNestedScrollView;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.DeviceUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ScreenUtil;
import life.dubai.com.mylife.utils.StatusBarUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;

/**
 * 个人主页
 */

public class UserInfoActivity2 extends BasicActivity implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.header)
    CircleImageView header;
    @Bind(R.id.focus) // 关注按钮
    ImageView focus;
    @Bind(R.id.rl_bottom_menu) // 底部菜单栏布局
    RelativeLayout bottomMenu;
    @Bind(R.id.star)
    TextView star;
    @Bind(R.id.fans)
    TextView fans;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.pet_name)
    TextView tv_petName;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.private_chat)
    ImageView privateChat;
    @Bind(R.id.gift)
    ImageView gift;
    @Bind(R.id.evaluate)
    ImageView evaluate;
    @Bind(R.id.ll_my_group)
    LinearLayout ll_my_group;
    @Bind(R.id.my_group_img)
    ImageView myGroupImg1;
    @Bind(R.id.my_group_img2)
    ImageView myGroupImg2;
    @Bind(R.id.my_group_name)
    TextView myGroupName1;
    @Bind(R.id.my_group_name2)
    TextView myGroupName2;
    @Bind(R.id.my_group_num)
    TextView myGroupNum1;
    @Bind(R.id.my_group_num2)
    TextView myGroupNum2;
    @Bind(R.id.rl_group_view1)
    RelativeLayout rl_group_view1;
    @Bind(R.id.rl_group_view2)
    RelativeLayout rl_group_view2;
    @Bind(R.id.more_my_group)
    FrameLayout more_my_group;
    @Bind(R.id.ll_window_view)
    LinearLayout ll_window_view;
    @Bind(R.id.tv_window_hint)
    TextView tv_window_hint;
    @Bind(R.id.group_num)
    TextView groupNum;
    @Bind(R.id.joined_group_num)
    TextView joinedGroupNum;

    @Bind(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.toolbar_avatar)
    CircleImageView toolbarAvatar;
    @Bind(R.id.toolbar_username)
    TextView toolbarUsername;
    @Bind(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;
    @Bind(R.id.fl_activity)
    FrameLayout flActivity; // Activity根布局


    /**
     * Half of the current pull-to-refresh header offset. ivHeader is always placed at mOffset -
     * mScrollY, so the pull listener and the scroll listener must keep using that same formula or
     * the image jumps.
     */
    private int mOffset = 0;
    /**
     * The scroll position clamped to the fade distance h (170dp in pixels). It holds the last
     * value written while the previous scroll position was under h.
     */
    private int mScrollY = 0;
    // 工具栏高度,指示器滑到其上方时显示悬停的指示器
    int toolBarPositionY = 0;
    /**
     * Tab labels; label i names the fragment added at position i in initFragment, so the order
     * here must match that list.
     */
    private String[] mTitles = {"动态", "资料", "文章"};
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles. Both indicator adapters take their
     * count and their labels from it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Set only in initUserDetail's success callback. initFragment forwards it to the fragments
     * whenever the page is not the user's own.
     */
    private UserInfoBean.ResultBean.UserBean userBean;

    private int userId; // 用户Id
    /**
     * Either "me" or the value from the intent. It is forced to "me" when the intent's userId
     * equals the cached local id, and every later branch compares against "me".
     */
    private String from;
    /**
     * The viewed user's sex from the detail response. It reads 0 until that response arrives and
     * is forwarded to EvaluateActivity.
     */
    private int sex1;
    /**
     * The cached id of the signed-in user, or 0 when nothing is cached.
     */
    private int localUserId;
    private Long currentMS;
    private float downX;
    private float moveX;
    private float downY;
    private float moveY;
    private boolean isLongClickModule;
    private float xDown;
    private float yDown;
    private boolean isLongClicking;
    /**
     * The cached token, or empty when nobody is signed in. It gates following and chat, and it is
     * appended to the relation request paths.
     */
    private String localToken;

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_info2;
    }

    /**
     * The saved state is ignored; the page is always rebuilt from the intent extras, the cache and
     * the network.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Left empty because initUserInfo, called from initView, starts all of the loading.
     */
    @Override
    public void initData() {

    }

    /**
     * The three steps run in sequence, so the status-bar padding from the first step is already on
     * the toolbar when the second step posts its height measurement.
     */
    private void initView() {


        // 1. 初始化下拉刷新控件
        initHeaderRefresh();

        //2. 顶部悬停
        initTopSuspension();

        // 3. 初始化个人信息
        initUserInfo();


    }

    private String userName;

    private String loginName; // 聊天时要根据LoginName 去发送 以及去获取头像和昵称
    private String targetHeadImg;//聊天对象的头像

    private void initUserInfo() {
        // Reads "from" and "userId" from the launching intent's extras; a missing userId reads as
        // 0.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        userId = bundle.getInt("userId");
        localToken = CacheUtil.getString(this, "localToken", "");
        LogUtil.e("initUserInfo", userId + "...");
        // Must run before the comparison below, because this call is what loads localUserId.
        // Example: with a cached userId of 42 and an intent userId of 42, from becomes "me"
        // whatever the intent said.
        initCacheInfo();
        if (userId == localUserId) {
            from = "me";
        }
        if ("me".equals(from)) {
            //初始化是"me"的数据

            // 点击头像弹出修改个人信息页面
            focus.setVisibility(View.INVISIBLE); // 设置聊天/关注/礼物是不可见的
            // The bottom menu is GONE and gives up its space, whereas focus is INVISIBLE and keeps
            // its slot in the layout.
            bottomMenu.setVisibility(View.GONE);
            // 查询个人信息, 查询粉丝数/关注数/性别/个人签名
            initMyDetail(); // 初始化个人信息
            // 查询我的群/群员数 以及加入的群数
            initMyGroup(localUserId);  // 查询最近创建的群
            // Every request on the own-profile path uses localUserId, not the intent's userId.
            initJoinGroup(localUserId);
            // 初始化fragment界面
            initFragment(localUserId);
            //3.初始化窗口
            initWindow(localUserId);
            // Only the own-profile branch registers this listener, so tapping the avatar opens the
            // edit screen only on one's own page.
            header.setOnTouchListener(this);
        } else {
            // 不是'me'是别人
            focus.setOnTouchListener(this);
            focus.setVisibility(View.VISIBLE);
            // The nickname from the intent. It serves as the chat title until initUserDetail
            // replaces it with the server's value.
            petName = bundle.getString("petName");

            bottomMenu.setVisibility(View.VISIBLE);
            // 设置聊天/关注/礼物是可见的
            privateChat.setOnClickListener(this);
            gift.setOnClickListener(this);
            evaluate.setOnClickListener(this);
            //点击可以聊天
            // 判断是否关注
            if (localToken != null && !"".equals(localToken)) {
                // The relation check is skipped without a token, because the token is part of that
                // request's path.
                initUserRelation();
            }
            // - 查询个人信息/查询粉丝数/关注数/性别/签名
            initUserDetail(userId);
            // initFragment is not called in this branch. initUserDetail calls it once the user
            // bean has arrived, so the fragments receive a non-null userBean.
            initWindow(userId);
            // - 查询群组信息
            initMyGroup(userId);

            //  - 查询加入的群数

            initJoinGroup(userId);

        }
        // These four listeners are set in both branches; onTouch chooses between localUserId and
        // userId by checking from.
        more_my_group.setOnTouchListener(this);
        joinedGroupNum.setOnTouchListener(this);
        star.setOnTouchListener(this);
        fans.setOnTouchListener(this);


    }


    private String petName;
    private String localPetName;
    private String headImg;

    private int localSex;

    private String signature;

    /**
     * 初始化缓存数据
     */
    private void initCacheInfo() {
        // Every key falls back to an empty string or 0. On a device with no cached login,
        // localUserId is 0, and an intent carrying userId 0 would then count as "me".
        localPetName = CacheUtil.getString(this, "petName", "");
        headImg = CacheUtil.getString(this, "headImg", "");
        userName = CacheUtil.getString(this, "userName", "");
        localUserId = CacheUtil.getInt(this, "userId", 0);
        localSex = CacheUtil.getInt(this, "sex", 0);
        signature = CacheUtil.getString(this, "signature", "");
        LogUtil.e("UserInfo", localPetName + localUserId);
    }

    private void initUserDetail(int userId) {
        // Each request in this class sends the user id as a query parameter through asyncGet and
        // updates the views from its callback.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/member/userDetail", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // This is the only request here whose failure shows a toast; the other onError
                // handlers do nothing.
                ToastUtil.showToast("网络异常,请稍后重试~");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initUserDetail", result);
                    UserInfoBean userInfoBean = JsonUtil.parseJsonToBean(result, UserInfoBean.class);
                    // Code 200 is the only success case. Any other code leaves every view as it
                    // was and never builds the fragments.
                    if (userInfoBean.getCode() == 200) {
                        userBean = userInfoBean.getResult().getUser();
                        sex1 = userBean.getSex();
                        fans.setText("粉丝 " + userInfoBean.getResult().getFans());
                        star.setText("关注 " + userInfoBean.getResult().getStar());
                        tv_petName.setText(userBean.getPetName());
                        petName = userBean.getPetName();
                        // A null or empty signature falls back to the placeholder text, by the
                        // same rule initMyDetail uses.
                        if (userBean.getSignature() != null && !"".equals(userBean.getSignature())) {
                            tv_signature.setText(userBean.getSignature());
                        } else {
                            tv_signature.setText("这位宝宝有点懒,暂无个性签名");
                        }
                        targetHeadImg = userBean.getHeadImg();
                        loginName = userBean.getLoginName();
                        Glide.with(UserInfoActivity2.this).load(targetHeadImg).into(header);
                        Glide.with(UserInfoActivity2.this).load(targetHeadImg).into(toolbarAvatar);
                        toolbarUsername.setText(userBean.getPetName());
                        // Sex 0 shows the woman icon; any other value shows the man icon.
                        if (userBean.getSex() == 0) {
                            sex.setImageResource(R.mipmap.othershome_icon_woman);
                        } else {
                            sex.setImageResource(R.mipmap.othershome_icon_man);
                        }
                        // Building the fragments here guarantees userBean is set before it goes
                        // into their arguments. Each successful response, including the one
                        // focus() triggers, installs a new adapter with three new fragments.
                        initFragment(userId);
                    }
                }
            }
        });

    }

    /**
     * 初始化自己的页面:个人头像/粉丝数/关注数/昵称/个性签名/性别
     */
    private void initMyDetail() {
        // The own page draws its name, avatar, sex and signature from the cache, with no detail
        // request. Only the counts come from showFansAndStar.
        LogUtil.e("UserInfo", localPetName);
        Glide.with(this).load(headImg).into(header);
        Glide.with(this).load(headImg).into(toolbarAvatar);
        tv_petName.setText(localPetName);
        toolbarUsername.setText(localPetName);
        if (localSex == 0) {
            sex.setImageResource(R.mipmap.othershome_icon_woman);
        } else {
            sex.setImageResource(R.mipmap.othershome_icon_man);
        }
        if (signature != null && !"".equals(signature)) {
            tv_signature.setText(signature);
        } else {
            tv_signature.setText("这位宝宝有点懒,暂无个性签名");
        }
        showFansAndStar();

    }

    /**
     * 初始化自己的粉丝数和关注数
     */
    private void showFansAndStar() {
        Map<String, Object> params = new HashMap<>();
        // Always queries localUserId, because this is only used for the own page.
        params.put("userId", localUserId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/uDetail/relationAndComments", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initMyDetail", result);
                    FansAndStarBean fansAndStarBean = JsonUtil.parseJsonToBean(result, FansAndStarBean.class);
                    if (fansAndStarBean.getCode() == 200) {
                        fans.setText("粉丝 " + fansAndStarBean.getResult().getFans());
                        star.setText("关注 " + fansAndStarBean.getResult().getStar());
                    }
                }
            }
        });
    }

    /**
     * 初始化加入多少个小组
     *
     * @param userId
     */

    private void initJoinGroup(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // Only the total from this response is used; pageSize 2 merely keeps the returned list
        // short.
        params.put("pageSize", 2);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/type/joinedGroup/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initJoinGroup", result);
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    if (myGroupBean.getCode() == 200) {
                        // Appending "" turns the number into text. setText with an int would be
                        // read as a string resource id.
                        joinedGroupNum.setText(myGroupBean.getResult().getTotal() + "");
                    }
                }
            }
        });

    }

    /**
     * 判断是否关注
     */
    private void initUserRelation() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The token goes in the path and the viewed user's id as a parameter. Result 0 shows the
        // btn_focus image, and any other result shows btn_nofocus.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/userRelation/actionState/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initUserRelation", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (intBean.getCode() == 200) {
                        if (intBean.getResult() == 0) {
                            focus.setImageResource(R.mipmap.othershome_btn_focus);
                        } else {
                            focus.setImageResource(R.mipmap.othershome_btn_nofocus);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化窗口
     */

    private void initWindow(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/information/putWindow", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initWindow", result);
                    final SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    if (selfBean.getCode() == 200) {

                        // A non-empty list hides the hint and shows the container; an empty list
                        // does the reverse.
                        if (selfBean.getResult().getList().size() > 0) {  // 窗口不为0时显示窗口
                            tv_window_hint.setVisibility(View.GONE);
                            ll_window_view.setVisibility(View.VISIBLE);
                        } else {
                            tv_window_hint.setVisibility(View.VISIBLE);
                            ll_window_view.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < selfBean.getResult().getList().size(); i++) {
                            // Each list entry gets its own inflated row, filled with its image and
                            // title and appended to ll_window_view.
                            final View view = LayoutInflater.from(UserInfoActivity2.this).inflate(R.layout.item_window_view, null);
                            LinearLayout ll_window = (LinearLayout) view.findViewById(R.id.ll_window);
                            TextView info = (TextView) view.findViewById(R.id.info);
                            ImageView icon = (ImageView) view.findViewById(R.id.icon);
                            // The placeholder shows while loading. DiskCacheStrategy.NONE keeps
                            // these images out of Glide's disk cache, so they are fetched again on
                            // each load.
                            Glide.with(UserInfoActivity2.this).load(selfBean.getResult().getList().get(i).getTitleImg())
                                    .placeholder(R.mipmap.healthy_community_img_sleep)// 占位符
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(icon);

                            info.setText(selfBean.getResult().getList().get(i).getTitle());
                            ll_window_view.addView(view);
                            // The index is copied into a final local because the anonymous
                            // listener below can only capture final locals.
                            final int finalI = i;
                            ll_window.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Lets the parent scroll view intercept again, so a drag that
                                    // starts on a row can still scroll the page. Returning true
                                    // below keeps this row receiving the gesture until ACTION_UP.
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:// 手指离开屏幕时调用
                                            Log.d("TAG", "ACTION_UP.............");
                                            // On release, the entry is fetched by its captured
                                            // index and opened through openDetailActivity with its
                                            // web URL and the type "article".
                                            SelfBean.ResultBean.ListBean listBean = selfBean.getResult().getList().get(finalI);
                                            openDetailActivity(listBean.getWebUrl(), listBean, "article");
                                            ToastUtil.showToast("点击了" + finalI + "个条目");
                                            break;
                                        case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动时调用
                                            Log.d("TAG", "ACTION_MOVE.............");
                                            break;
                                        case MotionEvent.ACTION_CANCEL:
                                            Log.d("TAG", "ACTION_CANCEL.............");
                                            break;
                                        case MotionEvent.ACTION_DOWN:// 手指点下屏幕时调用
                                            Log.d("TAG", "ACTION_DOWN.............");
                                            // 按下时不处理,松开时再打开
                                            break;
                                    }

                                    return true;
                                }
                            });

                        }

                    }
                }
            }
        });
    }


    /**
     * Holds the result of the latest ownGroup response. Both group-card tap handlers read entries
     * 0 and 1 from it, after checking the list size.
     */
    private MyGroupBean.ResultBean resultBean;

    /**
     * 初始化自己的群组的数据
     */
    private void initMyGroup(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/type/ownGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initMyGroup", result);
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    resultBean = myGroupBean.getResult();
                    // There are three outcomes. With no list, or an empty one, the section is
                    // hidden. With exactly one group, the second card turns INVISIBLE but keeps
                    // its space. With two or more, only the first two are shown, while the heading
                    // shows the total: total 5 gives "创建的小组(5)".
                    if (resultBean != null && resultBean.getList() != null && resultBean.getList().size() > 0) { // 展示创建群的布局
                        groupNum.setText("创建的小组(" + resultBean.getTotal() + ")");
                        ll_my_group.setVisibility(View.VISIBLE);
                        rl_group_view1.setVisibility(View.VISIBLE);
                        // The first card's tap listener is set only when at least one group
                        // exists, and the second card's only in the branch with two or more.
                        rl_group_view1.setOnTouchListener(UserInfoActivity2.this);
                        LogUtil.e("initMyGroup", "1" + resultBean.getList().get(0).getHeadImg() + "..." + resultBean.getList().get(0).getTypeName());
                        if (resultBean.getList().size() == 1) {
                            LogUtil.e("initMyGroup", "2");
                            rl_group_view2.setVisibility(View.INVISIBLE);
                            Glide.with(UserInfoActivity2.this).load(resultBean.getList().get(0).getHeadImg()).into(myGroupImg1);
                            myGroupName1.setText(resultBean.getList().get(0).getTypeName());
                            myGroupNum1.setText(resultBean.getList().get(0).getAmount() + "");
                        } else {
                            LogUtil.e("initMyGroup", "3");
                            rl_group_view2.setVisibility(View.VISIBLE);
                            rl_group_view2.setOnTouchListener(UserInfoActivity2.this);
                            Glide.with(UserInfoActivity2.this).load(resultBean.getList().get(0).getHeadImg()).into(myGroupImg1);
                            myGroupName1.setText(resultBean.getList().get(0).getTypeName());
                            myGroupNum1.setText(resultBean.getList().get(0).getAmount() + "");
                            Glide.with(UserInfoActivity2.this).load(resultBean.getList().get(1).getHeadImg()).into(myGroupImg2);
                            myGroupName2.setText(resultBean.getList().get(1).getTypeName());
                            myGroupNum2.setText(resultBean.getList().get(1).getAmount() + "");
                        }
                    } else {
                        LogUtil.e("initMyGroup", "4");
                        ll_my_group.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 初始化fragmentViewpager
     */
    private void initFragment(int userId) {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The own page passes only from and userId. Another user's page also passes userBean,
        // which is null if this runs before the detail response.
        if ("me".equals(from)) {
            bundle.putString("from", "me");
        } else {
            LogUtil.e("jinlaile ", "2" + (userBean == null));
            bundle.putString("from", "other");
            bundle.putSerializable("userBean", userBean);
        }

        // One Bundle instance becomes the arguments of all three fragments.
        bundle.putInt("userId", userId);

        ShuoShuoFragment shuoShuoFragment = new ShuoShuoFragment();
        UserDataFragment userDataFragment = new UserDataFragment();
        ArticleFragment articleFragment = new ArticleFragment();

        shuoShuoFragment.setArguments(bundle);
        userDataFragment.setArguments(bundle);
        articleFragment.setArguments(bundle);

        fragments.add(shuoShuoFragment);
        fragments.add(userDataFragment);
        fragments.add(articleFragment);

        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit of 10 is above the three pages, so every fragment stays alive once created and
        // is not rebuilt when the user swipes away and back.
        viewPager.setOffscreenPageLimit(10);
        // Both indicators are rebuilt and bound to the same pager, so a tap on either one, or a
        // swipe, keeps the two selections in step.
        initMagicIndicator();
        initMagicIndicatorTitle();
    }


    /**
     * The Handler is created during field initialisation on the activity's thread, so onChange
     * runs there and can touch views. Each change re-measures the pager after the next layout.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            dealWithHuaWei();
        }
    };

    private void initTopSuspension() {
        // The observer is registered only when DeviceUtil's device check passes and a navigation
        // bar is present. It watches the "navigationbar_is_min" system setting, including
        // descendant URIs.
        if (DeviceUtil.isHUAWEI() && DeviceUtil.checkDeviceHasNavigationBar(getApplicationContext())) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationStatusObserver);
        }
        // Posting defers the measurement until the toolbar has been laid out, so getHeight returns
        // its real size instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // The fade distance of 170dp converted to pixels. It is fixed when the listener is
            // created.
            int h = DensityUtil.dp2px(170);
            // Masking with 0x00ffffff keeps mainWhite's RGB and drops its alpha, so the alpha byte
            // can be added on each scroll event.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.mainWhite) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                int yPosition = location[1];
                // Once the in-page indicator's top passes above the toolbar's bottom, the pinned
                // copy is shown, and the custom scroll view is told to stop taking the scroll;
                // both are reversed when it comes back down.
                if (yPosition < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // The fade math. Example with h = 510: at scrollY 255, mScrollY is 255, the button
                // bar's alpha is 0.5 and the toolbar's alpha byte is 255*255/510 = 127, ORed onto
                // the RGB. At scrollY 600 the value is clamped to 510, giving alpha 1 and byte
                // 255. The block is skipped when the previous event was already at or past h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }

                // The white back icon shows only at exactly the top; any scroll at all switches it
                // to black.
                if (scrollY == 0) {
                    ivBack.setImageResource(R.mipmap.back_white);
                } else {
                    ivBack.setImageResource(R.mipmap.back_black);
                }
                // When the block above ran, this stores the clamped value, so reaching h exactly
                // stops further fade updates until the position drops back under h.
                lastScrollY = scrollY;
            }
        });
        // The page starts at scroll 0, so the toolbar and the button bar start fully transparent
        // to match.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);


    }

    private void initHeaderRefresh() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        // Pulling and releasing apply the same update, so the header image and the toolbar follow
        // the refresh header both ways.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // Example: offset 300 gives mOffset 150, so with no scroll the image moves down
                // 150px. percent 0.4 sets the toolbar's alpha to 0.6, and any percent of 1 or more
                // makes it fully transparent.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles across the full width; the pivot of 0.65 sets where
        // the navigator keeps the selected title when it scrolls.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches pages without the smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed 20dp width whatever the title's width, 2dp
                // tall with 3dp rounded ends. The accelerate and decelerate interpolators move the
                // line's two ends at different rates during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Same setup as initMagicIndicator, for the copy pinned under the toolbar; both adapters read
     * the same mDataList, so the labels match.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(UserInfoActivity2.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }


    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Example: with a screen height of 1920, a toolbar of 168 and an indicator of 132, the
        // pager gets 1920 - 168 - 132 + 1 = 1621px. That fills the space below the pinned toolbar
        // and indicator, plus one pixel.
        params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;//１px上拉
        viewPager.setLayoutParams(params);
    }

    private void dealWithHuaWei() {
        // The listener removes itself after its first run, so each settings change causes exactly
        // one re-measure instead of one on every layout pass.
        flActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                dealWithViewPager();
                // 记得高度赋值以后，还要移除掉这个监听
                flActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle for every tap, so extras never carry over between taps.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.evaluate: // 评价
                // sex1 is still 0 if the detail response has not arrived yet.
                bundle.putInt("userId", userId);
                bundle.putInt("sex", sex1);
                openActivity(EvaluateActivity.class, bundle);

                break;

            case R.id.more_my_group:
                if ("me".equals(from)) {
                    bundle.putInt("userId", localUserId);
                    bundle.putString("from", "myGroup");
                    openActivity(MyGroupActivity.class, bundle);
                } else {
                    bundle.putInt("userId", userId);
                    bundle.putString("from", "myGroup");
                    openActivity(MyGroupActivity.class, bundle);
                }
                break;
            case R.id.private_chat:
                // 启动聊天

                if (localToken != null && !"".equals(localToken)) {
                    // loginName is set only by initUserDetail's success. Until then, break leaves
                    // the switch without opening the chat.
                    if (loginName == null) {
                        ToastUtil.showToast("用户信息加载中,请稍后~");
                        break;
                    }
                    // setCurrentUserInfo is called first with the target's id, nickname and
                    // avatar, then with the local user's. A null target avatar is passed as a null
                    // Uri instead of being parsed. startPrivateChat then opens the conversation
                    // with loginName, titled with petName.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginName, petName, targetHeadImg == null ? null : Uri.parse(targetHeadImg)));
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userName, localPetName, Uri.parse(headImg)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startPrivateChat(this, loginName, petName);
                } else {
                    ToastUtil.showToast("请先登录~");
                }
                break;
            case R.id.rl_group_view1:
                // The size checks keep the card from reading an index the current list does not
                // have.
                if (resultBean != null) {
                    if (resultBean.getList().size() > 0) {
                        bundle.putString("typeName", resultBean.getList().get(0).getTypeName());
                        bundle.putInt("groupId", resultBean.getList().get(0).getId());
                        bundle.putString("content", resultBean.getList().get(0).getContent());
                        openActivity(GroupActivity.class, bundle);// 跳转到小组信息界面
                    }
                }

                break;
            case R.id.rl_group_view2: // 用户进入小组
                if (resultBean != null) {
                    if (resultBean.getList().size() > 1) {
                        bundle.putString("typeName", resultBean.getList().get(1).getTypeName());
                        bundle.putInt("groupId", resultBean.getList().get(1).getId());
                        bundle.putString("content", resultBean.getList().get(1).getContent());
                        openActivity(GroupActivity.class, bundle);// 跳转到小组信息界面
                    }
                }


                break;
        }
    }


    /**
     * 关注
     */
    private void focus() {
        // Without a token, nothing is sent and the user is only asked to sign in.
        if (localToken != null && !"".equals(localToken)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/userRelation/takeAction/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) throws Exception {
                    if (result != null) {
                        LogUtil.e("focus", result);
                        IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                        // This mapping is the reverse of initUserRelation's: result 0 shows
                        // btn_nofocus, and anything else shows btn_focus.
                        if (intBean.getResult() == 0) {
                            focus.setImageResource(R.mipmap.othershome_btn_nofocus);
                        } else {
                            focus.setImageResource(R.mipmap.othershome_btn_focus);
                        }
                        // Reloads the detail so the fan and follow counts reflect the change. That
                        // also rebuilds the tab fragments.
                        initUserDetail(userId);
                    }
                }
            });
        } else {
            ToastUtil.showToast("请先登录~");
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lets the parent intercept again, so a drag that starts on one of these views can still
        // scroll the page.
        v.getParent().requestDisallowInterceptTouchEvent(false);
        Bundle bundle = new Bundle();
        // Returns true for every action, so the view keeps receiving the gesture through to
        // ACTION_UP. Only ACTION_UP triggers anything.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:// 手指离开屏幕时调用
                Log.d("TAG", "ACTION_UP.............");
                switch (v.getId()) {
                    // focus receives touches only on another user's page, and header only on the
                    // own page, matching the branches in initUserInfo.
                    case R.id.focus://            关注

                        focus();

                        break;
                    case R.id.header:// 编辑个人信息
                        openActivity(EditUserInfoActivity2.class);
                        break;
                    case R.id.rl_group_view1: // 用户进入小组
                        if (resultBean != null) {
                            if (resultBean.getList().size() > 0) {
                                bundle.putString("typeName", resultBean.getList().get(0).getTypeName());

                                bundle.putInt("groupId", resultBean.getList().get(0).getId());
                                bundle.putString("content", resultBean.getList().get(0).getContent());
                                openActivity(GroupActivity.class, bundle);// 跳转到小组信息界面
                            }
                        }


                        break;
                    case R.id.rl_group_view2: // 用户进入小组
                        if (resultBean != null) {
                            if (resultBean.getList().size() > 1) {
                                bundle.putString("typeName", resultBean.getList().get(1).getTypeName());
                                bundle.putInt("groupId", resultBean.getList().get(1).getId());
                                bundle.putString("content", resultBean.getList().get(1).getContent());
                                openActivity(GroupActivity.class, bundle);// 跳转到小组信息界面
                            }
                        }

                        break;
                    case R.id.more_my_group:
                        if ("me".equals(from)) {

                            bundle.putInt("userId", localUserId);
                            bundle.putString("from", "myGroup");
                            openActivity(MyGroupActivity.class, bundle);
                        } else {
                            bundle.putInt("userId", userId);
                            bundle.putString("from", "myGroup");
                            openActivity(MyGroupActivity.class, bundle);
                        }
                        break;
                    // The star, fans and joined-group cases follow one pattern. The own page
                    // passes localUserId and the viewed page passes userId. The "from" extra
                    // ("star", "fans" or "joined") tells the opened screen which list to show.
                    case R.id.star:
                        // 跳转到关注的人
                        if ("me".equals(from)) {
                            LogUtil.e("more_my_group", "1");
                            bundle.putInt("userId", localUserId);
                            bundle.putString("from", "star");
                            openActivity(FansActivity.class, bundle);
                        } else {
                            LogUtil.e("more_my_group", "2" + userId + "...." + localUserId);
                            bundle.putInt("userId", userId);
                            bundle.putString("from", "star");
                            openActivity(FansActivity.class, bundle);
                        }
                        ToastUtil.showToast("star");
                        break;
                    case R.id.fans: //跳转到粉丝
                        if ("me".equals(from)) {
                            LogUtil.e("more_my_group", "1");
                            bundle.putInt("userId", localUserId);
                            bundle.putString("from", "fans");
                            openActivity(FansActivity.class, bundle);
                        } else {
                            LogUtil.e("more_my_group", "2" + userId + "...." + localUserId);
                            bundle.putInt("userId", userId);
                            bundle.putString("from", "fans");
                            openActivity(FansActivity.class, bundle);
                        }
                        ToastUtil.showToast("fans");
                        break;
                    case R.id.joined_group_num:  // 查看加入的小组
                        if ("me".equals(from)) {
                            LogUtil.e("more_my_group", "1");
                            bundle.putInt("userId", localUserId);
                            bundle.putString("from", "joined");
                            openActivity(MyGroupActivity.class, bundle);
                        } else {
                            LogUtil.e("more_my_group", "2" + userId + "...." + localUserId);
                            bundle.putInt("userId", userId);
                            bundle.putString("from", "joined");
                            openActivity(MyGroupActivity.class, bundle);
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动时调用
                Log.d("TAG", "ACTION_MOVE.............");
                break;
            case MotionEvent.ACTION_DOWN:// 手指点下屏幕时调用
                Log.d("TAG", "ACTION_DOWN.............");
                // 按下时不处理,松开时再处理
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("TAG", "ACTION_CANCEL.............");
                break;
        }
        return true;
    }

}
