/*
 * Shows the detail screen for one item: the item's web page sits in a RecyclerView header above
 * its comment list, with controls to comment, like, share, chat with the publisher, reward, give a
 * gift and sign up or cancel. initView reads the item from the launching intent, then starts the
 * network loads and view setup in a fixed order. Each asynchronous response writes straight into
 * header views and shared fields such as IS_ENROLL, gift_id and praiseSum. Every button, header
 * view, popup button and dialog button goes through the one onClick switch, and the gift popup,
 * the low-balance dialog and onActivityResult share the dialog field and the balance TextViews.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.CommentBean2;
import life.dubai.com.mylife.bean.EnrollBean;
import life.dubai.com.mylife.bean.GiftRecordBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.ObjectBean;
import life.dubai.com.mylife.bean.PraiseSumBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GiftItemAdapter;
import life.dubai.com.mylife.ui.adapter.GiftPagerAdapter;
import life.dubai.com.mylife.ui.adapter.GiveCommentListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 功能：送宝参与活动常用展示页面
 */
public class GiveDetailActivity extends BaseActivity {
    @Bind(R.id.give_comment)
    ImageView comment;
    @Bind(R.id.give_details_rootView)
    CoordinatorLayout mRootView;
    @Bind(R.id.give_details_toolbar)
    Toolbar toolBar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.give_share)
    ImageView share;
    @Bind(R.id.give_details_reward)
    ImageView reward;
    @Bind(R.id.private_chat)
    ImageView privateChat;
    @Bind(R.id.enroll_sum)
    TextView enrollSum;
    @Bind(R.id.rl_want)
    RelativeLayout want;
    @Bind(R.id.ll_input_view)
    LinearLayout inputView;
    @Bind(R.id.ll_function_list)
    LinearLayout functionList;
    @Bind(R.id.give_rootView)
    LinearLayout rootView;
    /**
     * Created in initRecyclerView over the list field and given the header view by setHeader; the
     * comment handlers change list and then call notifyDataSetChanged on it.
     */
    private GiveCommentListAdapter adapter;
    @Bind(R.id.give_details_bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.give_details_signup)
    ImageView signUp;
    @Bind(R.id.bt_submit)
    Button submit;
    @Bind(R.id.et_comment_input)
    EditText commentInput;
    /**
     * This field and the header fields below stay null until setHeader inflates the RecyclerView
     * header, so code that touches them must run after initRecyclerView.
     */
    private TextView noCommentView;
    /**
     * zsNum and jd_num belong to the gift popup and are replaced each time showGiftPopUpWindow
     * runs; showBalance writes the balances into whichever pair was passed to it.
     */
    private TextView zsNum;
    private TextView jd_num;
    private TextView praise;
    private LinearLayout gift_record;
    private LinearLayout giftRecordView;
    private LinearLayout enrolledRootView;
    private LinearLayout enrolledView;
    private ImageView enrollSelectedPic;
    private TextView noEnrollUser;
    private TextView noSelectedEnroll;
    private WebView webView;
    private String url;
    /**
     * Data behind the comment adapter. requestCommentList appends a page to it, so a caller that
     * refreshes the list clears it first.
     */
    private ArrayList<CommentBean2.ResultBean.ListBeanX> list = new ArrayList<>();
    private int productId;
    private int userId;// 发布分享的用户的id
    /**
     * Like count shown on praise; showPraise parses it from the server and a successful like
     * increments it locally instead of fetching it again.
     */
    private int praiseSum = 0;
    /**
     * Publisher's login name; it is the private-chat target and is compared with the cached
     * userName to tell whether the viewer is the publisher.
     */
    private String targetId;
    private String author;
    private String strHeadImg;// 发布分享的用户头像
    /**
     * Item passed in by the launching intent; its id, publisher fields, title, summary and image
     * list feed the requests and the share content.
     */
    private SelfBean.ResultBean.ListBean listBean;
    /**
     * Empty when the user is not logged in; most actions test it for null or empty before calling
     * the server, and several requests put it in the path.
     */
    private String localToken;
    private String userName;
    private String petName;
    private String headImg;
    /**
     * Low-balance dialog built in giveGift. Its own button closes it, and onActivityResult closes
     * it when the recharge or bean screen returns.
     */
    private AlertDialog dialog;
    /**
     * Icon resource ids for the four popup pages, eight ids per page, refilled each time the popup
     * opens.
     */
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    /**
     * The four grid pages given to the pager adapter; its size also sets how many dots are drawn
     * and which dot is focused.
     */
    private List<View> mGridViews = new ArrayList<>();
    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;
    private GridView gridView4;
    private static final int RECHARGE_ZS = 456;    // 余额不足弹窗中点击充值请求码
    private static final int RECHARGE_ZS_DIRECT = 258;    // 直接点击充值请求码
    private static final int GET_JD = 789;    // 余额不足弹窗中点击获取金豆请求码
    /**
     * True while the server reports this user as signed up. initEnrollState and playEnroll set it,
     * and the want button reads it to choose between the cancel dialog and the gift popup.
     */
    private boolean IS_ENROLL = false;// 是否报名的状态
    private EnrollBean enrollBean;
    /**
     * Index 1 of the enrollment response: every signed-up user.
     */
    private List<EnrollBean.ResultBean> enrolledUserBean;
    /**
     * Index 0 of the enrollment response: the chosen users. Only the first one's avatar is shown.
     */
    private List<EnrollBean.ResultBean> selectedEnrollBean;
    /**
     * Number of avatars to draw. It is capped at six after the count label is set, so it can be
     * smaller than enrolledUserBean.size().
     */
    private int enrolledSize;
    private AlertDialog cancelEnrollDialog;
    /**
     * Gift popup; dismissed after a successful gift or by the skip button.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_dots;
    private ArrayList<ImageView> dotsList;
    /**
     * Selected gift, numbered 1 to 32 across the four pages; 0 means none chosen and is set again
     * each time the popup opens.
     */
    private int gift_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_give_detail;
    }

    @Override
    protected void initView() {
        // Requires extras holding a serializable listBean; its fields fill the item and publisher
        // state used by every later request.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        String from = bundle.getString("from");
        listBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("listBean");
        productId = listBean.getId();
        targetId = listBean.getLoginName();
        author = listBean.getAuthor();
        userId = listBean.getUsersId();
        strHeadImg = listBean.getHeadImg();
        LogUtil.e("userId", userId + ":");
        // Login state and the viewer's own profile come from the local cache; an empty token
        // stands for a guest.
        localToken = CacheUtil.getString(GiveDetailActivity.this, "localToken", "");
        userName = CacheUtil.getString(GiveDetailActivity.this, "userName", "");
        petName = CacheUtil.getString(GiveDetailActivity.this, "petName", "");
        headImg = CacheUtil.getString(GiveDetailActivity.this, "headImg", "");
        // 来自送宝首页，显示赞助、报名功能
        if (localToken == null && ("".equals(localToken))) {
            praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
        } else if (!userName.equals(targetId) && !"self".equals(from)) {
            bottomView.setWeightSum(4);
            privateChat.setVisibility(View.VISIBLE);
            reward.setVisibility(View.VISIBLE);
            want.setVisibility(View.VISIBLE);
            signUp.setVisibility(View.GONE);
        } else { // 来自我发布的送宝页面，显示编辑功能
            bottomView.setWeightSum(2);
            privateChat.setVisibility(View.GONE);
            reward.setVisibility(View.GONE);
            want.setVisibility(View.GONE);
            signUp.setVisibility(View.VISIBLE);
            signUp.setOnClickListener(this);
        }
        // Starts loading the first comment page; its response writes to the adapter and to
        // noCommentView, which initRecyclerView sets up further down.
        requestCommentList();
        initEnrollState();
        initToolBar();
        softKeyboardListener();
        // Must run before initHeaderView and initClickListener, because it creates the adapter
        // and, through setHeader, the header views they use.
        initRecyclerView();
        initHeaderView();
        initClickListener();
        initEnroll();
    }

    // 获取初始报名状态并设置为本次报名的状态
    private void initEnrollState() {
        final Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        // The token goes in the path and the item id in the information parameter. Network errors
        // are ignored, which leaves the default not-signed-up state.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/showAS/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initEnrollState", result);
                // A null body or a status other than the three handled below leaves want's icon
                // and IS_ENROLL as they were.
                if (result != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if ("apply start".equals(netBean.getResult()) || "apply checked".equals(netBean
                            .getResult())) {// 已被选中，或未选中待定用户
                        want.setBackgroundResource(R.mipmap.details_icon_finish);
                        IS_ENROLL = true;
                        // The sign-up count label is hidden while this user is signed up and shown
                        // again when they are not.
                        enrollSum.setVisibility(View.INVISIBLE);
                    } else if ("apply end".equals(netBean.getResult())) { // 未报名
                        want.setBackgroundResource(R.mipmap.details_icon_want);
                        IS_ENROLL = false;
                        enrollSum.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    private void initEnroll() {  // 进入详情页面 初始化报名人数、报名人的所有图片、选中用户的图片、“报名”按钮
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/num", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                // Clears the avatar row first because initEnroll runs again after every enroll
                // toggle; without this the avatars would pile up.
                enrolledView.removeAllViews();
                LogUtil.e("initEnroll", result);
                enrollBean = JsonUtil.parseJsonToBean(result, EnrollBean.class);
                // result holds two lists: index 0 is the chosen users and index 1 is everyone
                // signed up. A non-200 code, a msg other than ok, or a null result leaves every
                // view untouched.
                if (enrollBean.getCode() == 200 && "ok".equals(enrollBean.getMsg()) && enrollBean.getResult() != null) {
                    enrolledUserBean = enrollBean.getResult().get(1);
                    enrolledSize = enrolledUserBean.size();
                    if (enrolledSize > 0) {
                        LogUtil.e("11111", "" + enrolledSize);
                        // The label uses the full count set before the cap below. For example, 9
                        // sign-ups show as 9 while only 6 avatars are drawn.
                        enrollSum.setText("已有" + enrolledSize + "人报名");
                        enrolledRootView.setVisibility(View.VISIBLE);
                        noEnrollUser.setVisibility(View.INVISIBLE);
                        if (enrolledSize > 6) { // 已有报名用户大于6个，只显示前6个
                            enrolledSize = 6;
                        }
                        for (int i = 0; i < enrolledSize; i++) {
                            ImageView imageView = new ImageView(GiveDetailActivity.this);
                            Glide.with(GiveDetailActivity.this).load(enrolledUserBean.get(i).getHeadImg()).into
                                    (imageView);
                            // Zero width with weight 1 makes the avatars share the row equally.
                            // With six avatars, each gets a sixth of the width that is left after
                            // the first avatar's 12dp margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px
                                    (GiveDetailActivity.this, 0), CommonUtil.dip2px(GiveDetailActivity.this, 40));
                            params.weight = 1;
                            if (i == 0)
                                params.leftMargin = CommonUtil.dip2px(GiveDetailActivity.this, 12);// 第一个头像左边间距12dp
                            params.gravity = Gravity.CENTER;
                            imageView.setLayoutParams(params);
                            enrolledView.addView(imageView);
                        }
                        // selectedEnrollBean is assigned only here, when at least one user has
                        // signed up; the avatar click handlers read it.
                        selectedEnrollBean = enrollBean.getResult().get(0);
                        LogUtil.e("22222", selectedEnrollBean.size() + "..");
                        if (selectedEnrollBean.size() > 0) {
                            LogUtil.e("33333", "enrollSelectedPic");
                            enrollSelectedPic.setVisibility(View.VISIBLE);
                            noSelectedEnroll.setVisibility(View.INVISIBLE);
                            Glide.with(GiveDetailActivity.this).load(selectedEnrollBean.get(0).getHeadImg()).into
                                    (enrollSelectedPic);
                        } else {
                            LogUtil.e("44444", "noSelectedEnroll");
                            noSelectedEnroll.setVisibility(View.VISIBLE);
                            enrollSelectedPic.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // No sign-ups: the avatar row and the chosen picture are hidden, and both
                        // empty-state texts are shown.
                        enrollSum.setText("已有0人报名");
                        noEnrollUser.setVisibility(View.VISIBLE);
                        noSelectedEnroll.setVisibility(View.VISIBLE);
                        enrolledRootView.setVisibility(View.INVISIBLE);
                        enrollSelectedPic.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends these views to onClick. praise is wired separately in praiseStatus, the header author
     * and avatar in setHeader, and the popup and dialog buttons when they are built. A click on
     * mRootView hides the keyboard.
     */
    private void initClickListener() {
        comment.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        share.setOnClickListener(this);
        reward.setOnClickListener(this);
        privateChat.setOnClickListener(this);
        enrolledRootView.setOnClickListener(this);
        want.setOnClickListener(this);
        enrollSelectedPic.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initHeaderView() {
        //加载web页面
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Gift record, like state and like count are three separate requests. Each fills different
        // header views, and they may finish in any order.
        showGiftRecord();
        praiseStatus();
        showPraise();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // Built over the list field. The comment handlers change that list and then call
        // notifyDataSetChanged; they never pass a new list.
        adapter = new GiveCommentListAdapter(list);
        recyclerView.setAdapter(adapter);
        // setHeader calls adapter.setHeaderView, so it has to run after the adapter exists.
        setHeader(recyclerView);
        adapter.setOnPicItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                ToastUtil.showToast("点击了第" + position + "个图标");
                // position indexes list directly; the loaded user's id and nickname are used to
                // open their profile.
                CommentBean2.ResultBean.ListBeanX.UsersBean usersBean = list.get(position).getUsers();
                LogUtil.e("MyOnItemChildClickListener", usersBean.getLoginName() + ".." + usersBean.getPetName());
                Bundle bundle = new Bundle();
                bundle.putInt("userId", usersBean.getId());
                bundle.putString("petName", usersBean.getPetName());
                openActivity(UserInfoActivity.class, bundle);
            }
        });
    }

    private void releaseComment(View v) {

        // A guest gets a prompt and no request is sent; a logged-in user with empty input gets no
        // response at all.
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录,才能评论");
        } else {
            String strInput = commentInput.getText().toString();
            if (!"".equals(strInput)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard first; through the layout listener this swaps the input bar
                // back for the function bar.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The body is empty. Item id, Uri-encoded text and token all go in the query
                // string, so text such as a&b arrives as one value.
                FormBody formBody = new FormBody.Builder().build();
                MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/add?information=" + productId + "&info=" +
                        Uri.encode(strInput) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        ToastUtil.showToast("评论失败，请检查网络");
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("DetailsActivity_onSuccess", result);
                        // Any code other than 200 counts as a failure, and the typed text is kept
                        // so it can be sent again.
                        if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() != 200) {
                            ToastUtil.showToast("评论失败");
                            return;
                        }
                        commentInput.setText("");
                        ToastUtil.showToast("评论成功");
                        // Clears the list before refetching because requestCommentList appends;
                        // without this the first page would appear twice.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        requestCommentList();// 刷新列表
                    }
                });
            }
        }
    }

    private void requestCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        // Requests only page 1 with 20 entries per page; no other page is requested here.
        params.put("pageSize", 20);
        params.put("pageNum", 1);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/comment/comment", params, new MyOkHttpClient
                .HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("comment_onSuccess", result);

                if (result != null) {
                    CommentBean2 commentBean = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                    if (commentBean.getResult() != null) {
                        List<CommentBean2.ResultBean.ListBeanX> mList = commentBean.getResult().getList();
                        // An empty page shows the no-comment text and leaves list as it was; a
                        // non-empty page is appended and the adapter is notified.
                        if (mList.size() <= 0) {
                            noCommentView.setVisibility(View.VISIBLE);
                        } else {
                            noCommentView.setVisibility(View.GONE);
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);// 设置toolbar不显示标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow finishes the activity rather than navigating to a parent screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Detects the soft keyboard on every layout pass by comparing the full display height with the
     * bottom of the visible window frame.
     */
    private void softKeyboardListener() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenHeight = metrics.heightPixels;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                //r.bottom是窗口可见区域的底部
                if (screenHeight - r.bottom > 150) {  // 监听到软键盘弹起
                    LogUtil.e("onLayoutChange", "监听到软键盘弹起");
                    functionList.setVisibility(View.GONE);
                    inputView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.e("onLayoutChange", "监听到软件盘关闭");
                    inputView.setVisibility(View.GONE);
                    functionList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //设置RecyclerView的头布局
    private void setHeader(RecyclerView view) {
        // Inflated with the RecyclerView as parent but not attached, so its layout params suit the
        // list; the adapter then takes it as the header.
        View header = LayoutInflater.from(this).inflate(R.layout.give_item_header_view, view, false);
        webView = (WebView) header.findViewById(R.id.give_webView);
        praise = (TextView) header.findViewById(R.id.praise);
        gift_record = (LinearLayout) header.findViewById(R.id.ll_gift_record);
        giftRecordView = (LinearLayout) header.findViewById(R.id.ll_giftrecord_rootview);
        enrolledView = (LinearLayout) header.findViewById(R.id.enrolled_view);
        enrolledRootView = (LinearLayout) header.findViewById(R.id.ll_enrolled_rootview);
        enrollSelectedPic = (ImageView) header.findViewById(R.id.enroll_selected);
        noEnrollUser = (TextView) header.findViewById(R.id.no_enroll_user);
        noSelectedEnroll = (TextView) header.findViewById(R.id.no_selected_enroll);
        noCommentView = (TextView) header.findViewById(R.id.no_comment_view);
        // This local headImg hides the field of the same name, which holds the viewer's own
        // avatar; here it is the view for the publisher's avatar.
        ImageView headImg = (ImageView) header.findViewById(R.id.head_img);
        TextView tv_author = (TextView) header.findViewById(R.id.author);
        // The author name and the avatar both go through onClick to open the publisher's profile.
        tv_author.setOnClickListener(this);
        tv_author.setText(author);
        Glide.with(this).load(strHeadImg).into(headImg);
        headImg.setOnClickListener(this);
        adapter.setHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for views in the activity layout, the header, the gift popup and the
        // dialogs; ids from a popup or dialog arrive only while it is shown.
        switch (v.getId()) {
            case R.id.give_comment:
                showKeyBoard();  // 显示软键盘
                break;
            case R.id.give_details_rootView:
                hideKeyBoard(v);
                break;
            case R.id.bt_submit:
                releaseComment(v);
                break;
            case R.id.give_share:
                showShare();
                break;
            case R.id.praise:  // 点赞
                playPraise();
                break;
            case R.id.rl_want:  // 点击想要 弹出“赠送”puipui
                // A signed-up user is asked to confirm cancelling. Anyone else gets the gift
                // popup, where giving a gift or skipping both end in playEnroll.
                if (localToken != null && !"".equals(localToken)) {
                    if (IS_ENROLL) {
                        showCancelEnrollDialog();
                    } else {
                        showGiftPopUpWindow();
                    }
                } else {
                    ToastUtil.showToast("请先登录");
                }
                break;
            case R.id.giving: // 判断充值金额后赠送礼物
                giveGift();
                break;
            case R.id.skip: // 关闭puipui，报名
                // Skip signs up without a gift. playEnroll toggles, and the popup only opens when
                // IS_ENROLL is false, so here it signs the user up.
                playEnroll();
                popupWindow.dismiss();
                break;
            case R.id.btn_recharge: // 点击我要充值，进入Zs币充值页面
                if (localToken != null && !"".equals(localToken)) {
                    Intent rechargeIntent = new Intent(this, ZsRechargeActivity.class);
                    // Direct recharge from the popup; onActivityResult refreshes the balance on
                    // RESULT_OK and leaves dialog alone.
                    startActivityForResult(rechargeIntent, RECHARGE_ZS_DIRECT);
                } else {
                    ToastUtil.showToast("请先登陆,才能充值~");
                }
                break;
            case R.id.give_details_signup: // 查看或编辑报名详情
                Bundle bundle = new Bundle();
                bundle.putSerializable("productBean", listBean);
                openActivity(EnrollDetailActivity.class, bundle);
                break;
            case R.id.private_chat: // 私聊，跳转融云聊天页面
                if (localToken != null && !"".equals(localToken)) {
                    // 设置聊天双方的用户信息
                    LogUtil.e("sssss", listBean.getHeadImg() + "..");
                    // Sets user info for the publisher and then for the viewer, then opens a
                    // private chat with the publisher's login name as target and author as title.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(listBean.getLoginName(), listBean
                            .getAuthor(), Uri.parse(listBean.getHeadImg())));
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userName, petName, Uri.parse(headImg)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startPrivateChat(this, targetId, author);
                } else {
                    ToastUtil.showToast("请先登录");
                }
                break;
            case R.id.enroll_selected:  // 中间大图跳到报名用户页面
                Intent enrollSelectIntent = new Intent(this, EnrollUserActivity.class);
                enrollSelectIntent.putExtra("productId", productId);
                // Both avatar targets pass the full sign-up count, not the capped enrolledSize,
                // along with the chosen count.
                enrollSelectIntent.putExtra("enrolledSize", enrolledUserBean.size());
                enrollSelectIntent.putExtra("selectedEnrollSize", selectedEnrollBean.size());
                startActivity(enrollSelectIntent);
                break;
            case R.id.ll_enrolled_rootview:// 报名用户小头像跳转到查看报名用户页面
                Intent enrollIntent = new Intent(this, EnrollUserActivity.class);
                enrollIntent.putExtra("productId", productId);
                enrollIntent.putExtra("enrolledSize", enrolledUserBean.size());
                enrollIntent.putExtra("selectedEnrollSize", selectedEnrollBean.size());
                startActivity(enrollIntent);
                break;
            case R.id.head_img: // 点击发布分享用户头像跳到用户详情页面
                LogUtil.e("head_img", userId + "22");
                Bundle headBundle = new Bundle();
                headBundle.putInt("userId", userId);
                openActivity(UserInfoActivity.class, headBundle);
                break;
            case R.id.author:  // 点击发布分享用户名称跳到用户详情页面
                Bundle authorBundle = new Bundle();
                authorBundle.putInt("userId", userId);
                authorBundle.putString("petName", author);
                openActivity(UserInfoActivity.class, authorBundle);
                break;
            // The recharge and bean buttons come from the low-balance dialog; their request codes
            // tell onActivityResult to dismiss it.
            case R.id.btn_rechargeZs:  // 确定点击充值充值Zs币
                Intent rechargeZsIntent = new Intent(this, ZsRechargeActivity.class);
                startActivityForResult(rechargeZsIntent, RECHARGE_ZS);
                break;
            case R.id.btn_getJd:   // 点击获取金豆按钮跳转到获取金豆页面
                Intent getJdIntent = new Intent(this, GetJdActivity.class);
                startActivityForResult(getJdIntent, GET_JD);
                break;
            case R.id.btn_know:  // 确定点击我知道啦，关闭已经弹出的dialog
                dialog.dismiss();
                break;
            case R.id.give_details_reward: //  打赏，捐赠
                Intent rewardIntent = new Intent(this, RewardActivity.class);
                rewardIntent.putExtra("productId", productId);
                startActivity(rewardIntent);
                break;
            case R.id.positive: //为了防止误操作，再次点击【想要】选择【确定】取消报名
                // Confirming sends the same toggle request, which cancels the sign-up of a user
                // who is signed up.
                playEnroll();
                cancelEnrollDialog.dismiss();
                break;
            case R.id.negative: // 再次点击想要，选择返回关闭dialog
                cancelEnrollDialog.dismiss();
                break;
            default:
                break;
        }
    }

    // 已经报名点击想要，要弹出dialog确定是否取消报名
    private void showCancelEnrollDialog() {
        // Builds a new dialog each time and keeps it in cancelEnrollDialog so the positive and
        // negative branches of onClick can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(GiveDetailActivity.this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(GiveDetailActivity.this, R.layout.dialog_cancle_enroll, null);
        builder.setView(view);
        cancelEnrollDialog = builder.create();
        cancelEnrollDialog.show();
        ImageView negative = (ImageView) view.findViewById(R.id.negative);
        ImageView positive = (ImageView) view.findViewById(R.id.positive);
        // The listeners are attached after show(); the buttons are found in the view given to the
        // builder, so their clicks reach onClick.
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
    }

    //  点击赠送按钮，匹配状况完成赠送
    private void giveGift() {
        if (localToken != null && !"".equals(localToken)) {
            // 0 means no grid cell has been tapped since the popup opened.
            if (gift_id == 0) {
                ToastUtil.showToast("请先选择礼物~");
                return;
            }
            // Gift id and item id go in the form body, and the token goes in the path.
            FormBody formBody = new FormBody.Builder().add("giftId", gift_id + "").add("toInformation",
                    productId + "").build();
            LogUtil.e("giveGift", gift_id + "...." + productId);
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/giveGift/" + localToken, formBody, new
                    MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("赠送失败，请检查网络");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("giveGift", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (result != null) {
                        // result 3 means the gift went through and 2 means the balance is too low.
                        // Any other value, or 3 with a non-200 code, shows nothing.
                        if (intBean.getCode() == 200 && intBean.getResult() == 3) {
                            ToastUtil.showToast("赠送成功");
                            giftRecordView.setVisibility(View.VISIBLE);
                            // After a successful gift it refreshes the popup balances and the gift
                            // record, closes the popup, and signs the user up through playEnroll,
                            // which sets IS_ENROLL.
                            showBalance(zsNum, jd_num);
                            showGiftRecord();
                            popupWindow.dismiss();
                            playEnroll();// 处理赠送后的报名
                        } else if (intBean.getResult() == 2) { // 金额不足不能赠送礼物
                            AlertDialog.Builder builder = new AlertDialog.Builder(GiveDetailActivity.this, R.style
                                    .dialogNoBg);
                            builder.setTitle(null);
                            View view = View.inflate(GiveDetailActivity.this, R.layout.item_jd_dialog, null);
                            TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                            ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                            ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                            TextView know = (TextView) view.findViewById(R.id.btn_know);
                            know.setOnClickListener(GiveDetailActivity.this);
                            // These ids are the seventh and eighth cells of each eight-cell page
                            // (id = page index × 8 + cell, so 15 = 8 + 7). For them the dialog
                            // offers beans; for any other gift it offers recharge.
                            if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16 || gift_id == 23 ||
                                    gift_id == 24 || gift_id == 31 || gift_id == 32) {// 礼物选中如果是比较便宜的礼物，引导用户去获取金豆
                                dialog_info.setText("金豆不足，完成任务可获得");
                                getJd.setVisibility(View.VISIBLE);
                                getJd.setOnClickListener(GiveDetailActivity.this);
                                builder.setView(view);
                                // builder.show() creates and shows the dialog; keeping it in
                                // dialog lets btn_know and onActivityResult close it.
                                dialog = builder.show();
                            } else {
                                dialog_info.setText("余额不足，去充值");
                                recharge.setVisibility(View.VISIBLE);
                                recharge.setOnClickListener(GiveDetailActivity.this);
                                builder.setView(view);
                                dialog = builder.show();
                            }
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
        }
    }

    // 想要送宝，点击（确定）后的操作，并改变状态反应到界面上
    private void playEnroll() {
        LogUtil.e("playEnroll", "playEnroll");
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        // The same request both signs up and cancels, and the server's answer says which happened:
        // apply start means the user is now signed up, and anything else is treated as cancelled.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/all/" + localToken, params, new
                MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("playEnroll", result);
                if (result != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if ("apply start".equals(netBean.getResult())) {
                        want.setBackgroundResource(R.mipmap.details_icon_finish);
                        enrollSum.setVisibility(View.INVISIBLE);
                        IS_ENROLL = true;
                        // initEnroll redraws the count and the avatars so they include or drop
                        // this user.
                        initEnroll();
                        ToastUtil.showToast("报名成功");
                    } else { // 取消报名

                        want.setBackgroundResource(R.mipmap.details_icon_want);
                        enrollSum.setVisibility(View.VISIBLE);
                        IS_ENROLL = false;
                        initEnroll();
                        ToastUtil.showToast("取消报名");
                    }
                }
            }
        });
    }

    // 获取充值结果resultCode  :RESULT_OK   RESULT_CANCELED
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK refreshes the balance. zsNum and jd_num are the popup's views, which
            // exist because this recharge is started from the popup.
            case RECHARGE_ZS_DIRECT:
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS_DIRECT", "RECHARGE_ZS_DIRECT");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }
                break;
            case RECHARGE_ZS:
                // Closes the low-balance dialog whatever the result, since the user came here from
                // it.
                dialog.dismiss();
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS", "RECHARGE_ZS");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }
                break;
            case GET_JD:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // 完成弹出赠送puipui 内容
    private void showGiftPopUpWindow() {
        // Each opening builds a new popup, new grid pages and new dots. The page lists are fields,
        // so they are cleared first; otherwise they would grow by 32 ids every time.
        View view = LayoutInflater.from(this).inflate(R.layout.item_give_puw, null);
        // A focusable popup that spans the width and is shown at the bottom of rootView, with a
        // background drawable set.
        popupWindow = new PopupWindow(view, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        ImageView giving = (ImageView) view.findViewById(R.id.giving);
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        TextView skip = (TextView) view.findViewById(R.id.skip);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);
        skip.setOnClickListener(this);
        // Balances load only for a logged-in user; the popup is opened only from the want button
        // after the same token check.
        if (localToken != null && !"".equals(localToken))
            showBalance(zsNum, jd_num);

        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        mPagerTwoData.clear();// 每次打开清空
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits the 32-entry icon array into four pages: indices 0–7, 8–15, 16–23 and 24–31.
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
        View view1 = View.inflate(this, R.layout.item_pager_view, null);
        gridView1 = (GridView) view1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // gift_id = cell position + 1 + 8 × page index, so ids run 1–32 across the pages;
                // for example, cell 2 on the third page gives 2 + 1 + 16 = 19.
                gift_id = position + 1;
            }
        });
        View view2 = View.inflate(this, R.layout.item_pager_view, null);
        gridView2 = (GridView) view2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 8;
            }
        });
        View view3 = View.inflate(this, R.layout.item_pager_view, null);
        gridView3 = (GridView) view3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 16;
            }
        });
        View view4 = View.inflate(this, R.layout.item_pager_view, null);
        gridView4 = (GridView) view4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 24;
            }
        });
        // Cleared so that reopening the popup gives exactly four pages.
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);
        // Dots are built before setAdapter, so they exist before any page change is reported.
        initDots();
        viewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }

    private void initDots() {
        LogUtil.e("initDots", "initDots");
        // One dot per grid page, the first one focused, each 10dp square with 5dp side margins.
        // ll_dots comes from the popup view just inflated, so it starts empty.
        dotsList = new ArrayList<>();
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots", "进来了");
            ImageView imageView = new ImageView(this);
            Drawable drawable;
            if (i == 0) {
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots);
            } else {
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_normal_dots);
            }
            imageView.setImageDrawable(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil
                    .dip2px
                            (this, 10));
            params.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            ll_dots.addView(imageView, params);
            dotsList.add(imageView);
        }
    }

    /**
     * Moves the focused dot to the selected page. The modulo maps any position onto the page
     * count; for example, position 5 with four pages marks dot 1.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mGridViews.size(); i++) {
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

    // 获取用户的Zs币、金豆信息，并显示到界面
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        FormBody formBody = new FormBody.Builder().build();
        // Token in the path and an empty body. Code 200 carries the bean and coin counts; code 406
        // is received but changes nothing.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new
                MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        jdNum.setText(coffersBalanceBean.getResult().getJd() + "");
                        zsNum.setText(coffersBalanceBean.getResult().getZs() + "");
                    } else if (coffersBalanceBean.getCode() == 406) {

                    }
                }
            }
        });
    }

    private void showGiftRecord() {  // 显示礼物记录
        // Fetches each gift type given to this item, with its count; the request uses only the
        // item id, so it also runs for guests.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/giftRecord/" + productId, new MyOkHttpClient
                .HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showGiftRecord", result);
                GiftRecordBean giftRecordBean = JsonUtil.parseJsonToBean(result, GiftRecordBean.class);
                List<GiftRecordBean.ResultBean> list = giftRecordBean.getResult();
                if (list != null && list.size() > 0) {
                    // Sorted by the record type's own ordering before the rows are drawn.
                    Collections.sort(list);
                    TypedArray recordArray = getResources().obtainTypedArray(R.array.gift_record_icon);
                    // Removes the old rows, since this runs again after each successful gift.
                    gift_record.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(App.getContext(), R.layout.item_gift_record, null);
                        ImageView record_icon = (ImageView) view.findViewById(R.id.gift_record_icon);
                        TextView record_num = (TextView) view.findViewById(R.id.gift_record_num);
                        // Gift ids start at 1 and the icon array at 0, so gift 5 uses icon index
                        // 4; the count shows as, for example, x3.
                        record_icon.setImageResource(recordArray.getResourceId(list.get(i).getGiftId() - 1, 0));
                        record_num.setText("x" + list.get(i).getNum());
                        gift_record.addView(view);
                    }
                    recordArray.recycle();
                } else
                    giftRecordView.setVisibility(View.GONE);
            }
        });
    }

    // 判断是否被点赞，1表示已经点赞，0表示未点赞
    private void praiseStatus() {
        // Token and item id go in the form body. The result is 0 when the user has not liked the
        // item and 1 when they have.
        FormBody formBody = new FormBody.Builder().add("token", localToken).add("informationId", String.valueOf
                (productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/statusPraise", formBody, new MyOkHttpClient
                .HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "0".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "未点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                    // Only the not-liked state gets a click listener, so an item already liked
                    // cannot be liked again from this screen.
                    praise.setOnClickListener(GiveDetailActivity.this);
                } else if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "已点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                }
            }
        });
    }

    private void showPraise() {
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/showPraise", formBody, new MyOkHttpClient
                .HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("阿杰烂仔", result);
                PraiseSumBean praiseSumBean = JsonUtil.parseJsonToBean(result, PraiseSumBean.class);
                // Code 500 with msg no is treated as zero likes.
                if (praiseSumBean.getCode() == 500 && "no".equals(praiseSumBean.getMsg())) {
                    praise.setText("0");
                } else if (praiseSumBean.getCode() == 200 && "ok".equals(praiseSumBean.getMsg())) {
                    LogUtil.e("showPraise", "" + String.valueOf(praiseSumBean.getResult().getClass()));
                    String s = praiseSumBean.getResult().toString();
                    // result is turned into text and the part before the first dot is parsed, so
                    // 12.0 becomes 12.
                    praiseSum = Integer.parseInt(s.substring(0, s.indexOf('.')));
                    praise.setText("" + praiseSum);
                }
            }
        });
    }

    private void playPraise() {
        LogUtil.e("playPraise", "playPraise");
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).add("token",
                localToken).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient
                .HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "Y".equals(netBean.getMsg())) {
                    // The count is increased locally rather than fetched again, and the listener
                    // is removed so the like cannot be repeated.
                    praiseSum++;
                    praise.setText("" + praiseSum);
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                    praise.setOnClickListener(null);
                } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }


    private void showShare() {
        LogUtil.e("showShare", "进入分享showShare");

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // titleImg is a comma-separated list and only its first entry is shared; for example,
        // a.jpg,b.jpg gives a.jpg.
        oks.setImageUrl(listBean.getTitleImg().split(",")[0]);
        oks.setTitle(listBean.getTitle());
        oks.setTitleUrl(url);
        oks.setText(listBean.getAbstracte());
        oks.setUrl(url);
        // 将快捷分享的操作结果将通过OneKeyShareCallback回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 转发成功
                LogUtil.e("ssss", "onComplete");
                // 上传分享记录到服务器
                Map<String, Object> params = new HashMap<>();
                // Once the share platform reports success, the share is recorded on the server
                // under the item id; a 200 reply shows the bean reward toast.
                params.put("informationId", productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params, new
                        MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("onComplete", result);
                        if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() == 200) {
                            ToastUtil.showToast("转发成功，获得金豆");
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // 转发出错，可以通过throwable识别失败的原因
                LogUtil.e("ssss", "onError" + platform.toString() + "....i=" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("ssss", "onCancel");
            }
        });

        // 启动分享GUI
        oks.show(App.getContext());
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //先获取焦点，拉起键盘
        commentInput.setFocusable(true);
        commentInput.requestFocus();
        //然后显示
        if (imm != null)
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideKeyBoard(View v) {
        LogUtil.e("HideKyBoard", "走到了HideKyBoard");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the clicked view, here the root view, which is in the same
        // window as the comment field.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
