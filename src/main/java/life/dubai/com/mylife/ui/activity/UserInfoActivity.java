/*
 * Shows a member's profile page, either the logged-in user's own ("me") or another member's, built
 * from Intent extras, values cached by CacheUtil and several independent asynchronous
 * MyOkHttpClient requests. initView starts initUserInfo, which picks the mode and starts requests
 * whose callbacks fill the header, counts, group cards, showcase rows, brand title and the
 * four-tab pager. Those callbacks write shared fields such as userBean, resultBean, listBean and
 * loginName, which onClick reads later. A gift popup, a balance query and a give-gift POST form a
 * second flow, and EventBus UserInfoEvents refresh parts of the own-profile view.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.FansAndStarBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.bean.UserInfoBean;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GiftItemAdapter;
import life.dubai.com.mylife.ui.adapter.GiftPagerAdapter;
import life.dubai.com.mylife.ui.fragment.UserDataFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ArticleFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.IdleFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ShuoShuoFragment;
import life.dubai.com.mylife.ui.view.CustomViewPager;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for its own views and for views inside the gift popup and the
 * shortage dialog, so every clickable ID is handled in the one onClick switch.
 */
public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.focus)
    ImageView focus;
    @Bind(R.id.rl_bottom_menu)
    RelativeLayout bottomMenu;
    @Bind(R.id.star)
    TextView star;
    @Bind(R.id.fans)
    TextView fans;
    @Bind(R.id.gift_num)
    TextView giftNum;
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
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.red_brand)
    ImageView redBrand;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Profile being shown, read from the "userId" extra; it is the target of follow, gift and
     * evaluate actions and is never reassigned after initUserInfo.
     */
    private int userId;
    /**
     * Mode flag: "me" selects the own-profile branches throughout; any other value, including
     * null, is treated as another member's profile.
     */
    private String from;
    private String headImg;
    /**
     * Owned groups from the last initMyGroup response; the rl_group_view clicks read items 0 and 1
     * from it.
     */
    private MyGroupBean.ResultBean resultBean;
    /**
     * Stays null until initUserDetail succeeds; initFragment passes it to the fragments, and the
     * tv_title click reads it.
     */
    private UserInfoBean.ResultBean.UserBean userBean;
    private String targetHeadImg;
    private String userName;
    private String localPetName;
    private String petName;
    private String loginName;
    /**
     * Cached id of the logged-in user, 0 by default; compared with userId to force "me" mode.
     */
    private int localUserId;
    private int localSex;
    private int sex1;
    private String signature;
    private String fond;
    private String localToken;
    /**
     * Brand flag read from the cache for the own profile: 1 shows the brand title and opens the
     * brand article, 2 opens SelfBrandActivity, other values do neither.
     */
    private int personalBrand;
    /**
     * Latest brand article from selectSelfBrand2, opened by the tv_title click; listBean1 below
     * holds the one selectSelfBrand opens directly.
     */
    private SelfBean.ResultBean.ListBean listBean;
    private SelfBean.ResultBean.ListBean listBean1;

    @Bind(R.id.viewpager)
    CustomViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Rebuilt on every initFragment call, because initUserDetail can run again after a follow or a
     * gift.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private ViewPager myViewPager;
    private LinearLayout ll_dots;
    private TextView zsNum, jd_num;
    /**
     * Gift chosen in the popup, in 1..32, with 0 meaning none chosen; giveGift refuses to send
     * while it is 0.
     */
    private int gift_id;
    /**
     * Icon resource IDs from R.array.gift_panel_icon, eight per page, filled each time the popup
     * opens.
     */
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    /**
     * One GridView per gift page; it gives both the page count for the dots and the pages of the
     * ViewPager.
     */
    private List<View> mGridViews = new ArrayList<>();
    private ArrayList<ImageView> dotsList;
    /**
     * Kept so the btn_know click can dismiss the dialog shown by giveGift.
     */
    private AlertDialog dialog;
    /**
     * Three distinct request codes, so a result can be told apart by the screen that was started
     * and by how the recharge screen was reached.
     */
    private static final int GET_JD = 789;
    private static final int RECHARGE_ZS = 456;
    private static final int RECHARGE_ZS_DIRECT = 654;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_info;
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initUserInfo();
    }

    private void init() {

    }

    /**
     * Reads the launching extras, decides between own and other profile, then starts the requests
     * for that mode. It assumes the Intent carries extras, since the bundle is used without a
     * check.
     */
    private void initUserInfo() {
        Bundle bundle = this.getIntent().getExtras();
        from = bundle.getString("from");
        userId = bundle.getInt("userId");
        localToken = CacheUtil.getString(this, "localToken", "");
        LogUtil.e("initUserInfo", userId + ":////");
        // Must run before the comparison below, because localUserId comes from the cache.
        initCacheInfo();
        // Opening one's own profile as another member's still gets the own-profile layout. An
        // Intent with no userId extra reads as 0, which also equals the cached default when no
        // user is stored.
        if (userId == localUserId) {
            from = "me";
        }

        // Own profile: the follow button and the bottom chat/gift/evaluate bar are hidden, the
        // details come from the cache, and only header clicks lead to editing.
        if ("me".equals(from)) {
            focus.setVisibility(View.INVISIBLE);
            bottomMenu.setVisibility(View.GONE);
            initMyDetail();
            initMyGroup(localUserId);
            initJoinGroup(localUserId);
            // In this branch the fragments can be built at once; for another member initFragment
            // waits for initUserDetail, which needs userBean first.
            initFragment(localUserId);
            initWindow(localUserId);

            header.setOnClickListener(this);
        } else {
            petName = bundle.getString("petName");
            focus.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            privateChat.setOnClickListener(this);
            gift.setOnClickListener(this);
            evaluate.setOnClickListener(this);
            focus.setOnClickListener(this);
            // The follow state is only asked for when a token is cached, since the request path
            // carries the token.
            if (localToken != null && !"".equals(localToken)) {
                initUserRelation();
            }
            initUserDetail(userId);
            initWindow(userId);
            initMyGroup(userId);
            initJoinGroup(userId);
        }

        // These listeners are set in both modes; onClick picks localUserId or userId according to
        // from.
        more_my_group.setOnClickListener(this);
        joinedGroupNum.setOnClickListener(this);
        star.setOnClickListener(this);
        fans.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        giftNum.setOnClickListener(this);
    }

    /**
     * Asks for the current follow state toward userId and picks the follow button image; a result
     * of 0 selects othershome_btn_focus, any other value selects othershome_btn_nofocus. Network
     * errors are ignored, leaving the image from the layout.
     */
    private void initUserRelation() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/userRelation/actionState/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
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
     * Only the total is displayed, so pageSize 2 keeps the returned list small; the count lands in
     * joinedGroupNum.
     */
    private void initJoinGroup(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageSize", 2);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/joinedGroup/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initJoinGroup", result);
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    if (myGroupBean.getCode() == 200) {
                        joinedGroupNum.setText("" + myGroupBean.getResult().getTotal());
                    }
                }
            }
        });
    }

    /**
     * Fetches the showcase items for userId and adds one tappable row per item to ll_window_view,
     * or shows a mode-specific hint when the list is empty. Rows are appended without clearing, so
     * a caller that refreshes (event 8) must call removeAllViews first or rows would repeat.
     */
    private void initWindow(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/putWindow", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initWindow", result);
                    final SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);

                    if (selfBean.getCode() == 200) {
                        // Exactly one of the hint and the row container is visible at a time.
                        if (selfBean.getResult().getList().size() > 0) {
                            tv_window_hint.setVisibility(View.GONE);
                            ll_window_view.setVisibility(View.VISIBLE);
                        } else {
                            tv_window_hint.setVisibility(View.VISIBLE);
                            ll_window_view.setVisibility(View.GONE);

                            if ("me".equals(from)) {
                                tv_window_hint.setText("可以将自己喜欢的作品加入橱窗哦~");
                            } else {
                                tv_window_hint.setText("橱窗暂时无推荐的作品~");
                            }
                        }

                        // Each item gets a freshly inflated item_window_view row whose inner
                        // ll_window opens the item as an article.
                        for (int i = 0; i < selfBean.getResult().getList().size(); i++) {
                            View view = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.item_window_view, null);

                            LinearLayout ll_window = (LinearLayout) view.findViewById(R.id.ll_window);
                            TextView info = (TextView) view.findViewById(R.id.info);
                            ImageView icon = (ImageView) view.findViewById(R.id.icon);

                            // titleImg can hold several comma-separated images; only the first is
                            // shown. For "a.jpg,b.jpg" split[0] is "a.jpg", and a value with no
                            // comma is used whole.
                            String[] split = selfBean.getResult().getList().get(i).getTitleImg().split(",");
                            Glide.with(UserInfoActivity.this)
                                    .load(split[0])
                                    .placeholder(R.mipmap.healthy_community_img_sleep)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(icon);
                            info.setText(selfBean.getResult().getList().get(i).getTitle());

                            ll_window_view.addView(view);
                            // Copies the loop index into a final local so the click listener opens
                            // the item this row was built for.
                            final int finalI = i;
                            ll_window.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SelfBean.ResultBean.ListBean listBean = selfBean.getResult().getList().get(finalI);
                                    openDetailActivity(listBean.getWebUrl(), listBean, "article");
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshes parts of the own profile when other screens post a UserInfoEvent: codes 1 and 5
     * reload the cache and redraw the details, 13 reloads the cache and refetches the brand title,
     * 8 rebuilds the showcase. Other codes, including the 9 that giveGift posts, fall through
     * without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getFrom() + "....." + event.getMsg());
        // These events concern only the logged-in user, so another member's page ignores them.
        if (!"me".equals(from)) return;
        switch (event.getFrom()) {
            case 1:
                initCacheInfo();
                initMyDetail();
                break;
            case 5:
                initCacheInfo();
                initMyDetail();
                break;
            case 13:
                LogUtil.e("initCache", "13");
                initCacheInfo();
                selectSelfBrand2(localUserId);
                break;
            case 8:
                LogUtil.e("onEventMainThread", "8");
                // Clears the old rows first, because initWindow only appends.
                ll_window_view.removeAllViews();
                initWindow(localUserId);
                break;
        }
    }

    /**
     * Unregisters so EventBus no longer delivers events to this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the logged-in user's stored profile into fields; the defaults ("" and 0) apply when
     * nothing has been saved.
     */
    private void initCacheInfo() {
        localPetName = CacheUtil.getString(this, "petName", "");
        personalBrand = CacheUtil.getInt(this, "personalBrand", 0);
        headImg = CacheUtil.getString(this, "headImg", "");
        userName = CacheUtil.getString(this, "userName", "");
        localUserId = CacheUtil.getInt(this, "userId", 0);
        localSex = CacheUtil.getInt(this, "sex", 0);
        signature = CacheUtil.getString(this, "signature", "");
        fond = CacheUtil.getString(this, "fond", "");
        LogUtil.e("UserInfo", localPetName + "...." + headImg);
    }

    /**
     * Fills the header area from cached fields only, then asks the server for the follow, fan and
     * gift counts. The red brand icon is always shown on the own profile; its click decides what
     * to open from personalBrand.
     */
    private void initMyDetail() {
        LogUtil.e("UserInfo", localPetName);
        redBrand.setVisibility(View.VISIBLE);
        redBrand.setOnClickListener(this);

        Glide.with(this).load(headImg).into(header);
        tv_petName.setText(localPetName);

        // A sex value of 0 shows the woman icon and any other value the man icon.
        if (localSex == 0) {
            sex.setImageResource(R.mipmap.othershome_icon_woman);
        } else {
            sex.setImageResource(R.mipmap.othershome_icon_man);
        }

        // An empty or null signature is replaced by a fixed placeholder line.
        if (signature != null && !"".equals(signature)) {
            tv_signature.setText(signature);
        } else {
            tv_signature.setText("这位宝宝有点懒,暂无个性签名");
        }

        // A brand title is only fetched when the cached flag is 1; otherwise the title slot stays
        // hidden but keeps its space.
        if (personalBrand == 1) {
            selectSelfBrand2(localUserId);
        } else {
            tv_title.setVisibility(View.INVISIBLE);
        }
        showFansAndStar();
    }

    /**
     * Sets the fans, following and gift labels for the logged-in user; initUserDetail sets the
     * same three labels from its own response when viewing another member.
     */
    private void showFansAndStar() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", localUserId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/uDetail/relationAndComments", params, new MyOkHttpClient.HttpCallBack() {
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
                        giftNum.setText("礼物 " + fansAndStarBean.getResult().getGiftNum());
                    }
                }
            }
        });
    }

    /**
     * Fills up to two group cards from the owned groups of userId: with one group the second card
     * is hidden, with two or more the first two are shown and the header shows the total. An empty
     * or null list hides the whole section.
     */
    private void initMyGroup(int userId) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/ownGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initMyGroup", result);
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    // Stored before the checks so the card clicks in onClick can reach the same
                    // items later.
                    resultBean = myGroupBean.getResult();
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        groupNum.setText("创建的小组(" + resultBean.getTotal() + ")");
                        ll_my_group.setVisibility(View.VISIBLE);
                        rl_group_view1.setVisibility(View.VISIBLE);
                        rl_group_view1.setOnClickListener(UserInfoActivity.this);
                        LogUtil.e("initMyGroup", "1" + resultBean.getList().get(0).getHeadImg() + "..." + resultBean.getList().get(0).getTypeName());
                        // With exactly one group only slot 1 gets a click listener; slot 2 stays
                        // hidden.
                        if (resultBean.getList().size() == 1) {
                            LogUtil.e("initMyGroup", "2");
                            rl_group_view2.setVisibility(View.GONE);
                            Glide.with(UserInfoActivity.this).load(resultBean.getList().get(0).getHeadImg()).into(myGroupImg1);
                            myGroupName1.setText(resultBean.getList().get(0).getTypeName());
                            myGroupNum1.setText("" + resultBean.getList().get(0).getAmount());
                        } else {
                            LogUtil.e("initMyGroup", "3");
                            rl_group_view2.setVisibility(View.VISIBLE);
                            rl_group_view2.setOnClickListener(UserInfoActivity.this);
                            Glide.with(UserInfoActivity.this).load(resultBean.getList().get(0).getHeadImg()).into(myGroupImg1);
                            myGroupName1.setText(resultBean.getList().get(0).getTypeName());
                            myGroupNum1.setText("" + resultBean.getList().get(0).getAmount());
                            Glide.with(UserInfoActivity.this).load(resultBean.getList().get(1).getHeadImg()).into(myGroupImg2);
                            myGroupName2.setText(resultBean.getList().get(1).getTypeName());
                            myGroupNum2.setText("" + resultBean.getList().get(1).getAmount());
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
     * Loads another member's profile, then builds the fragments. It is called from initUserInfo,
     * again after a follow toggle and again after a successful gift, so the counts refresh and the
     * pager is rebuilt each time.
     */
    private void initUserDetail(final int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/member/userDetail", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initUserDetail", result);
                    UserInfoBean userInfoBean = JsonUtil.parseJsonToBean(result, UserInfoBean.class);
                    if (userInfoBean.getCode() == 200) {
                        // These fields feed later actions: sex1 goes to EvaluateActivity, and
                        // petName, targetHeadImg and loginName are used to start a private chat.
                        userBean = userInfoBean.getResult().getUser();
                        sex1 = userBean.getSex();
                        fans.setText("粉丝 " + userInfoBean.getResult().getFans());
                        star.setText("关注 " + userInfoBean.getResult().getStar());
                        giftNum.setText("礼物 " + userInfoBean.getResult().getGiftNum());
                        tv_petName.setText(userBean.getPetName());
                        petName = userBean.getPetName();
                        if (userBean.getSignature() != null && !"".equals(userBean.getSignature())) {
                            tv_signature.setText(userBean.getSignature());
                        } else {
                            tv_signature.setText("这位宝宝有点懒,暂无个性签名");
                        }

                        targetHeadImg = userBean.getHeadImg();
                        loginName = userBean.getLoginName();
                        Glide.with(UserInfoActivity.this).load(targetHeadImg).into(header);

                        if (userBean.getSex() == 0) {
                            sex.setImageResource(R.mipmap.othershome_icon_woman);
                        } else {
                            sex.setImageResource(R.mipmap.othershome_icon_man);
                        }

                        // Brand flag 1 reveals the red brand icon and fetches the title; any other
                        // value hides both.
                        if (userBean.getPersonalBrand() == 1) {
                            redBrand.setVisibility(View.VISIBLE);
                            redBrand.setOnClickListener(UserInfoActivity.this);
                            selectSelfBrand2(userId);
                        } else {
                            tv_title.setVisibility(View.INVISIBLE);
                            redBrand.setVisibility(View.INVISIBLE);
                        }
                        // Called only after userBean is set, so initFragment's "other" branch can
                        // put it in the fragment arguments.
                        initFragment(userId);
                    }

                }
            }
        });
    }

    /**
     * Builds the four profile tabs and attaches them to viewPager and tabLayout. One Bundle is
     * shared as the arguments of all four fragments.
     */
    private void initFragment(int userId) {
        // Clears first so that a repeated call does not pile up fragments from earlier builds.
        mFragments.clear();
        Bundle bundle = new Bundle();
        if ("me".equals(from)) {
            bundle.putString("from", "me");
        } else {
            LogUtil.e("jinlaile ", "2" + (userBean == null));
            bundle.putString("from", "other");
            bundle.putSerializable("userBean", userBean);
        }
        bundle.putInt("userId", userId);
        // The own profile uses the cached nickname; another member's uses the one set by
        // initUserDetail, or the "petName" extra if that has not yet returned.
        bundle.putString("petName", "me".equals(from) ? localPetName : petName);

        UserDataFragment userDataFragment = new UserDataFragment();
        ShuoShuoFragment shuoShuoFragment = new ShuoShuoFragment();
        ArticleFragment articleFragment = new ArticleFragment();
        IdleFragment idleFragment = new IdleFragment();

        shuoShuoFragment.setArguments(bundle);
        userDataFragment.setArguments(bundle);
        articleFragment.setArguments(bundle);
        idleFragment.setArguments(bundle);

        // Tab order is fixed by this list: getPageTitle takes titles from User_Data_Tab by the
        // same position, so that array's order must match.
        mFragments.add(shuoShuoFragment);
        mFragments.add(userDataFragment);
        mFragments.add(articleFragment);
        mFragments.add(idleFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return CommonUtil.getStringArray(R.array.User_Data_Tab)[position];
            }
        };

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps the three pages next to the shown one alive as well, so with four
        // tabs every fragment stays alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Handles clicks for the profile layout, the gift popup and the shortage dialog in one switch.
     * A new Bundle is made per click; cases that need none simply do not use it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.header:
                openActivity(EditUserInfoActivity2.class);
                break;
            case R.id.private_chat:
                if (localToken != null && !"".equals(localToken)) {
                    // loginName is set only by initUserDetail, so a chat cannot start until the
                    // member's detail has loaded.
                    if (loginName == null) break;
                    UserInfo userInfo1 = new UserInfo(loginName, petName, targetHeadImg == null ? null : Uri.parse(targetHeadImg));
                    RongIM.getInstance().setCurrentUserInfo(userInfo1);
                    UserInfo userInfo = new UserInfo(userName, localPetName, Uri.parse(headImg));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startPrivateChat(this, loginName, petName);
                } else {
                    ToastUtil.showToast("请先登录~");
                }
                break;
            case R.id.gift:
                showGiftPopUpWindow();
                break;
            // The giving button sits inside the gift popup, which sets this activity as its
            // listener.
            case R.id.giving:
                giveGift();
                break;
            case R.id.evaluate:
                bundle.putInt("userId", userId);
                bundle.putInt("sex", sex1);
                openActivity(EvaluateActivity.class, bundle);
                break;
            case R.id.rl_group_view1:

                // Returns early when no groups were loaded; the second card checks for more than
                // one item below.
                if (resultBean == null || resultBean.getList().size() <= 0) return;
                bundle.putString("typeName", resultBean.getList().get(0).getTypeName());
                bundle.putInt("groupId", resultBean.getList().get(0).getId());
                bundle.putString("content", resultBean.getList().get(0).getContent());
                openActivity(GroupActivity.class, bundle);
                break;
            case R.id.rl_group_view2:
                if (resultBean == null || resultBean.getList().size() <= 1) return;
                bundle.putString("typeName", resultBean.getList().get(1).getTypeName());
                bundle.putInt("groupId", resultBean.getList().get(1).getId());
                bundle.putString("content", resultBean.getList().get(1).getContent());
                openActivity(GroupActivity.class, bundle);
                break;
            // Own profile: flag 1 checks that the brand article exists via BrandExist and flag 2
            // opens SelfBrandActivity. Another member's profile always goes through BrandExist for
            // that member.
            case R.id.red_brand:
                LogUtil.e("red_brand", "走到了" + personalBrand);
                if ("me".equals(from)) {
                    if (personalBrand == 1) {
                        LogUtil.e("red_brand", "买过");
                        BrandExist(localUserId);
                    } else if (personalBrand == 2) {
                        LogUtil.e("red_brand", "没买过");

                        openActivity(SelfBrandActivity.class);
                    }

                } else {
                    BrandExist(userId);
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
            case R.id.star:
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

                break;
            case R.id.fans:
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

                break;
            case R.id.gift_num:
                if ("me".equals(from)) {
                    bundle.putInt("userId", localUserId);
                    bundle.putInt("localId", localUserId);
                    openActivity(MoreGiftActivity.class, bundle);
                } else {
                    bundle.putInt("userId", userId);
                    bundle.putInt("localId", localUserId);
                    openActivity(MoreGiftActivity.class, bundle);
                }
                break;
            case R.id.joined_group_num:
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
            case R.id.focus:
                focus();
                break;
            // Opens the brand article stored by selectSelfBrand2; the title is only visible after
            // that call has filled listBean.
            case R.id.tv_title:
                if ("me".equals(from)) {
                    if (personalBrand == 1) {
                        openDetailActivity(listBean.getWebUrl(), listBean, "article");
                    }
                } else {
                    if (userBean.getPersonalBrand() == 1) {
                        openDetailActivity(listBean.getWebUrl(), listBean, "article");
                    }
                }

                break;
            // The btn_getJd, btn_rechargeZs and btn_know views sit in the dialog from giveGift;
            // btn_recharge sits in the gift popup.
            case R.id.btn_getJd:
                Intent intent1 = new Intent(this, GetJdActivity.class);
                startActivityForResult(intent1, GET_JD);
                break;
            case R.id.btn_rechargeZs:
                Intent intent2 = new Intent(this, ZsRechargeActivity.class);
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.btn_recharge:
                if (localToken != null && !"".equals(localToken)) {
                    Intent intent3 = new Intent(this, ZsRechargeActivity.class);
                    startActivityForResult(intent3, RECHARGE_ZS_DIRECT);
                } else {
                    ToastUtil.showToast("请先登陆,才能充值~");
                }
                break;
            case R.id.btn_know:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Asks whether userId has a brand article. With 0 the own profile goes to
     * Posted_Self_brand_Activity to write one and another member's page hides the red icon; any
     * other value opens the article through selectSelfBrand.
     */
    private void BrandExist(final int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/brandExist", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("BrandExist", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);

                    if (intBean.getCode() == 200) {
                        // The same 0 result acts differently by mode: the owner is prompted to
                        // write one, a visitor just loses the icon.
                        if (intBean.getResult() == 0) {
                            if ("me".equals(from)) {
                                Intent intent = new Intent(UserInfoActivity.this, Posted_Self_brand_Activity.class);
                                intent.putExtra("from", "article");
                                intent.putExtra("selfBrand", "selfBrand");
                                startActivity(intent);
                            } else {
                                redBrand.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            selectSelfBrand(userId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the brand article list for userId and opens its first entry at once, keeping it in
     * listBean1.
     */
    private void selectSelfBrand(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/selectBrandArticle/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("red_brand_aa", result);
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    if (selfBean.getCode() == 200) {
                        List<SelfBean.ResultBean.ListBean> list = selfBean.getResult().getList();
                        listBean1 = list.get(0);
                        LogUtil.e("red_brand", listBean1.getHeadImg() + "....." + listBean1.getWebUrl());
                        openDetailActivity(listBean1.getWebUrl(), listBean1, "article");
                    }
                }
            }
        });
    }

    /**
     * Same request as selectSelfBrand, but it only stores the first entry in listBean and shows
     * its title in tv_title, hiding the title when the list is empty or null. The tv_title click
     * later opens this stored entry.
     */
    private void selectSelfBrand2(int userId) {


        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/selectBrandArticle/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("red_brand", result);
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    if (selfBean.getCode() == 200) {
                        List<SelfBean.ResultBean.ListBean> list = selfBean.getResult().getList();
                        if (list == null || list.isEmpty()) {
                            tv_title.setVisibility(View.INVISIBLE);
                            return;
                        }
                        listBean = list.get(0);
                        LogUtil.e("red_brand", listBean.getHeadImg() + "....." + listBean.getWebUrl() + "" + listBean.getTitle());
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("" + listBean.getTitle());
                    }
                }
            }
        });
    }

    /**
     * Toggles following of userId, which needs a token; without one it only shows a login hint.
     */
    private void focus() {

        if (localToken != null && !"".equals(localToken)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);

            MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/userRelation/takeAction/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("网络异常,请稍后重试~");
                }

                @Override
                public void onSuccess(Request request, String result) throws Exception {
                    if (result != null) {
                        LogUtil.e("focus", result);
                        IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                        // The icon is set from the result of the toggle call; a result of 0 shows
                        // othershome_btn_nofocus.
                        if (intBean.getResult() == 0) {
                            focus.setImageResource(R.mipmap.othershome_btn_nofocus);
                        } else {
                            focus.setImageResource(R.mipmap.othershome_btn_focus);
                        }
                        // Reloads the member's detail so the fan count reflects the change.
                        initUserDetail(userId);
                    }
                }
            });
        } else {
            ToastUtil.showToast("请先登录~");
        }


    }

    /**
     * Builds and shows the gift picker at the bottom of rootView: four GridView pages of eight
     * icons in a ViewPager, a dot per page, and the balance when logged in. Everything is
     * re-created on each call, and the view fields zsNum, jd_num and ll_dots are overwritten with
     * this popup's views.
     */
    private void showGiftPopUpWindow() {
        // 设置一个PopupWindow的布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_gift_puw, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setContentView(view);

        // Shown before the lookups below; the content view is already set, so the views can still
        // be found.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        myViewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        myViewPager.addOnPageChangeListener(new MyOnPageChangeListener());


        ImageView giving = ((ImageView) view.findViewById(R.id.giving));
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);
        if (localToken != null && !"".equals(localToken)) {
            showBalance(zsNum, jd_num);
        }
        // Reset each time the popup opens, so a gift chosen in an earlier popup is not sent by
        // accident.
        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits the first 32 icons into four pages of eight: indexes 0–7 go to page one, 8–15 to
        // page two, 16–23 to page three and 24–31 to page four.
        for (int i = 0; i < 32; i++) {
            if (i < 8) {
                mPagerOneData.add(typedArray.getResourceId(i, 0));
            } else if (i >= 8 && i < 16) {
                mPagerTwoData.add(typedArray.getResourceId(i, 0));
            } else if (i >= 16 && i < 24) {
                mPagerThreeData.add(typedArray.getResourceId(i, 0));
            } else if (i >= 24 && i < 32) {
                mPagerFourData.add(typedArray.getResourceId(i, 0));
            }
        }

        typedArray.recycle();

        View itemView1 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView1 = (GridView) itemView1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gift ids run 1..32 across pages: id = position + 1 + 8 × page index. For example
                // the third icon (position 2) on page three gives 2 + 1 + 16 = 19.
                gift_id = position + 1;
            }
        });


        View itemView2 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView2 = (GridView) itemView2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 8;
            }
        });

        View itemView3 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView3 = (GridView) itemView3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 16;
            }
        });

        View itemView4 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView4 = (GridView) itemView4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 24;
            }
        });

        // Cleared first because the list is refilled each time the popup opens.
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);

        // Needs mGridViews filled, since one dot is made per page.
        initDots();
        myViewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }


    /**
     * Adds one dot per gift page to ll_dots, with the first marked as focused, and rebuilds
     * dotsList so its indexes match the pages. ll_dots belongs to the newly inflated popup, so
     * dots from an earlier popup are not reused.
     */
    private void initDots() {
        LogUtil.e("initDots", "initDots");
        dotsList = new ArrayList<ImageView>();
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots", "进来了");
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots));
            } else {
                imageView.setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_normal_dots));
            }
            // Each dot is 10dp square with 5dp on each side, converted to pixels for the current
            // screen density.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 10));
            mLayoutParams.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            ll_dots.addView(imageView, mLayoutParams);
            dotsList.add(imageView);
        }
    }

    /**
     * 查询余额并显示
     */
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        // Posts an empty form, since the token in the path names the user; the two counts from the
        // response go to the given text views.
        FormBody formBody = new FormBody.Builder().build();

        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        jdNum.setText("" + coffersBalanceBean.getResult().getJd());
                        zsNum.setText("" + coffersBalanceBean.getResult().getZs());
                    } else if (coffersBalanceBean.getCode() == 406) {

                    }
                }
            }
        });
    }

    /**
     * 赠送礼物
     */
    private void giveGift() {
        // Requires a token and a chosen gift, then posts giftId and userId. A 200 code with result
        // 3 counts as success; result 2 opens a shortage dialog whose buttons depend on the chosen
        // gift.
        if (localToken != null && !"".equals(localToken)) {
            if (gift_id == 0) {
                ToastUtil.showToast("请先选择礼物~");
                return;
            }
            FormBody formBody = new FormBody.Builder()
                    .add("giftId", "" + gift_id)
                    .add("userId", "" + userId)
                    .build();

            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/gift/giftusers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("网络异常,赠送失败~");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("giveGift", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (result != null) {
                        // After success the balance, the member's detail and the gift counts are
                        // refreshed, and a UserInfoEvent with code 9 is posted for other
                        // subscribers; this activity's own handler ignores code 9.
                        if (intBean.getCode() == 200 && intBean.getResult() == 3) {
                            ToastUtil.showToast("赠送成功");
                            showBalance(zsNum, jd_num);
                            initUserDetail(userId);
                            EventBus.getDefault().post(new UserInfoEvent(9, "更新礼物"));
                        } else if (intBean.getResult() == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this, R.style.dialogNoBg);
                            builder.setTitle(null);
                            View view = View.inflate(UserInfoActivity.this, R.layout.item_jd_dialog, null);
                            TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                            ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                            ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                            TextView know = (TextView) view.findViewById(R.id.btn_know);
                            know.setOnClickListener(UserInfoActivity.this);
                            // These eight ids are positions 6 and 7 on each of the four pages (for
                            // example 6 + 1 + 8 = 15 and 7 + 1 + 24 = 32); for them the dialog
                            // offers btn_getJd, and for every other id btn_rechargeZs.
                            if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16 ||
                                    gift_id == 23 || gift_id == 24 || gift_id == 31 || gift_id == 32) {
                                dialog_info.setText("金豆不足，完成任务可获得");
                                getJd.setVisibility(View.VISIBLE);
                                getJd.setOnClickListener(UserInfoActivity.this);
                                builder.setView(view);
                                // Stored in dialog so the btn_know case in onClick can close it.
                                dialog = builder.show();
                            } else {
                                dialog_info.setText("余额不足，去充值");
                                recharge.setVisibility(View.VISIBLE);
                                recharge.setOnClickListener(UserInfoActivity.this);
                                builder.setView(view);
                                dialog = builder.show();
                            }
                        }

                    }

                }
            });
        } else {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
            return;
        }
    }


    /**
     * Keeps the dots in step with the gift ViewPager; only page selection matters, so the other
     * two callbacks are empty.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mGridViews.size(); i++) {
                // The position is taken modulo the page count to choose which dot to highlight;
                // with four pages, positions 0–3 map to dots 0–3. Every other dot is reset to the
                // normal drawable.
                if (i == position % mGridViews.size()) {
                    dotsList.get(i).setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots));
                } else {
                    dotsList.get(i).setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_normal_dots));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
