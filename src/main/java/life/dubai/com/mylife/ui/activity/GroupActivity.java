/*
 * Shows one group's page: a collapsing title, the group description and background, a row of
 * member avatars, a list of pinned posts and a paged list of posts, plus join, post and menu
 * actions. initView reads the login data cached on the device and the group extras from the
 * intent, then starts separate HTTP requests whose callbacks fill the shared lists, adapters and
 * header views. The pinned posts live in a RecyclerView inside the header of the main adapter, so
 * the main adapter must exist before the header is built. Join state in isJoin decides which of
 * the join and post buttons shows and what the more menu offers, and EventBus events trigger
 * reloads of the posts or the group details.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GroupDetailBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.event.GroupEvent;
import life.dubai.com.mylife.event.ReleaseEvent;
import life.dubai.com.mylife.event.UpdateGroupDetailEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GroupHomePageAdapter;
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

public class GroupActivity extends BaseActivity {
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.is_join)
    TextView is_join;
    @Bind(R.id.btn_join_group)
    ImageView btnJoinGroup;
    @Bind(R.id.btn_release)
    ImageView btnRelease;
    @Bind(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.group_bg)
    ImageView groupBg;
    @Bind(R.id.more)
    ImageView more;

    /**
     * Set by a ReleaseEvent so the next requestData response replaces the post list instead of
     * appending to it; that response sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Last page of posts requested; the bottom-of-scroll listener raises it by one each time while
     * it is below pageMax.
     */
    private int page = 1;
    /**
     * adapter shows list, the main posts; adapter2 shows topList, the pinned posts in the header.
     * Both lists are changed in place because each adapter was created on its list.
     */
    private GroupHomePageAdapter adapter;
    private GroupHomePageAdapter adapter2;
    /**
     * Makes initRecyclerView send the first page request only once.
     */
    private boolean isFirstRequestData = true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private ArrayList<SelfBean.ResultBean.ListBean> topList = new ArrayList<>();
    private String localToken;
    private String typeName;
    private int groupId;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Page count from the last requestData response; it is 0 until one arrives, so a bottom scroll
     * before then finds page 1 >= 0 and shows the no-more toast.
     */
    private int pageMax;
    private int userId;
    /**
     * 0 means the user is not a member of the group; any other value from the server check counts
     * as joined. Written by showJoinView, JoinGroup and exitGroup, and read by showPopUpWindow.
     */
    private int isJoin;
    /**
     * Id of the post being praised; each praise tap sets it right before calling playPraise, which
     * sends it.
     */
    private int productId;
    private int praiseNum;
    private LinearLayout groupMemberRootView;
    private TextView groupNumberNum;
    private RecyclerView recyclerViewHeader;
    private ArrayList<MyGroupBean.ResultBean.ListBean> memberList = new ArrayList<>();
    private RelativeLayout rlViewGroup;
    /**
     * Members from the last initMember response; showPopUpWindow compares the first entry's id
     * with userId to decide whether the edit entry shows.
     */
    private List<MyGroupBean.ResultBean.ListBean> mList;
    private PopupWindow popupWindow;
    private TextView exit;
    private TextView edit;
    private String content;
    private String bgImg;
    /**
     * Filled only once the group detail response arrives, then handed to EditGroupActivity from
     * the menu; null before that.
     */
    private Bundle groupBundle;
    private String userName;
    private String petName;
    private String headImg;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // An empty token marks a logged-out user. It gates joining, praising and private chat, and
        // it is sent with the list and praise requests.
        localToken = CacheUtil.getString(this, "localToken", "");
        userId = CacheUtil.getInt(this, "userId", 0);
        userName = CacheUtil.getString(this, "userName", "");
        petName = CacheUtil.getString(this, "petName", "");
        headImg = CacheUtil.getString(this, "headImg", "");
        // Extras carry typeName for the title and groupId for every request. Without extras,
        // groupId stays 0 and typeName null, yet the lists and details below are still requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeName = bundle.getString("typeName");
            groupId = bundle.getInt("groupId");
            // Only for this one group id does tapping the background do anything, opening the post
            // fetched by openAppointGroup.
            if (groupId == 10472) {
                groupBg.setOnClickListener(this);
            }
            // Without a token the membership check is skipped, so the status text is blanked and
            // both buttons keep whatever visibility the layout gives them.
            if (localToken == null || "".equals(localToken)) {
                is_join.setText("");
            } else {
                showJoinView();
            }
            initMember();
        }

        // Order matters. initRecyclerView creates adapter, which initHeader needs for
        // addHeaderView. initHeader assigns introduce, which the initGroupDetail callback writes
        // to.
        initToolBar();
        initRecyclerView();
        initHeader();
        initGroupDetail();
        more.setOnClickListener(this);
        //NestedScrollView的滚动监听
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //上滑
                if (scrollY > oldScrollY) {
                    Log.e("mNestedScrollView", "Scroll DOWN");
                }
                //下滑
                if (scrollY < oldScrollY) {
                    Log.e("mNestedScrollView", "Scroll UP");
                }
                //顶部
                if (scrollY == 0) {
                    Log.e("mNestedScrollView", "TOP SCROLL");
                }
                //底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("mNestedScrollView", "BOTTOM SCROLL");
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                    } else {
                        page++;
                        requestData(page);
                    }
                }

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group;
    }


    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Loads the group description and background by group id. The text goes into the header's
     * introduce view, and the image goes into groupBg only when a URL is present. The whole result
     * is kept in groupBundle for the edit screen. Network errors are ignored, leaving the previous
     * values in place.
     */
    private void initGroupDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/groupDetail", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initGroupDetail", result);
                GroupDetailBean groupDetailBean = JsonUtil.parseJsonToBean(result, GroupDetailBean.class);
                GroupDetailBean.ResultBean groupDetailBeanResult = groupDetailBean.getResult();
                content = groupDetailBeanResult.getContent();
                bgImg = groupDetailBeanResult.getBgImg();
                introduce.setText(content);
                if (bgImg != null && !"".equals(bgImg)) {
                    Glide.with(GroupActivity.this).load(bgImg).into(groupBg);
                }
                groupBundle = new Bundle();
                groupBundle.putSerializable("groupDetailBeanResult", groupDetailBeanResult);
            }
        });
    }

    /**
     * Asks the server whether userId belongs to groupId, then shows either the join button or the
     * post button. Only the button that is shown gets this activity as its click handler.
     */
    private void showJoinView() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("groupId", groupId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/panDuan", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("qqqqqqqqqwww", result);
                if (result != null) {
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    isJoin = intBean.getResult();
                    // A result of 0 shows the not-joined text and the join button; any other value
                    // shows the joined text and the post button.
                    if (isJoin == 0) {
                        is_join.setText("暂未加入");
                        btnJoinGroup.setVisibility(View.VISIBLE);
                        btnRelease.setVisibility(View.INVISIBLE);
                        btnJoinGroup.setOnClickListener(GroupActivity.this);
                    } else {
                        is_join.setText("已加入");
                        btnJoinGroup.setVisibility(View.INVISIBLE);
                        btnRelease.setVisibility(View.VISIBLE);
                        btnRelease.setOnClickListener(GroupActivity.this);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of initView. Without it, the bus would keep this
        // destroyed activity as a subscriber and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ReleaseEvent reloads the posts from page 1; isRefresh makes that response replace the old
     * items rather than append to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        isRefresh = true;
        page = 1;
        requestData(1);
    }

    /**
     * Acts only on the message update_groupHome_detail: it fetches the group details again and
     * closes the more menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(UpdateGroupDetailEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        if ("update_groupHome_detail".equals(event.getMsg())) {
            initGroupDetail();
            popupWindow.dismiss();
        }
    }

    /**
     * Requests page 1 and wires the main list. Tapping a post opens its detail page. Tapping the
     * avatar, praise or private chat child view opens the author's profile, sends a praise, or
     * starts a chat. The position is used as an index into list.
     */
    private void initRecyclerView() {
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GroupHomePageAdapter(R.layout.item_group_home_page, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                openDetailActivity(listBean.getWebUrl(), listBean);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.head:
                        SelfBean.ResultBean.ListBean listBean = list.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", listBean.getUsersId());
                        bundle.putString("petName", listBean.getAuthor());
                        openActivity(UserInfoActivity.class, bundle);
                        break;
                    case R.id.praise:
                        // Praise and chat require a login; without a token a toast is shown and
                        // nothing is sent.
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录");
                            return;
                        }
                        // productId must be set before playPraise, which reads it for the request.
                        // The list and adapter passed decide which item and which adapter are
                        // updated on success.
                        productId = list.get(position).getId();
                        playPraise(view, position, list, GroupActivity.this.adapter);
                        break;
                    case R.id.private_chat: {
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录~");
                            return;
                        }
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(list.get(position).getLoginName(), list.get(position).getAuthor(),
                                Uri.parse(list.get(position).getHeadImg())));
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userName, petName, Uri.parse(headImg)));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        // The conversation target is the author's login name, and its title is the
                        // author's display name.
                        RongIM.getInstance().startPrivateChat(GroupActivity.this, list.get(position).getLoginName(), list.get(position).getAuthor());
                    }
                }
            }
        });
    }

    // praiseList/praiseAdapter are the list and adapter the clicked item belongs to
    private void playPraise(View view, int position, List<SelfBean.ResultBean.ListBean> praiseList, GroupHomePageAdapter praiseAdapter) {
        // Posts the praise for productId together with the token. A 200 reply with message Y marks
        // the item praised, takes the new count from result, refreshes the adapter and removes the
        // tapped view's click listener. A 406 code shows the log-in toast. Other replies and
        // network errors change nothing.
        LogUtil.e("playPraise", "playPraise");
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).add("token", localToken).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (intBean.getCode() == 200) {
                    if ("Y".equals(intBean.getMsg())) {
                        // position indexes praiseList, so it must refer to the same list the tap
                        // came from.
                        praiseList.get(position).setIsPraise(1);
                        praiseList.get(position).setPraiseNum(intBean.getResult());
                        praiseAdapter.notifyDataSetChanged();
                        view.setOnClickListener(null);
                    }
                } else if (intBean.getCode() == 406) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    private void setIsPraiseView(int iconRes, TextView view) {
        Drawable img = CommonUtil.getResources().getDrawable(iconRes);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        view.setCompoundDrawables(img, null, null, null);
    }

    //初始化头部
    private void initHeader() {
        // Builds the header once. It holds the avatar row, the member count, the description, the
        // members link and the pinned posts list, and is added to adapter as its header view so it
        // scrolls with the posts.
        View headerView = View.inflate(this, R.layout.item_group_homepage_header, null);
        groupMemberRootView = (LinearLayout) headerView.findViewById(R.id.ll_group_rootview);
        groupNumberNum = (TextView) headerView.findViewById(R.id.group_member_num);
        introduce = (TextView) headerView.findViewById(R.id.introduce);
        rlViewGroup = (RelativeLayout) headerView.findViewById(R.id.rl_view_group);
        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.header_recycler_view);
        addRecyclerHeader();
        // Tapping the members area goes through onClick to the full member list for this group.
        rlViewGroup.setOnClickListener(this);
        adapter.addHeaderView(headerView);
    }

    //初始化头部 推荐recyclerView
    private void addRecyclerHeader() {
        requestTopData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewHeader.setLayoutManager(layoutManager);
        recyclerViewHeader.setItemAnimator(new DefaultItemAnimator());
        // A second adapter of the same type over topList, so pinned posts use the main item
        // layout. Its listeners mirror the main list's, but they index topList and pass adapter2
        // to playPraise.
        adapter2 = new GroupHomePageAdapter(R.layout.item_group_home_page, topList);
        recyclerViewHeader.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelfBean.ResultBean.ListBean listBean = topList.get(position);
                openDetailActivity(listBean.getWebUrl(), listBean);
            }
        });
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.head:
                        SelfBean.ResultBean.ListBean listBean = topList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", listBean.getUsersId());
                        bundle.putString("petName", listBean.getAuthor());
                        openActivity(UserInfoActivity.class, bundle);
                        break;
                    case R.id.praise:
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录");
                            return;
                        }
                        productId = topList.get(position).getId();
                        playPraise(view, position, topList, adapter2);
                        break;
                    case R.id.private_chat: {
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录~");
                            return;
                        }
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(topList.get(position).getLoginName(), topList.get(position).getAuthor(),
                                Uri.parse(topList.get(position).getHeadImg())));
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userName, petName, Uri.parse(headImg)));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startPrivateChat(GroupActivity.this, topList.get(position).getLoginName(), topList.get(position).getAuthor());
                    }
                }
            }
        });
    }


    /**
     * Fetches the pinned posts, sending groupId as the type parameter, and appends them to topList
     * only on code 200. Because it appends, calling it again would add the same posts twice.
     */
    private void requestTopData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", groupId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/findStick", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("addRecyclerHeader", result);
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    if (selfBean.getCode() == 200) {
                        List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                        topList.addAll(mList);
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Loads up to five members for the avatar row, plus the total member count. The count text
     * shows the full total, while the row gets one avatar per member up to five: a total of 12
     * shows 12 members and 5 avatars, and a total of 3 shows 3 of each. Old avatars are removed
     * first, so a reload after joining or leaving does not stack rows.
     */
    private void initMember() {
        LogUtil.e("initMember", "groupId" + groupId);
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        params.put("pageSize", 5);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/member/findUserByGroup1", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initMember", result);
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    mList = myGroupBean.getResult().getList();
                    int total = myGroupBean.getResult().getTotal();
                    groupNumberNum.setText(total + "位成员");
                    if (total > 5) {
                        total = 5;
                    }
                    LogUtil.e("initMember", total + "getHeadImg");
                    groupMemberRootView.removeAllViews();
                    for (int i = 0; i < total; i++) {
                        LogUtil.e("initMember", mList.get(i).getHeadImg() + "getHeadImg");
                        ImageView imageView = new ImageView(GroupActivity.this);
                        Glide.with(GroupActivity.this).load(mList.get(i).getHeadImg()).into(imageView);
                        // Width 0 with weight 1 shares the row equally among the avatars; each is
                        // 30 dp high and centred.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(GroupActivity.this, 0), CommonUtil.dip2px(GroupActivity.this, 30));
                        params.weight = 1;
                        params.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(params);
                        groupMemberRootView.addView(imageView);
                    }
                }
            }
        });
    }

    /**
     * Requests one page of ten posts for the group, with the token. The response sets pageMax,
     * clears list first when isRefresh is set, appends the page, refreshes adapter and ends any
     * load-more animation on smartRefresh. The page parameter shadows the field, so callers update
     * the field themselves.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("page", page);
        params.put("pageSize", 10);
        params.put("token", localToken);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/xiaozuType", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("onSuccess", result);
                if (result != null) {
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pageMax = selfBean.getResult().getPages();
                    // Example: after a ReleaseEvent with three pages of ten loaded, the page 1
                    // response replaces all thirty items with the new ten.
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    LogUtil.e("requestData", (smartRefresh == null) + "//");
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Makes the toolbar the action bar with an up arrow that acts like back, and shows typeName as
     * the collapsing title.
     */
    private void initToolBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        LogUtil.e("initToolBar", typeName + "ccc");
        mCollapsingToolbarLayout.setTitle(typeName);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);//设置还没收缩时状态下字体颜色
        mCollapsingToolbarLayout
                .setCollapsedTitleTextColor(Color.WHITE);//设置收缩后Toolbar上字体的颜色

    }

    /**
     * Adds the logged-in user to the group, sending the token as the last path segment. Only code
     * 200 with message ok counts as success. Then the UI switches to joined, isJoin becomes 1 and
     * the members reload to update the count and avatars. A GroupEvent with update_group is also
     * posted for other subscribers.
     */
    private void JoinGroup() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/addMember/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("JoinGroup", result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                        ToastUtil.showToast("已加入");
                        is_join.setText("已加入");
                        btnJoinGroup.setVisibility(View.INVISIBLE);
                        btnRelease.setVisibility(View.VISIBLE);
                        isJoin = 1;
                        initMember();
                        btnRelease.setOnClickListener(GroupActivity.this);

                        EventBus.getDefault().post(new GroupEvent("update_group"));
                    }
                }
            }
        });
    }

    /**
     * The header's description view; initHeader assigns it and the initGroupDetail callback writes
     * to it.
     */
    private TextView introduce;

    /**
     * Handles this activity's own views and the more menu's entries, since the setup code and
     * showPopUpWindow register this activity as their listener. Join only responds once
     * showJoinView or exitGroup has registered it, and the background only for the one group id
     * checked in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join_group:
                JoinGroup();
                break;
            case R.id.group_bg:
                openAppointGroup();
                break;
            case R.id.btn_release: {
                Bundle bundle = new Bundle();
                bundle.putString("groupName", typeName);
                // Passes the group name under the key groupName.
                openActivity(FriendsCircleActivity.class, bundle);
            }
            break;
            case R.id.rl_view_group: {
                Bundle bundle = new Bundle();
                bundle.putInt("groupId", groupId);
                openActivity(AllGroupMemberActivity.class, bundle);
            }
            break;
            //popupWindow
            case R.id.more: {
                showPopUpWindow();
            }
            break;
            case R.id.exit: {
                exitGroup();
            }
            break;
            case R.id.edit: {
                // groupBundle stays null until the detail request has answered.
                openActivity(EditGroupActivity.class, groupBundle);
            }
            break;
            case R.id.cancel: {
                popupWindow.dismiss();
            }
            break;
        }
    }

    /**
     * Fetches the shequ list and opens the detail page of its first entry on code 200. Nothing
     * happens on other codes or on network errors.
     */
    private void openAppointGroup() {
        Map<String, Object> params = new HashMap<>();
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/shequ", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("openAppointGroup", result);
                    SelfBean selfBean2 = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    if (selfBean2.getCode() == 200) {
                        SelfBean.ResultBean.ListBean listBean2 = selfBean2.getResult().getList().get(0);
                        openDetailActivity(listBean2.getWebUrl(), listBean2);
                    }
                }
            }
        });
    }

    /**
     * Removes the user from the group by token. Code 200 switches the UI back to not joined,
     * registers the join button again, closes the menu and reloads the members. Code 500 shows a
     * toast that the group leader cannot leave.
     */
    private void exitGroup() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/delMember/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200) {
                        ToastUtil.showToast("退出小组成功");
                        is_join.setText("暂未加入");
                        btnJoinGroup.setVisibility(View.VISIBLE);
                        btnRelease.setVisibility(View.INVISIBLE);
                        btnJoinGroup.setOnClickListener(GroupActivity.this);
                        isJoin = 0;
                        popupWindow.dismiss();
                        initMember();
                    } else if (netBean.getCode() == 500) {
                        ToastUtil.showToast("对不起，组长不能退出小组");
                    }
                    LogUtil.e("exitGroup", result);
                }
            }
        });
    }

    /**
     * Builds a new focusable menu each time it is opened, replacing the previous popupWindow
     * reference that onClick and the event handler dismiss.
     */
    private void showPopUpWindow() {
        View view = View.inflate(this, R.layout.item_group_more, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        // The content is measured with unspecified size only to log its width. showAsDropDown
        // places the menu 45 px below the more button's bottom-left corner.
        popupWindow.getContentView().measure(0, 0);
        int measuredWidth = popupWindow.getContentView().getMeasuredWidth();
        Log.e("cscscs", measuredWidth + "");
        popupWindow.showAsDropDown(more, 0, 45);
        exit = (TextView) view.findViewById(R.id.exit);
        edit = (TextView) view.findViewById(R.id.edit);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        // Non-members see only cancel. Members see exit, and they see edit only when userId equals
        // the id of the first entry in mList; if mList is null or empty, edit keeps its layout
        // visibility.
        if (isJoin == 0) {
            edit.setVisibility(View.GONE);
            exit.setVisibility(View.GONE);
        } else {
            exit.setVisibility(View.VISIBLE);
            if (mList != null && mList.size() > 0) {
                if (userId == mList.get(0).getId()) {
                    edit.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.GONE);
                }
            }
        }
        // All three entries go back to onClick.
        exit.setOnClickListener(this);
        edit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }
}
