/*
 * Shows one article or notice in a web view above its comments and drives the reader's actions on
 * it: commenting, liking, gifting, sharing and, for the author, a showcase toggle. initView reads
 * cached login values and the launching bundle, then builds the toolbar, the comment list with a
 * header holding the web view, and the click wiring; each server call goes through MyOkHttpClient
 * and updates views from its callback. onClick is the single dispatcher for the activity's own
 * buttons, the list header, the gift popup and the dialogs the class inflates, so those views
 * respond only once this is set as their listener. Fields such as localToken, productId, gift_id,
 * praiseSum and the popup's balance labels are shared between request callbacks and the
 * dispatcher. An EventBus subscription, registered in initView and dropped in onDestroy, reloads
 * the comments when a MyEvent arrives.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.CommentBean;
import life.dubai.com.mylife.bean.GiftRecordBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.bean.ObjectBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.event.MyEvent;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.CommentAdapter;
import life.dubai.com.mylife.ui.adapter.GiftItemAdapter;
import life.dubai.com.mylife.ui.adapter.GiftPagerAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every setOnClickListener(this) in this class needs the activity itself to be a
 * View.OnClickListener; since the declaration lists no interface, that type comes through
 * BaseActivity, and onClick below is its implementation.
 */
public class DetailActivity extends BaseActivity {
    /**
     * Views filled by DetailActivity$$ViewBinder from activity_detatil; they hold null before
     * binding and after unbinding.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.et_comment_input)
    EditText commentInput;
    @Bind(R.id.bt_submit)
    Button submit;
    @Bind(R.id.comment)
    ImageView comment;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.gift)
    ImageView gift;
    @Bind(R.id.reward)
    ImageView reward;
    @Bind(R.id.ll_function_list)
    LinearLayout functionList;
    @Bind(R.id.ll_input_view)
    LinearLayout inputView;
    @Bind(R.id.give_details_rootView)
    CoordinatorLayout mRootView;
    @Bind(R.id.tv_window)
    TextView tv_window;

    /**
     * Page loaded into the header web view and also used as the link when sharing; read from the
     * bundle key url.
     */
    private String url;
    /**
     * Text of the comment being submitted, captured in releaseComment just before it is sent.
     */
    private String strInput;
    /**
     * Login token read from the cache; an empty string means logged out, and checkLogin overwrites
     * it after a successful login.
     */
    private String localToken;
    private String targetId;
    /**
     * Launch source from the bundle: notice selects the notice bean throughout, while article
     * together with own authorship enables the showcase toggle.
     */
    private String from;
    private CommentAdapter adapter;
    /**
     * Backing list of the comment adapter; it is always cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private ArrayList<CommentBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * dialog holds whichever insufficient-balance dialog giveGift showed last and is dismissed
     * from onClick and onActivityResult; loginDialog holds the prompt from showLoginDialog.
     */
    private AlertDialog dialog, loginDialog;
    private TextView praise;
    private GridView gridView1, gridView2, gridView3, gridView4;
    private LinearLayout mLlPoint;
    private ArrayList<ImageView> dotsList;
    private List<View> mGridViews = new ArrayList<>();
    private LinearLayout gift_record;
    /**
     * Drawable ids for the four gift pages, eight per page, cleared and refilled each time the
     * gift popup opens.
     */
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Balance labels inside the most recently opened gift popup; showBalance writes into them, and
     * a new popup replaces them.
     */
    private TextView zsNum, jd_num;
    private EditText inputUserName, inputPwd;
    private LinearLayout giftRecordView;
    private String userName, petName;
    /**
     * Selected gift, numbered 1 to 32 across the four pages; 0 means nothing is selected and makes
     * giveGift stop with a toast.
     */
    private int gift_id;
    /**
     * startActivityForResult 的请求码
     */
    private static final int RECHARGE_ZS = 456;
    /**
     * RECHARGE_ZS is started from the insufficient-balance dialog, RECHARGE_ZS_DIRECT from the
     * popup's recharge button and GET_JD from the dialog's earn button; onActivityResult treats
     * each differently.
     */
    private static final int GET_JD = 789;
    private static final int RECHARGE_ZS_DIRECT = 654;
    private String strPetName, strHeadImg, localHeadImg;
    /**
     * Server id of the shown item, the key for comments, likes, gift records, gifting, sharing and
     * the showcase.
     */
    private int productId;
    private SelfBean.ResultBean.ListBean listBean;
    private NoticeHistoryBean.ResultBean.ListBean noticeListBean;
    /**
     * localUserId is the cached id of the signed-in reader and userId the author's; equal ids
     * together with from equal to article reveal the showcase toggle.
     */
    private int localUserId;
    private int userId;
    private String author;
    /**
     * Like count parsed in showPraise; playPraise adds one locally on success instead of asking
     * the server again.
     */
    private int praiseSum;
    /**
     * Placeholder label in the list header, shown when the first comment page comes back empty.
     */
    private TextView noCommentView;

    @Override
    protected int initLayout() {
        return R.layout.activity_detatil;
    }

    @Override
    protected void initView() {
        // Registered at the start of setup so a MyEvent posted while this screen is open reaches
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Each cached value falls back to an empty string or 0 when nobody has logged in.
        localToken = CacheUtil.getString(this, "localToken", "");
        userName = CacheUtil.getString(this, "userName", "");
        petName = CacheUtil.getString(this, "petName", "");
        localHeadImg = CacheUtil.getString(this, "headImg", "");
        localUserId = CacheUtil.getInt(this, "userId", 0);
        // initView requires the bundle to carry from plus the bean that matches it, noticeListBean
        // for notices and listBean otherwise; both are dereferenced right away.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        // The notice bean supplies no author name here, so targetId and author come from the
        // cached user name and nickname of the local reader.
        if ("notice".equals(from)) {
            noticeListBean = (NoticeHistoryBean.ResultBean.ListBean) bundle.getSerializable("noticeListBean");
            // The notice's information value is the id of the item it refers to and becomes
            // productId.
            productId = noticeListBean.getInformation();
            targetId = userName;
            author = petName;
            strHeadImg = noticeListBean.getHeadImg();
            userId = noticeListBean.getUserId();
            LogUtil.e("noticeBean", (noticeListBean == null) + "..." + noticeListBean.getPetName());
        } else {
            listBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("listBean");
            productId = listBean.getId();
            targetId = listBean.getLoginName();
            author = listBean.getPetName();
            strHeadImg = listBean.getHeadImg();
            userId = listBean.getUsersId();
            LogUtil.e("hahahah0", userId + ".." + "s" + author);
        }
        // Only an author viewing their own article sees the showcase toggle; initWindow then sets
        // its label from the server's current state.
        if (userId == localUserId && "article".equals(from)) {
            tv_window.setVisibility(View.VISIBLE);
            tv_window.setOnClickListener(this);
            initWindow();
        }
        url = bundle.getString("url");
        LogUtil.e("details", url + "///");
        initToolBar();
        // Loads the first comment page; its callback fills list and toggles noCommentView, both
        // created in initRecyclerView.
        requestCommentList(productId);
        softKeyboardListener();
        initRecyclerView();
        initClickListener();
    }

    //初始化橱窗推荐状态
    private void initWindow() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/selectCompetitive", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initWindow", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    // Result 0 means the item is not in the showcase, so the label offers to add
                    // it; any other value offers to remove it.
                    if (intBean.getResult() == 0) {
                        tv_window.setText("推荐到橱窗");
                    } else {
                        tv_window.setText("取消橱窗推荐");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // MyEvent.
        EventBus.getDefault().unregister(this);
    }

    //注解方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        // Any MyEvent, whatever its message, reloads the first page of comments on the main
        // thread.
        requestCommentList(productId);
    }

    private void softKeyboardListener() {
        //获取屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display height in pixels, captured once; the listener compares it with the visible
        // frame on every layout pass.
        final int screenHeight = metrics.heightPixels;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {//当布局中的可见状态发生改变的时候就会回调
                //存放当前窗口的区域中的可见区域的大小
                Rect r = new Rect();
                //获取当前窗口可视区域的大小
                mRootView.getWindowVisibleDisplayFrame(r);
                //通过代码手动的计算出了键盘的高度
                //屏幕的实际高度 - Rect中得bottom = 软键盘的高度
                int keyboardHeight = screenHeight - r.bottom;
                //判断软键盘是否为弹出状态
                if (keyboardHeight > 150) {//说明弹起得是软件盘
                    // Example: a height of 1920 with r.bottom at 1100 gives 820, above the 150
                    // threshold, so the icon row hides and the comment box shows; with the
                    // keyboard down the difference stays below 150.
                    LogUtil.e("onLayoutChange", "监听到软键盘弹起");
                    functionList.setVisibility(View.GONE);
                    inputView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.e("onLayoutChange", "监听到软件盘关闭");
                    // The two rows are kept exclusive: the comment box appears only while the
                    // keyboard is open.
                    inputView.setVisibility(View.GONE);
                    functionList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initClickListener() {
        // All of these route to onClick; a tap on mRootView hides the keyboard.
        submit.setOnClickListener(this);
        comment.setOnClickListener(this);
        share.setOnClickListener(this);
        gift.setOnClickListener(this);
        reward.setOnClickListener(this);//打赏的点击事件
        mRootView.setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置item之间添加动画
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // The adapter shares the list field; initHeaderView runs after it because it calls
        // addHeaderView on this adapter.
        adapter = new CommentAdapter(R.layout.item_comment_view2, list, "comment");
        initHeaderView();
        recyclerView.setAdapter(adapter);
        // Row taps only log the position, while child taps on the avatar and the reply link open
        // other screens.
        adapter.setOnItemClickListener(new MyOnItemClickListener());
        adapter.setOnItemChildClickListener(new MyOnItemChildClickListener());
    }

    private void initHeaderView() {
        // The header carries the web view plus the widgets later requests update: like counter,
        // gift record row and the no-comment label, kept in fields so callbacks and onClick can
        // reach them.
        View headerView = View.inflate(this, R.layout.item_detail_header, null);
        WebView webView = (WebView) headerView.findViewById(R.id.web_view);
        praise = (TextView) headerView.findViewById(R.id.praise);
        gift_record = (LinearLayout) headerView.findViewById(R.id.ll_gift_record);
        giftRecordView = (LinearLayout) headerView.findViewById(R.id.ll_giftrecord_rootview);
        noCommentView = (TextView) headerView.findViewById(R.id.no_comment_view);
        ImageView headImg = (ImageView) headerView.findViewById(R.id.head_img);
        TextView tv_author = (TextView) headerView.findViewById(R.id.author);//作者或昵称
        tv_author.setOnClickListener(this);
        tv_author.setText(author);
        // Notices show the local reader's head image, matching the author name set in initView.
        if ("notice".equals(from)) {
            Glide.with(this).load(localHeadImg).into(headImg);
        } else {
            Glide.with(this).load(strHeadImg).into(headImg);
        }
        headImg.setOnClickListener(this);//头像的点击事件
        adapter.addHeaderView(headerView);
        //webView的具体操作

        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is switched on before loading url, so the page's scripts run from the first
        // load.
        webView.loadUrl(url);
        //展示打赏记录
        showGiftRecord();
        //点赞状态
        praiseStatus();
        //展示点赞数量
        showPraise();
    }

    private void praiseStatus() {
        FormBody formBody = new FormBody.Builder().add("token", localToken).add("informationId", String.valueOf(productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/statusPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("praiseStatus", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Result 0 means not yet liked and makes the counter clickable; result 1 only sets
                // the liked background and attaches no listener, so no further like can be sent
                // from here.
                if (netBean.getCode() == 200 && "0".equals(netBean.getResult())) {//未点赞状态
                    LogUtil.e("praiseStatus", "未点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                    // This is the only place the listener that reaches playPraise is set.
                    praise.setOnClickListener(DetailActivity.this);
                } else if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {//已经点赞状态
                    LogUtil.e("praiseStatus", "已点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                }
            }
        });
    }

    /**
     * 显示全部的点赞量
     */
    private void showPraise() {
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/showPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("国全烂仔", result);
                ObjectBean praiseSumBean = JsonUtil.parseJsonToBean(result, ObjectBean.class);
                // Code 500 with msg no is read as no likes yet and shows 0; praiseSum then stays
                // at its default 0 for playPraise.
                if (praiseSumBean.getCode() == 500 && "no".equals(praiseSumBean.getMsg())) {
                    //如果返回的数据是500,并且msg是no，直接展示0
                    praise.setText("0");
                } else if (praiseSumBean.getCode() == 200 && "ok".equals(praiseSumBean.getMsg())) {
                    // The result arrives as a generic object whose text carries a decimal point;
                    // for 12.0 the digits before the first dot give 12.
                    String s = praiseSumBean.getResult().toString();
                    praiseSum = Integer.parseInt(s.substring(0, s.indexOf('.')));
                    praise.setText("" + praiseSum);
                }
            }
        });
    }

    private void showGiftRecord() {
        // The item id goes into the path; the reply's list of per-gift totals either rebuilds the
        // record row or hides its block.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/giftRecord/" + productId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String json) {
                LogUtil.e("showGiftRecord", json);
                GiftRecordBean giftRecordBean = JsonUtil.parseJsonToBean(json, GiftRecordBean.class);
                List<GiftRecordBean.ResultBean> list = giftRecordBean.getResult();
                if (list != null && list.size() > 0) {
                    // Ordered by GiftRecordBean.ResultBean's own ordering before display.
                    Collections.sort(list);
                    TypedArray recordArray = getResources().obtainTypedArray(R.array.gift_record_icon);
                    // Cleared first so repeated calls, such as the one after a gift is sent,
                    // replace the icons rather than append to them.
                    gift_record.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(App.getContext(), R.layout.item_gift_record, null);
                        ImageView record_icon = (ImageView) view.findViewById(R.id.gift_record_icon);
                        TextView record_num = (TextView) view.findViewById(R.id.gift_record_num);
                        // Gift ids start at 1 while the icon array starts at 0, so gift 19 uses
                        // entry 18.
                        record_icon.setImageResource(recordArray.getResourceId((list.get(i).getGiftId() - 1), 0));
                        record_num.setText("x" + list.get(i).getNum());
                        gift_record.addView(view);
                    }
                    // Recycled only after the loop, because every icon lookup happens inside it.
                    recordArray.recycle();
                } else {
                    // A missing or empty list hides the whole gift record block; a successful gift
                    // in giveGift makes it visible again.
                    giftRecordView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initToolBar() {
        // The title is hidden and the up arrow shown; tapping the navigation icon finishes the
        // activity directly.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestCommentList(int productId) {
        Map<String, Object> params = new HashMap<>();
        // Always asks for page 1 with up to 20 comments; the server key for the item id is
        // information.
        params.put("information", productId);
        params.put("pageSize", 20);
        params.put("pageNum", 1);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/comment/comment", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String json) {
                LogUtil.e("comment_onSuccess", json);
                if (json != null) {//1.判断json是否为null
                    CommentBean commentBean = JsonUtil.parseJsonToBean(json, CommentBean.class);
                    if (commentBean.getResult() != null) {//2.判断返回的结果集合是否为null
                        List<CommentBean.ResultBean.ListBean> mList = commentBean.getResult().getList();
                        // An empty page only reveals the placeholder and leaves list and adapter
                        // as they were.
                        if (mList.size() <= 0) {
                            noCommentView.setVisibility(View.VISIBLE);
                        } else {
                            noCommentView.setVisibility(View.GONE);
                            // Refilled in place rather than reassigned, because the adapter holds
                            // this same list instance.
                            list.clear();
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Ids come from the activity layout, the list header, the gift popup and the dialogs; each
        // of those views had this set as its listener when it was created.
        switch (v.getId()) {
            // Name and avatar both open the author's profile with the same userId and petName
            // extras.
            case R.id.author:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("userId", userId);
                bundle3.putString("petName", author);
                openActivity(UserInfoActivity.class, bundle3);
                break;
            case R.id.head_img:
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                bundle.putString("petName", author);
                openActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.comment:
                showKeyBoard();
                break;
            case R.id.gift:
                showGiftPopUpWindow();
                break;
            case R.id.share:
                // Notices share from noticeListBean and articles from listBean, since initView
                // sets only the bean that matches from.
                if ("notice".equals(from)) {
                    showNoticeShare();
                } else {
                    showShare();
                }
                break;
            case R.id.bt_submit:
                releaseComment(v);
                break;
            // giving is the send button inside the gift popup.
            case R.id.giving:
                giveGift();
                break;
            case R.id.btn_recharge:
                // Recharging from the popup needs a token; the recharge screen's result comes back
                // as RECHARGE_ZS_DIRECT.
                if (localToken != null && !"".equals(localToken)) {
                    //如果已经登录那么打开充值页面
                    Intent intent3 = new Intent(this, ZsRechargeActivity.class);
                    startActivityForResult(intent3, RECHARGE_ZS_DIRECT);
                } else {
                    ToastUtil.showToast("请先登陆,才能充值~");
                }
                break;
            //登录框中的登录按钮
            case R.id.login:
                //获取用户账号
                String strUserName = inputUserName.getText().toString();
                //获取用户密码
                String strPwd = inputPwd.getText().toString();
                //进行校验登录并进行获取用户信息的操作
                checkLogin(strUserName, strPwd, v);
                break;
            case R.id.forget_pwd:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.go_register:
                openActivity(RegisterActivity.class);
                break;
            //余额不足对话框中的充值
            case R.id.btn_rechargeZs:
                // Reached from the insufficient-balance dialog; onActivityResult dismisses that
                // dialog when the recharge screen returns.
                Intent intent2 = new Intent(this, ZsRechargeActivity.class);
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.btn_know:
                // dialog is the one giveGift showed most recently, which contains this button.
                dialog.dismiss();
                break;
            case R.id.give_details_rootView:
                // Hiding the keyboard lets the layout listener swap the icon row back in.
                hideKeyBoard(v);
                break;
            case R.id.btn_getJd:
                Intent intent1 = new Intent(this, GetJdActivity.class);
                startActivityForResult(intent1, GET_JD);
                break;
            case R.id.praise:
                // Reachable only when praiseStatus reported not yet liked, because only that
                // branch sets this listener.
                playPraise();
                break;
            case R.id.reward://打赏的点击事件
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.tv_window:
                LogUtil.e("tv_window", "tv_window");
                // Toggles the showcase state of this item; the token is added only when the reader
                // is logged in.
                Map<String, Object> params = new HashMap<>();
                params.put("id", productId);
                params.put("userId", userId);
                if (localToken != null && !"".equals(localToken)) {
                    params.put("token", localToken);
                }
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/putElegant", params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (result != null) {
                            LogUtil.e("put_window", result);
                            IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                            // Code 500 is shown as the showcase limit; with 200, result 0 means
                            // the item was removed and any other value that it was added.
                            if (intBean.getCode() == 500) {
                                ToastUtil.showToast("最多推荐6篇");
                            } else if (intBean.getCode() == 200) {
                                if (intBean.getResult() == 0) {
                                    ToastUtil.showToast("取消橱窗推荐");
                                    tv_window.setText("推荐为橱窗");
                                } else {
                                    ToastUtil.showToast("推荐为橱窗");
                                    tv_window.setText("取消橱窗推荐");
                                }
                            }
                            // Posted after any non-null reply, whatever its code, so subscribers
                            // can refresh their showcase views.
                            EventBus.getDefault().post(new UserInfoEvent(8, "橱窗变化"));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Validates both fields locally, posts the credentials, and on code 200 with msg ok stores the
     * returned token and hands over to getUserInfo; v is the dialog's login button, passed along
     * so releaseComment can later hide the keyboard for its window.
     */
    private void checkLogin(String userName, String passWord, final View v) {
        //校验用户输入的信息的格式是否正确
        if (!validateUserName(userName)) {
            ToastUtil.showToast("帐号不符合规则，请输入6-12位字母，数字或下划线组合");
        } else if (!validatePassWord(passWord)) {
            ToastUtil.showToast("密码不符合规则，请输入6-12位字母，数字或.组合");
        } else {
            //如果用户输入的信息是符合规则的，那么进行登陆操作

            //利用异步的方式，传入输入的用户名和密码进行登陆
            FormBody formBody = new FormBody.Builder().add("loginName", userName).add("password", passWord).build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) {
                    if (request != null) {
                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                            //登陆成功状态回来的就是用户的身份标示符也就是token
                            LogUtil.e("测试", "111111111");
                            // The login reply's result string is the token used for all later
                            // requests.
                            localToken = netBean.getResult();
                            getUserInfo(localToken, v);
                        } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                            LogUtil.e("测试", "406");
                            ToastUtil.showToast("登录失败，账号或密码错误");
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RECHARGE_ZS and GET_JD both start from the insufficient-balance dialog, which is
        // dismissed whatever the result code; balances refresh only on RESULT_OK.
        switch (requestCode) {
            case RECHARGE_ZS:
                dialog.dismiss();
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS", "RECHARGE_ZS");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }

                break;
            case RECHARGE_ZS_DIRECT:
                // Refreshes the labels of the last gift popup opened, since that popup launched
                // this recharge.
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS_DIRECT", "RECHARGE_ZS_DIRECT");
                    ToastUtil.showToast("充值成功");
                    //重新展示虚拟货币的个数
                    showBalance(zsNum, jd_num);
                }

                break;
            case GET_JD:
                //获取金豆回来
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 赠送礼物
     */
    private void giveGift() {
        //进行判断是否登陆
        if (localToken != null && !"".equals(localToken)) {
            // Sending requires a token and a selected gift; gift_id is reset to 0 each time the
            // popup opens.
            if (gift_id == 0) {
                ToastUtil.showToast("请先选择礼物~");
                return;
            }
            FormBody formBody = new FormBody.Builder().add("giftId", "" + gift_id).add("toInformation", "" + productId).build();
            LogUtil.e("giveGift", gift_id + "...." + productId);
            // Token goes in the path, the gift id and item id in the form body.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/giveGift/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String json) {
                    LogUtil.e("giveGift", json);
                    IntBean intBean = JsonUtil.parseJsonToBean(json, IntBean.class);
                    if (json != null) {
                        // Code 200 with result 3 is success: show the record block, refresh
                        // balances and reload the gift record. Result 2 means the balance is too
                        // low; any other result does nothing.
                        if ((intBean.getCode() == 200) && (intBean.getResult() == 3)) {
                            ToastUtil.showToast("赠送成功");
                            //重新展示打赏的礼物
                            giftRecordView.setVisibility(View.VISIBLE);
                            //虚拟货币的刷新
                            showBalance(zsNum, jd_num);
                            //展示礼物的列表
                            showGiftRecord();
                        } else if (intBean.getResult() == 2) {
                            //创建dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this, R.style.dialogNoBg);
                            //设置无标题
                            builder.setTitle(null);
                            //加载布局
                            View view = View.inflate(DetailActivity.this, R.layout.item_jd_dialog, null);
                            TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                            ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                            ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                            TextView know = (TextView) view.findViewById(R.id.btn_know);
                            know.setOnClickListener(DetailActivity.this);
                            // Ids 7, 8, 15, 16, 23, 24, 31 and 32 are the last two cells of each
                            // eight-cell page; for those the dialog offers the earn screen, for
                            // every other id the recharge screen.
                            if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16 || gift_id == 23 || gift_id == 24 || gift_id == 31 || gift_id == 32) {
                                dialog_info.setText("金豆不足，完成任务可获得");
                                getJd.setVisibility(View.VISIBLE);
                                getJd.setOnClickListener(DetailActivity.this);
                                builder.setView(view);
                                // Stored in dialog so the handlers for btn_know, btn_rechargeZs
                                // and btn_getJd can dismiss it.
                                dialog = builder.show();
                            } else {
                                dialog_info.setText("余额不足，去充值");
                                recharge.setVisibility(View.VISIBLE);
                                recharge.setOnClickListener(DetailActivity.this);
                                builder.setView(view);
                                dialog = builder.show();//展示dialog
                            }
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
        }
    }

    /**
     * 打赏礼物
     */
    private void showGiftPopUpWindow() {
        //设置打赏礼物的弹窗popupWindow
        View view = LayoutInflater.from(this).inflate(R.layout.item_gift_puw, null);

        // Focusable, full width and as tall as its content, then shown at the bottom of rootView
        // before its child views are looked up.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);

        //设置显示的位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //找到View中控件
        viewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        mLlPoint = (LinearLayout) view.findViewById(R.id.ll_dots);
        // Page changes move the highlighted dot through MyOnPageChangeListener.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        ImageView giving = (ImageView) view.findViewById(R.id.giving);
        //点击充值的事件
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);
        //展示知书数量，金豆数量的方法
        if (localToken != null && !"".equals(localToken)) {
            // Balances load only when logged in; otherwise the labels keep their layout text.
            showBalance(zsNum, jd_num);
        }

        // Selection is cleared on every opening, so a gift picked in an earlier popup cannot be
        // sent from this one.
        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits the 32 entries of gift_panel_icon into four pages of eight: indices 0 to 7, 8 to
        // 15, 16 to 23 and 24 to 31.
        for (int i = 0; i < 32; i++) {
            if (i < 8) {
                mPagerOneData.add(typedArray.getResourceId(i, 0));
            } else if (i >= 8 && i < 16) {
                mPagerTwoData.add((typedArray.getResourceId(i, 0)));
            } else if (i >= 16 && i < 24) {
                mPagerThreeData.add((typedArray.getResourceId(i, 0)));
            } else if (i >= 24 && i < 32) {
                mPagerFourData.add((typedArray.getResourceId(i, 0)));
            }
        }
        typedArray.recycle();
        View pagerViewOne = View.inflate(this, R.layout.item_pager_view, null);
        gridView1 = (GridView) pagerViewOne.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gift ids are 1-based, so position 0 on page one is gift 1.
                gift_id = position + 1;
            }
        });
        View pagerViewTwo = View.inflate(this, R.layout.item_pager_view, null);
        gridView2 = (GridView) pagerViewTwo.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page two adds an offset of 8: position 2 gives 2 + 1 + 8 = 11.
                gift_id = position + 1 + 8;
            }
        });

        View pagerViewThree = View.inflate(this, R.layout.item_pager_view, null);
        gridView3 = (GridView) pagerViewThree.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page three adds 16: position 0 gives gift 17.
                gift_id = position + 1 + 16;
            }
        });
        View pagerViewFour = View.inflate(this, R.layout.item_pager_view, null);
        gridView4 = (GridView) pagerViewFour.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page four adds 24, covering gifts 25 to 32.
                gift_id = position + 1 + 24;
            }
        });
        // Rebuilt before initDots, which creates one dot per entry, and before the pager adapter
        // receives it.
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);
        initDots();
        viewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }

    /**
     * Posts an empty form with the token in the path; the labels are passed in, so the reply
     * writes to whichever popup was current when the call was made.
     */
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        FormBody formBody = new FormBody.Builder().build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String json) {
                LogUtil.e("showBalance", json);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(json, CoffersBalanceBean.class);
                if (json != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        // Code 200 fills both labels; 406, the logged-out reply, changes nothing.
                        jdNum.setText("" + coffersBalanceBean.getResult().getJd());
                        zsNum.setText("" + coffersBalanceBean.getResult().getZs());
                    } else if (coffersBalanceBean.getCode() == 406) {
                        //没有登录的状态
                    }
                }
            }
        });
    }

    /**
     * Comment row taps only log the position.
     */
    class MyOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtil.e("点击了第" + position + "个条目" + "____MyOnItemClickListener");

        }
    }

    class MyOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The avatar opens the commenter's profile, the name only logs, and the reply link
            // passes the whole comment bean to ReplyDetailsActivity.
            if (view.getId() == R.id.iv_comment_pic) {
                CommentBean.ResultBean.ListBean.UsersBean usersBean = list.get(position).getUsers();
                LogUtil.e("MyOnItemChildClickListener", usersBean.getLoginName() + ".." + usersBean.getPetName());
                Bundle bundle = new Bundle();
                bundle.putInt("userId", usersBean.getId());
                bundle.putString("petName", usersBean.getPetName());
                openActivity(UserInfoActivity.class, bundle);
                LogUtil.e("点击了第" + position + "个条目" + "____iv_comment_pic");
            } else if (view.getId() == R.id.tv_comment_name) {
                LogUtil.e("点击了第" + position + "个条目" + "____tv_comment_name");

            } else if (view.getId() == R.id.tv_reply) {
                Intent intent = new Intent(App.getContext(), ReplyDetailsActivity.class);
                Bundle bundle = new Bundle();
                CommentBean.ResultBean.ListBean listBean = list.get(position);
                bundle.putSerializable("commentBean", listBean);//这个对象需要序列化
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With four pages, selecting page 2 highlights dot 2 and resets the other three; the
            // modulo keeps the index inside the dot list.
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

    /**
     * Builds one 10dp dot per grid page with 5dp side margins, the first highlighted to match the
     * pager's starting page; dots go into the popup's own mLlPoint, so each new popup gets its own
     * row.
     */
    private void initDots() {
        LogUtil.e("initDots", "initDots");
        //初始化小红点
        dotsList = new ArrayList<>();
        //添加指示小红点
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots", "进来了");
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots));
            } else {
                imageView.setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_normal_dots));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 10));
            params.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            mLlPoint.addView(imageView, params);
            dotsList.add(imageView);
        }
    }

    /**
     * 发布评论
     */
    private void releaseComment(View v) {
        // Reads the token from the cache rather than the field, so the call made by getUserInfo
        // right after login sees the token it has just stored.
        String localToken = CacheUtil.getString(this, "localToken", "");
        if (localToken != null && !"".equals(localToken)) {
            strInput = commentInput.getText().toString();
            // Empty input sends nothing and only logs.
            if (!"".equals(strInput)) {
                LogUtil.e("测试", "333333333");
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //点击提交之后，参数经过编码再拼到地址上
                String commentUrl = HttpUrl.parse("http://203.0.113.10:8080/comment/add").newBuilder()
                        .addQueryParameter("information", String.valueOf(productId))
                        .addQueryParameter("info", strInput)
                        .addQueryParameter("token", localToken)
                        .build().toString();
                // Parameters travel in the query string, built through HttpUrl so the comment text
                // is percent-encoded; the POST body stays empty.
                FormBody formBody = new FormBody.Builder().build();
                MyOkHttpClient.getInstance().asyncPost(commentUrl, formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                    }

                    @Override
                    public void onSuccess(Request request, String json) {
                        LogUtil.e("DetailsActivity_onSuccess", json);
                        // Any code other than 200 keeps the typed text in the box and reports
                        // failure.
                        if (JsonUtil.parseJsonToBean(json, ObjectBean.class).getCode() != 200) {
                            ToastUtil.showToast("评论失败");
                            return;
                        }
                        commentInput.setText("");
                        ToastUtil.showToast("评论成功");
                        // Cleared and redrawn before reloading, so the old comments disappear
                        // until the fresh page arrives.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        requestCommentList(productId);
                    }
                });
            } else {
                LogUtil.e("测试", "444444444");
            }
        } else {
            // Without a token the login dialog appears; its login button leads through checkLogin
            // and getUserInfo back into this method.
            showLoginDialog();
            ToastUtil.showToast("请先登录,才能评论");
        }
    }

    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(this, R.layout.dialog_login, null);
        // Kept in fields because onClick reads both inputs when the login button is tapped.
        inputUserName = (EditText) view.findViewById(R.id.username);
        inputPwd = (EditText) view.findViewById(R.id.password);
        TextView login = (TextView) view.findViewById(R.id.login);
        TextView forgetPwd = (TextView) view.findViewById(R.id.forget_pwd);
        TextView register = (TextView) view.findViewById(R.id.go_register);
        //设置点击事件
        login.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        register.setOnClickListener(this);
        // loginDialog is dismissed by getUserInfo once the profile has been cached.
        builder.setView(view);
        //展示登录框
        loginDialog = builder.show();
    }

    /**
     * 点赞
     */
    private void playPraise() {
        LogUtil.e("playPraise", "playPraise");
        // Sends the item id with the token; on success the count rises by one locally, the liked
        // background is set and the listener removed, so the same reader cannot like twice from
        // this screen.
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).add("token", localToken).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                    //如果是点赞成功，点赞自增1
                    //对数据进行刷新
                    praiseSum = praiseSum + 1;
                    praise.setText("" + praiseSum);
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                    praise.setOnClickListener(null);
                } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                    // Code 406 with msg no is the logged-out reply.
                    ToastUtil.showToast("请先登录");
                }
            }
        });

    }

    /**
     * 转发分享
     */
    private void showShare() {
        LogUtil.e("showShare", "进入分享showShare");
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // titleImg may list several images separated by commas; only the first is shared.
        if (listBean.getTitleImg() != null) {
            oks.setImageUrl(listBean.getTitleImg().split(",")[0]);
        }
        oks.setTitle(listBean.getTitle());//标题
        oks.setTitleUrl(url);
        oks.setText(listBean.getAbstracte());
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
                ToastUtil.showToast("分享成功");
                // After the platform reports success, the share is recorded on the server with the
                // token in the path; a 200 reply shows the reward toast.
                Map<String, Object> params = new HashMap<>();
                params.put("informationId", productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String json) {
                        LogUtil.e("onComplete", json);
                        if (JsonUtil.parseJsonToBean(json, ObjectBean.class).getCode() == 200) {
                            ToastUtil.showToast("转发成功，获得金豆");
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e("ssss", "onError" + platform.toString() + "...." + "i=" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("ssss", "onCancel");
            }
        });
        oks.show(App.getContext());
    }

    /**
     * 公告转发的分享
     */
    private void showNoticeShare() {
        // Same flow as showShare, except the notice's titleImg is used whole and the share text is
        // empty.
        LogUtil.e("showShare", "进入分享showShare");
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (noticeListBean.getTitleImg() != null) {
            oks.setImageUrl(noticeListBean.getTitleImg());
        }
        oks.setTitle(noticeListBean.getTitle());//标题
        oks.setTitleUrl(url);
        oks.setText("");
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
                ToastUtil.showToast("分享成功");
                Map<String, Object> params = new HashMap<>();
                params.put("informationId", productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String json) {
                        LogUtil.e("onComplete", json);
                        if (JsonUtil.parseJsonToBean(json, ObjectBean.class).getCode() == 200) {
                            ToastUtil.showToast("转发成功，获得金豆");
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e("ssss", "onError" + platform.toString() + "...." + "i=" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("ssss", "onCancel");
            }
        });
        oks.show(App.getContext());
    }

    /**
     * 点击评论，弹出输入框
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//获得InputMethodManager
        // Focus moves to the comment box before toggling, so the keyboard opens for it; the layout
        // listener then swaps in the input row.
        commentInput.setFocusable(true);//获得焦点
        commentInput.requestFocus();
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换键盘显示
        }
    }

    /**
     * 关闭键盘
     */
    private void hideKeyBoard(View v) {
        LogUtil.e("HideKyBoard", "走到了HideKyBoard");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that v belongs to.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 通过token获取用户信息
     */
    private void getUserInfo(final String localToken, final View v) {
        // Fetches the profile for the new token, caches token, nickname, head image, login name,
        // phone and id, then retries the comment and closes the login dialog.
        FormBody formBody = new FormBody.Builder().add("token", localToken).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e(result);
                LogUtil.e("测试", "22222222222");
                UserBean userBean = JsonUtil.parseJsonToBean(result, UserBean.class);
                UserBean.ResultBean userInfo = userBean.getResult();
                // Written before releaseComment, which reads the token back from the cache; the
                // localToken parameter shadows the field, which checkLogin has already updated.
                CacheUtil.putString(App.getContext(), "localToken", localToken);
                CacheUtil.putString(App.getContext(), "petName", userInfo.getPetName());
                CacheUtil.putString(App.getContext(), "headImg", userInfo.getHeadImg());
                CacheUtil.putString(App.getContext(), "userName", userInfo.getLoginName());
                CacheUtil.putString(App.getContext(), "telNumber", userInfo.getTelNum());
                CacheUtil.putInt(App.getContext(), "userId", userInfo.getId());
                // Retries with v, the login button, so the keyboard is hidden for the dialog's
                // window.
                releaseComment(v);
                loginDialog.dismiss();
            }
        });

    }

    /**
     * 检验用户名用户合法性
     */
    private boolean validateUserName(String userName) {
        // Six to twelve letters, digits, underscores or hyphens, anchored at both ends: abc_12
        // matches, ab does not.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(userName).matches();
    }

    /**
     * 检验密码合法性
     */
    private boolean validatePassWord(String passWord) {
        // Six to twelve letters, digits or dots: pass.12 matches, while any underscore or hyphen
        // fails.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }
}
