/*
 * Shows one article page with its comment thread and the actions around it: praising the article
 * or a comment, commenting, replying, sending gifts, sharing and toggling the showcase flag.
 * initView reads the cached login and the launch extras into productId, author and webUrl. It then
 * builds the toolbar, the comment list with a header holding the WebView and counters, and the
 * click wiring. Every server call goes through MyOkHttpClient callbacks that write straight into
 * views and into the shared list, page, type and isRefresh state. A reload therefore sets page to
 * 1 and isRefresh before it requests. One onClick serves the activity, the header, the dialogs and
 * the gift popup, and tells them apart by view id.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.CommentBean2;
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
import life.dubai.com.mylife.ui.adapter.CommentAdapter2;
import life.dubai.com.mylife.ui.adapter.GiftItemAdapter;
import life.dubai.com.mylife.ui.adapter.GiftPagerAdapter;
import life.dubai.com.mylife.ui.view.KeyMapDailog;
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
 * Each view given setOnClickListener(this) reports to onClick below, so a new clickable needs both
 * that call and a case for its id.
 */
public class DetailActivity2 extends BaseActivity {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backs the comment adapter. Paged responses are appended, a refresh clears it first, and
     * newly posted comments are inserted at index 0. The child-click callbacks index this list
     * directly with the position they receive.
     */
    private ArrayList<CommentBean2.ResultBean.ListBeanX> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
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
    /**
     * Both are replaced each time the gift popup opens, because showGiftPopUpWindow inflates a
     * fresh popup layout.
     */
    private ViewPager viewPager;
    private LinearLayout ll_dots;
    @Bind(R.id.ll_input_view)
    LinearLayout inputView;
    private EditText inputUserName;
    private EditText inputPwd;
    private String strInput;
    private String localToken;
    @Bind(R.id.give_details_rootView)
    CoordinatorLayout mRootView;
    private TextView praise;
    private TextView praise_comment, time_comment;
    private TextView commentSum;
    private CommentAdapter2 adapter;
    private String url;
    private String author, petName;
    /**
     * Filled by showGiftPopUpWindow and read again by onActivityResult and giveGift to refresh the
     * balances, so they stay null until the popup has been shown once.
     */
    private TextView zsNum;
    private TextView jd_num;
    private LinearLayout gift_record, giftRecordView;
    private TextView noCommentView;
    private List<View> mGridViews = new ArrayList<>();
    private ArrayList<ImageView> dotsList;
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;
    private GridView gridView4;
    /**
     * Article id sent with the comment, praise, gift, share and showcase requests.
     */
    private int productId;
    private String userName;
    private String strHeadImg;
    /**
     * Set by every item child click before its switch runs; praiseToComment and replyToComment
     * send whatever value was stored last.
     */
    private int commentId;
    private String strInfo, strPetName;
    private AlertDialog alertDialog;
    /**
     * Last comment page requested; it starts at 1 and goes up by one per load-more.
     */
    private int page = 1;
    /**
     * Page count taken from the latest comment response; load-more stops once page reaches it.
     */
    private int pageMax;
    /**
     * When true, the next non-empty comment response clears list before appending, and then resets
     * this flag.
     */
    private boolean isRefresh = false;
    private String from;
    private int localUserId;
    private String localHeadImg;
    private int userId;
    private SelfBean.ResultBean.ListBean listBean;
    private AlertDialog loginDialog;
    private boolean Is_Praise_Comment = true;
    /**
     * Row that replyToComment updates, set by the icon_praise, rl_comment_user and rl_comment_info
     * child clicks.
     */
    private int itemPosition;
    private int itemPages;
    /**
     * Selected gift, 1 to 32 across the four pager pages; 0 means nothing is selected and giveGift
     * refuses to send.
     */
    private int gift_id;
    /**
     * The three request codes let onActivityResult tell apart a recharge started from the shortage
     * dialog, a recharge started from the popup button, and the bean-task screen.
     */
    private static final int RECHARGE_ZS = 456;
    private static final int RECHARGE_ZS_DIRECT = 654;
    private AlertDialog dialog;
    private static final int GET_JD = 789;
    private int total;
    /**
     * Comment ordering: 1 requests the comment2 endpoint and any other value requests comment1.
     * The praise_comment tab sets it to 1 and the time_comment tab sets it to 2.
     */
    private int type = 1;
    private String targetId;
    private NoticeHistoryBean.ResultBean.ListBean noticeListBean;
    private String webUrl;
    @Bind(R.id.tv_window)
    TextView tv_window;
    private int praiseSum;

    @Override
    protected int initLayout() {
        return R.layout.activity_detatil;
    }

    @Override
    protected void initView() {
        LogUtil.e("DetailActivity", "DetailActivity2");
        //先注册一个订阅者
        EventBus.getDefault().register(this);
        // Cached login state. An empty localToken means no login, and the comment, reply, gift and
        // recharge paths check for it before calling the server.
        localToken = CacheUtil.getString(DetailActivity2.this, "localToken", "");
        userName = CacheUtil.getString(DetailActivity2.this, "userName", "");
        petName = CacheUtil.getString(DetailActivity2.this, "petName", "");
        localHeadImg = CacheUtil.getString(DetailActivity2.this, "headImg", "");
        localUserId = CacheUtil.getInt(DetailActivity2.this, "userId", 0);
        // The extra "from" picks the source bean. "notice" reads noticeListBean and any other
        // value reads listBean, so the matching serializable extra has to be present or its
        // getters fail.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        if ("notice".equals(from)) {
            noticeListBean = (NoticeHistoryBean.ResultBean.ListBean) bundle.getSerializable("noticeListBean");
            productId = noticeListBean.getInformation();
            // For notices, the target and author come from the local user's own cached login name
            // and pet name rather than from the notice.
            targetId = userName;
            author = petName;
            strHeadImg = noticeListBean.getHeadImg();
            userId = noticeListBean.getUserId();
            LogUtil.e("noticeBean", (noticeListBean == null) + "..." + noticeListBean.getInformation());
        } else {
            listBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("listBean");
            productId = listBean.getId();
            targetId = listBean.getLoginName();
            author = listBean.getPetName();
            strHeadImg = listBean.getHeadImg();
            userId = listBean.getUsersId();
            LogUtil.e("hahahah0", userId + "..s" + author);
        }

        // The showcase toggle appears only when the author id equals the logged-in user id and the
        // launch came with from "article"; initWindow then fetches its current label.
        if (userId == localUserId && "article".equals(from)) {
            tv_window.setVisibility(View.VISIBLE);
            tv_window.setOnClickListener(this);
            initWindow();
        }
        if ("notice".equals(from)) {
            webUrl = noticeListBean.getWebUrl();
        } else {
            webUrl = bundle.getString("url");
        }
        LogUtil.e("details", productId + "///" + webUrl);
        //顶部工具条
        initToolBar();
        // Loads the first page with the default type 1. The response also fills the comment total
        // and pageMax.
        requestCommentList(productId, 1, type);
        softKeyboardListener();
        initPullToRefresh();
        // Must run before initClickListener: time_comment and praise_comment live in the header
        // that initHeaderView inflates, and they are null until then.
        initRecyclerView();
        initClickListener();
    }

    private void initPullToRefresh() {
        // Pull-down refresh is off; only load-more at the bottom pages through comments.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageMax 3 and page 3, the no-more toast shows and the footer is finished
                // without a request. finishLoadmore is still needed here so the footer stops
                // spinning.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                    return;
                }
                // page goes up before the request; if it fails, the onError in requestCommentList
                // steps it back.
                page++;
                Log.e("setOnLoadMoreListener", "requestData" + page);
                requestCommentList(productId, page, type);
            }
        });
    }

    /**
     * Asks the server for this article's showcase state and sets tv_window's label: result 0 picks
     * the recommend label, and any other value picks the cancel label.
     */
    private void initWindow() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/selectCompetitive", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initWindow", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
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
        // Pairs with the register in initView, so the destroyed activity no longer receives
        // MyEvent posts.
        EventBus.getDefault().unregister(this);
    }

    //用于被订阅者界面更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        // Any MyEvent reloads from page 1. isRefresh makes the response replace the list instead
        // of appending to it.
        isRefresh = true;
        page = 1;
        requestCommentList(productId, 1, type);
    }

    private void softKeyboardListener() {
        //获取屏幕高度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenHeight = metrics.heightPixels;
        // Runs on every global layout pass of mRootView, so the bottom bar swaps each time the
        // visible frame changes.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                // The soft keyboard counts as open when the visible frame ends more than 150
                // pixels above the screen bottom. For example, a 1920-pixel screen with r.bottom
                // 1100 gives 820, so the input row shows and the function icons hide.
                if (screenHeight - r.bottom > 150) {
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

    private void initClickListener() {
        submit.setOnClickListener(this);
        comment.setOnClickListener(this);
        share.setOnClickListener(this);
        gift.setOnClickListener(this);
        reward.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        // These two tabs belong to the header view, not the activity layout; only one of them
        // holds a listener at a time after a tab click.
        time_comment.setOnClickListener(this);
        praise_comment.setOnClickListener(this);
    }

    private void initRecyclerView() {
        //默认纵向排列
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // The adapter has to exist before initHeaderView, which adds the header to it; the header
        // then sits above every comment row.
        adapter = new CommentAdapter2(R.layout.item_comment_view2, list);
        initHeaderView();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyOnItemClickListener());
        adapter.setOnItemChildClickListener(new MyOnItemChildClickListener());
    }

    private void initHeaderView() {
        // Inflates the header that carries the WebView, the author row, the praise counter, the
        // gift record strip and the comment tabs. The three calls at the end each fill part of it
        // asynchronously.
        View headerView = View.inflate(this, R.layout.item_detail_header, null);
        WebView webView = (WebView) headerView.findViewById(R.id.web_view);
        praise = (TextView) headerView.findViewById(R.id.praise);
        gift_record = (LinearLayout) headerView.findViewById(R.id.ll_gift_record);
        giftRecordView = (LinearLayout) headerView.findViewById(R.id.ll_giftrecord_rootview);
        noCommentView = (TextView) headerView.findViewById(R.id.no_comment_view);
        praise_comment = (TextView) headerView.findViewById(R.id.praise_comment);
        time_comment = (TextView) headerView.findViewById(R.id.time_comment);
        ImageView headImg = (ImageView) headerView.findViewById(R.id.head_img);
        TextView tv_author = (TextView) headerView.findViewById(R.id.author);
        commentSum = (TextView) headerView.findViewById(R.id.comment_sum);

        praise.setOnClickListener(this);
        tv_author.setOnClickListener(this);
        tv_author.setText(author);
        // Notices show the logged-in user's cached avatar, which matches initView using the local
        // pet name as the author for notices.
        if ("notice".equals(from)) {
            Glide.with(this).load(localHeadImg).into(headImg);
        } else {
            Glide.with(this).load(strHeadImg).into(headImg);
        }
        headImg.setOnClickListener(this);

        adapter.addHeaderView(headerView);

        // The article page loads with JavaScript enabled and the URL chosen in initView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);

        showGiftRecord();
        praiseStatus();
        showPraise();

    }

    /**
     * Sets the praise background from the server: code 200 with result "0" picks the pressed
     * drawable, and "1" picks the plain one. Any other reply leaves the background as it is.
     */
    private void praiseStatus() {
        FormBody formBody = new FormBody.Builder().add("token", localToken)
                .add("informationId", String.valueOf(productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/statusPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("praiseStatus", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "0".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "未点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                } else if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "已点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                }
            }
        });
    }

    /**
     * Fills the article praise count. Code 500 with msg "no" shows 0, and code 200 with msg "ok"
     * parses the result.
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
                if (praiseSumBean.getCode() == 500 && "no".equals(praiseSumBean.getMsg())) {
                    praise.setText("0");
                } else if (praiseSumBean.getCode() == 200 && "ok".equals(praiseSumBean.getMsg())) {
                    String s = praiseSumBean.getResult().toString();
                    // The result's string form is cut at its first '.', so "12.0" becomes 12.
                    praiseSum = Integer.parseInt(s.substring(0, s.indexOf('.')));
                    praise.setText(praiseSum + "");
                }
            }
        });
    }

    /**
     * Rebuilds the gift record strip from the server's per-gift totals, or hides the whole record
     * section when there are none.
     */
    private void showGiftRecord() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/giftRecord/" + productId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showGiftRecord", result);
                GiftRecordBean giftRecordBean = JsonUtil.parseJsonToBean(result, GiftRecordBean.class);
                List<GiftRecordBean.ResultBean> list = giftRecordBean.getResult();
                if (list != null && list.size() > 0) {
                    // Orders the records by GiftRecordBean.ResultBean's own comparison before they
                    // are drawn.
                    Collections.sort(list);
                    TypedArray recordArray = getResources().obtainTypedArray(R.array.gift_record_icon);
                    // Clearing first lets giveGift call this again after a gift without
                    // duplicating the icons.
                    gift_record.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(App.getContext(), R.layout.item_gift_record, null);
                        ImageView record_icon = (ImageView) view.findViewById(R.id.gift_record_icon);
                        TextView record_num = (TextView) view.findViewById(R.id.gift_record_num);
                        record_icon.setImageResource
                                (recordArray.getResourceId(list.get(i).getGiftId() - 1, 0));
                        record_num.setText("x" + list.get(i).getNum());
                        gift_record.addView(view);
                    }
                    // The TypedArray is recycled once, after the loop has read all icons.
                    recordArray.recycle();
                } else {
                    // giveGift sets this section visible again before it re-runs the request.
                    giftRecordView.setVisibility(View.GONE);
                }
            }
        });

    }

    //评论点赞
    private void praiseToComment(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        params.put("commentId", commentId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/praise/addCommentPraise/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("praiseToComment", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (intBean.getCode() == 200) {
                        if ("Y".equals(intBean.getMsg())) {
                            list.get(position).setStatus(1);
                            list.get(position).setPraiseNum(intBean.getResult());
                        } else {
                            list.get(position).setStatus(0);
                            list.get(position).setPraiseNum(intBean.getResult());
                            LogUtil.e("praiseToComment", list.get(position).getStatus() + "///");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * strInfo keeps "petName: info" so the tv_copy case in onClick can put the same text on the
     * clipboard.
     */
    private void showReplyDialog(String petName, String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View view = View.inflate(this, R.layout.dialog_reply_view, null);
        TextView comment_info = (TextView) view.findViewById(R.id.comment_info);
        strInfo = petName + ": " + info;
        comment_info.setText(strInfo);
        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        //设置不显示title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The page parameter shadows the field, so the callbacks compare the requested page against
     * the field's current value.
     */
    private void requestCommentList(int productId, final int page, int type) {
        if (type == 1) {
            url = "http://203.0.113.10:8080/comment/comment2";
        } else {
            url = "http://203.0.113.10:8080/comment/comment1";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("pageNum", page);
        // The token is sent only when the user is logged in; logged-out users still get the list.
        if (!"".equals(localToken) && localToken != null) {
            params.put("token", localToken);
        }
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                // Rolls back a failed load-more only if no later request has moved page on. For
                // example, page 2 fails while page is still 2, so page goes back to 1 and the next
                // load-more asks for 2 again. A failed page 1 is left alone.
                if (page > 1 && DetailActivity2.this.page == page) {
                    DetailActivity2.this.page--;
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("comment_onSuccess", result);
                if (result != null) {
                    CommentBean2 commentBean = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                    total = commentBean.getResult().getTotal();
                    pageMax = commentBean.getResult().getPages();
                    LogUtil.e("pageMax", pageMax + "initHeaderView");
                    commentSum.setText("共" + total + "条评论");
                    if (commentBean != null) {
                        List<CommentBean2.ResultBean.ListBeanX> mList = commentBean.getResult().getList();
                        // An empty page shows the no-comment text and leaves list unchanged.
                        // isRefresh stays set until a non-empty page arrives.
                        if (mList.size() <= 0) {
                            noCommentView.setVisibility(View.VISIBLE);
                        } else {
                            noCommentView.setVisibility(View.GONE);
                            if (isRefresh) {
                                list.clear();
                                isRefresh = false;
                            }
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The footer is finished after every parsed response, empty or not.
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids come from the activity layout, the list header, the reply dialog, the login dialog,
        // the gift popup and the shortage dialog, all of which register this listener.
        switch (v.getId()) {
            case R.id.give_details_rootView:
                hideKeyBoard(v);
                break;
            // Copies the strInfo text that showReplyDialog stored for the tapped comment.
            case R.id.tv_copy:
                alertDialog.dismiss();
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", strInfo);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制剪切板成功");
                break;
            case R.id.tv_reply:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录");
                    return;
                }
                alertDialog.dismiss();
                // The reply is sent 1000 ms after KeyMapDailog hands back the text. The runnable
                // reads the keyMapDialog field when it runs, which is the dialog created here
                // unless another reply or comment opened a new one in between.
                keyMapDialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyMapDialog.hideProgressdialog();
                                replyToComment(inputText);
                                keyMapDialog.dismiss();
                            }
                        }, 1000);
                    }
                });
                keyMapDialog.show(getSupportFragmentManager(), "dialog");
                break;
            // The login button from showLoginDialog reads its two fields and validates them in
            // checkLogin.
            case R.id.login:
                String strUserName = inputUserName.getText().toString();
                String strPwd = inputPwd.getText().toString();
                checkLogin(strUserName, strPwd, v);
                break;
            case R.id.forget_pwd:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.go_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.comment:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录");
                    return;
                }
                // Same flow as the reply case, but posting a new top-level comment through
                // releaseComment(String) after 2000 ms.
                keyMapDialog = new KeyMapDailog("这一次，有可能你就上热评了... ", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyMapDialog.hideProgressdialog();
                                releaseComment(inputText);
                                keyMapDialog.dismiss();
                            }
                        }, 2000);
                    }
                });
                keyMapDialog.show(getSupportFragmentManager(), "dialog");
                break;
            // playPraise sends the token without checking it first; the server's 406 code triggers
            // the login toast.
            case R.id.praise:
                playPraise();
                break;
            case R.id.reward:
                Intent intent = new Intent(DetailActivity2.this, RewardActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            // The inline submit button uses the View overload, which reads commentInput and hides
            // the keyboard.
            case R.id.bt_submit:
                releaseComment(v);
                break;
            case R.id.gift:
                showGiftPopUpWindow();
                break;
            case R.id.giving:
                giveGift();
                break;
            // Reached from the shortage dialog that giveGift builds; onActivityResult dismisses
            // that dialog when the result arrives.
            case R.id.btn_rechargeZs:
                Intent intent2 = new Intent(DetailActivity2.this, ZsRechargeActivity.class);
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.btn_getJd:
                Intent intent1 = new Intent(DetailActivity2.this, GetJdActivity.class);
                startActivityForResult(intent1, GET_JD);
                break;
            case R.id.btn_know:
                dialog.dismiss();
                break;
            case R.id.head_img:
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                bundle.putString("petName", author);
                openActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.author:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("userId", userId);
                bundle3.putString("petName", author);
                openActivity(UserInfoActivity.class, bundle3);
                break;
            // Notices share the noticeListBean fields, and everything else shares listBean.
            case R.id.share:
                if ("notice".equals(from)) {
                    showNoticeShare();
                } else {
                    showShare();
                }
                break;
            // The popup's own recharge button uses a separate request code, because no shortage
            // dialog is open to dismiss.
            case R.id.btn_recharge:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登陆,才能充值~");
                    return;
                }
                Intent intent3 = new Intent(DetailActivity2.this, ZsRechargeActivity.class);
                startActivityForResult(intent3, RECHARGE_ZS_DIRECT);
                break;
            // Switches to type 1 and reloads page 1 as a refresh. The tapped tab loses its
            // listener so repeated taps don't reload, and the other tab gets its listener back.
            case R.id.praise_comment:
                time_comment.setTextColor(Color.parseColor("#666666"));
                praise_comment.setTextColor(Color.parseColor("#3f71a8"));
                type = 1;
                time_comment.setOnClickListener(this);
                praise_comment.setOnClickListener(null);
                LogUtil.e("onclick", "praise_comment" + type);
                isRefresh = true;
                page = 1;
                requestCommentList(productId, 1, type);
                break;
            case R.id.time_comment:
                time_comment.setTextColor(Color.parseColor("#3f71a8"));
                praise_comment.setTextColor(Color.parseColor("#666666"));
                type = 2;
                time_comment.setOnClickListener(null);
                praise_comment.setOnClickListener(this);
                LogUtil.e("onclick", "time_comment" + type);
                isRefresh = true;
                page = 1;
                requestCommentList(productId, 1, type);
                break;
            // Flips the showcase flag on the server. Code 500 shows a limit toast. Code 200 sets
            // the label from the result: 0 means removed, anything else means added.
            case R.id.tv_window:
                LogUtil.e("tv_window", "tv_window");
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
                    public void onSuccess(Request request,String result) throws Exception {
                        if (result != null) {
                            LogUtil.e("put_window", result);
                            IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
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
                            // re-read the user's showcase data.
                            EventBus.getDefault().post(new UserInfoEvent(8, "橱窗变化"));
                        }
                    }
                });
                break;
        }

    }

    /**
     * Scrolls so that adapter position n is in view. If n is at or above the first visible row, or
     * below the last, scrollToPosition is enough. If it is on screen, the list scrolls by that
     * row's top so the row lands at the top. For example, with rows 0 to 5 visible and n = 1,
     * child 1 with top 300 gives scrollBy(0, 300).
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    //评论回复
    private void replyToComment(String inputText) {
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录，才能回复");
            return;
        }
        FormBody formBody = new FormBody.Builder().add("type", "1").build();
        // The text is URI-encoded into the query string together with the comment id and token;
        // the form body only carries type 1.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/addReply" + "?comment=" + commentId + "&info="
                + Uri.encode(inputText) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e("ReplyDetailsActivity", result);
                LogUtil.e("itemPosition", itemPosition + "//");
                ToastUtil.showToast("回复成功");
                CommentBean2 commentBean2 = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                list.get(itemPosition).setReplyCount(commentBean2.getResult()
                        .getList().get(0).getReplyCount());
                List<CommentBean2.ResultBean.ListBeanX.ListBean> mList
                        = list.get(itemPosition).getList();
                mList.clear();
                mList.add(commentBean2.getResult().getList().get(0).getList().get(0));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks both fields locally before calling the server, then hands a successful token to
     * getUserInfo, which stores the login and retries the comment.
     */
    private void checkLogin(String userName, String passWord, final View v) {
        if (!validateUserName(userName)) {
            ToastUtil.showToast("帐号不符合规则，请输入6-12位字母，数字或下划线组合");
            return;
        }
        if (!validatePassWord(passWord)) {
            ToastUtil.showToast("密码不符合规则，请输入6-12位字母，数字或.组合");
            return;
        }
        FormBody formBody = new FormBody.Builder().add("loginName", userName)
                .add("password", passWord).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                if (request != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                        LogUtil.e("测试", "111111111");
                        // This local shadows the field; the field and the cache are only updated
                        // in getUserInfo once the profile arrives.
                        String localToken = netBean.getResult();
                        getUserInfo(localToken, v);
                    } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                        LogUtil.e("测试", "406");
                        ToastUtil.showToast("登录失败，账号或密码错误");
                    }
                }
            }
        });
    }

    /**
     * RECHARGE_ZS and GET_JD both come from the shortage dialog, so they dismiss it whatever the
     * result. A successful recharge reloads the balances into the popup's text views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS_DIRECT", "RECHARGE_ZS_DIRECT");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }
                break;
            case GET_JD:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Sends gift_id to this article. The reply's result picks what follows: code 200 with result 3
     * shows success and refreshes the balance and the record strip, result 2 opens the shortage
     * dialog, and result 6 shows a toast.
     */
    private void giveGift() {
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
            return;
        }
        // gift_id is reset to 0 each time the popup opens, so the user has to pick a gift in the
        // current popup first.
        if (gift_id == 0) {
            ToastUtil.showToast("请先选择礼物~");
            return;
        }
        FormBody formBody = new FormBody.Builder().add("giftId", gift_id + "")
                .add("toInformation", productId + "").build();
        LogUtil.e("giveGift", gift_id + "...." + productId);
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/giveGift/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e("giveGift", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (result != null) {
                    if (intBean.getCode() == 200 && intBean.getResult() == 3) {
                        ToastUtil.showToast("赠送成功");
                        giftRecordView.setVisibility(View.VISIBLE);
                        showBalance(zsNum, jd_num);
                        showGiftRecord();
                    } else if (intBean.getResult() == 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity2.this, R.style.dialogNoBg);
                        builder.setTitle(null);
                        View view = View.inflate(DetailActivity2.this, R.layout.item_jd_dialog, null);
                        TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                        ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                        ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                        TextView know = (TextView) view.findViewById(R.id.btn_know);
                        know.setOnClickListener(DetailActivity2.this);
                        // Ids 7, 8, 15, 16, 23, 24, 31 and 32 are the last two slots of each
                        // 8-gift page. These get the bean-task button; every other id gets the
                        // recharge button.
                        if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16
                                || gift_id == 23 || gift_id == 24 || gift_id == 31 || gift_id == 32) {
                            dialog_info.setText("金豆不足，完成任务可获得");
                            getJd.setVisibility(View.VISIBLE);
                            getJd.setOnClickListener(DetailActivity2.this);
                            builder.setView(view);
                            // The dialog field keeps this dialog so btn_know and onActivityResult
                            // can dismiss it later.
                            dialog = builder.show();
                        } else {
                            dialog_info.setText("余额不足，去充值");
                            recharge.setVisibility(View.VISIBLE);
                            recharge.setOnClickListener(DetailActivity2.this);
                            builder.setView(view);
                            dialog = builder.show();
                        }
                    } else if (intBean.getResult() == 6) {
                        ToastUtil.showToast("不能送礼物给自己");
                    }
                }
            }
        });
    }

    /**
     * Opens the gift picker at the bottom of the screen. It lays the 32 icons of gift_panel_icon
     * out as four 8-item grid pages with matching dots, and each grid's click sets gift_id.
     */
    private void showGiftPopUpWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_gift_puw, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        viewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        ImageView giving = (ImageView) view.findViewById(R.id.giving);
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);

        // Balances are fetched only for a logged-in user; otherwise the two counters keep their
        // layout text.
        if (localToken != null && !"".equals(localToken)) {
            showBalance(zsNum, jd_num);
        }

        //init data
        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        //先清除数据，否则会有累加叠加问题
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits icons by index: 0 to 7 go to page one, 8 to 15 to page two, 16 to 23 to page
        // three, and 24 to 31 to page four.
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
        View v1 = View.inflate(this, R.layout.item_pager_view, null);
        gridView1 = (GridView) v1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to ids 1 to 8 here. The other pages add 8, 16 and 24, so position
                // 2 on the third page gives gift_id 19.
                gift_id = position + 1;
            }
        });

        View v2 = View.inflate(this, R.layout.item_pager_view, null);
        gridView2 = (GridView) v2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 8;
            }
        });

        View v3 = View.inflate(this, R.layout.item_pager_view, null);
        gridView3 = (GridView) v3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 16;
            }
        });

        View v4 = View.inflate(this, R.layout.item_pager_view, null);
        gridView4 = (GridView) v4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gift_id = position + 1 + 24;
            }
        });

        // Cleared so the pager holds only this popup's four grids; initDots creates one dot per
        // entry.
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);
        initDots();
        viewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mGridViews.size(); i++) {
                //当前页时，焦点小圆点改变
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
     * Row taps only log; the actions are on the child views handled below.
     */
    class MyOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtil.e("点击了第" + position + "个条目" + "____" + "MyOnItemClickListener"
            );
        }
    }

    class MyOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // commentId is taken from the tapped row for every child, including those that don't
            // use it.
            commentId = list.get(position).getCommentId();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.icon_praise:
                    if (localToken == null || "".equals(localToken)) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    itemPosition = position;
                    praiseToComment(position);
                    break;
                case R.id.reply_sum:
                    // The whole row bean is passed to ReplyActivity as a serializable extra.
                    CommentBean2.ResultBean.ListBeanX listBeanX = list.get(position);
                    bundle.putSerializable("commentInfo", listBeanX);
                    openActivity(ReplyActivity.class, bundle);
                    break;
                case R.id.header:
                    bundle.putInt("userId", list.get(position).getUsers().getId());
                    bundle.putString("petName", list.get(position).getUsers().getPetName());
                    openActivity(UserInfoActivity.class, bundle);
                    break;
                case R.id.pet_name:
                    bundle.putInt("userId", list.get(position).getUsers().getId());
                    bundle.putString("petName", list.get(position).getUsers().getPetName());
                    openActivity(UserInfoActivity.class, bundle);
                    break;
                // The user area and the comment text both open the reply/copy dialog and remember
                // the row for replyToComment.
                case R.id.rl_comment_user:
                    itemPages = list.get(position).getPages();
                    itemPosition = position;
                    LogUtil.e("onItemChildClick", itemPages + "//");
                    showReplyDialog(list.get(position).getUsers().getPetName(),
                            list.get(position).getInfo());
                    break;
                case R.id.rl_comment_info:
                    itemPages = list.get(position).getPages();
                    itemPosition = position;
                    LogUtil.e("onItemChildClick", itemPages + "//");
                    showReplyDialog(list.get(position).getUsers().getPetName(),
                            list.get(position).getInfo());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Builds a new dotsList with one 10 dp dot per grid page, separated by 5 dp side margins. Dot
     * 0 starts focused, matching the pager's first page.
     */
    private void initDots() {
        LogUtil.e("initDots", "initDots");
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
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 10));
            params.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            ll_dots.addView(imageView, params);
            dotsList.add(imageView);
        }
    }


    private void releaseComment(View v) {
        // Reads the cache instead of the field, so a token saved by getUserInfo is seen when it
        // calls back in here.
        String localToken = CacheUtil.getString(DetailActivity2.this, "localToken", "");
        if (localToken == null || "".equals(localToken)) {
            showLoginDialog();
            ToastUtil.showToast("请先登录,才能评论");
            return;
        }
        strInput = commentInput.getText().toString();
        // Empty input only logs; nothing is posted.
        if (!"".equals(strInput)) {
            LogUtil.e("测试", "333333333");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            String url = "http://203.0.113.10:8080/comment/add";
            FormBody formBody = new FormBody.Builder().build();
            MyOkHttpClient.getInstance().asyncPost(url + "?information=" + productId + "&info=" + Uri.encode(strInput) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request,String result) {
                    LogUtil.e("DetailsActivity_onSuccess", result);
                    // Any code other than 200 stops with a failure toast and keeps the typed text.
                    if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() != 200) {
                        ToastUtil.showToast("评论失败");
                        return;
                    }
                    commentInput.setText("");
                    ToastUtil.showToast("评论成功");
                    // After success the list is emptied and reloaded from page 1 with type 2. The
                    // tab colours are not changed here.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    type = 2;
                    requestCommentList(productId, 1, 2);
                }
            });

        } else {
            LogUtil.e("测试", "444444444");
        }
    }

    /**
     * Posts text from KeyMapDailog. This overload shows the success toast without checking the
     * reply code, then puts the returned comment first.
     */
    private void releaseComment(String strInput) {
        String localToken = CacheUtil.getString(DetailActivity2.this, "localToken", "");
        if (localToken == null || "".equals(localToken)) {
            showLoginDialog();
            ToastUtil.showToast("请先登录,才能评论");
            return;
        }
        String url = "http://203.0.113.10:8080/comment/add";
        FormBody formBody = new FormBody.Builder().build();
        MyOkHttpClient.getInstance().asyncPost(url + "?information=" + productId + "&info=" + Uri.encode(strInput) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e("DetailsActivity_onSuccess", result);
                ToastUtil.showToast("发表成功");
                CommentBean2 commentBean2 = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                // The net effect is inserting the new comment N at index 0: [A, B] becomes [A, B,
                // N], then N is taken off the end and put in front, giving [N, A, B].
                CommentBean2.ResultBean.ListBeanX listBeanX = commentBean2.getResult().getList().get(0);
                list.add(listBeanX);
                CommentBean2.ResultBean.ListBeanX temp = list.get(list.size() - 1);
                list.remove(list.get(list.size() - 1));
                list.add(0, temp);
                adapter.notifyDataSetChanged();
                // Position 1 is the first row after the header, where the new comment now sits.
                MoveToPosition(layoutManager, recyclerView, 1);
            }
        });
    }


    /**
     * inputUserName and inputPwd are fields so that the login case in onClick can read them;
     * loginDialog is dismissed by getUserInfo.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(this, R.layout.dialog_login, null);
        inputUserName = (EditText) view.findViewById(R.id.username);
        inputPwd = (EditText) view.findViewById(R.id.password);
        TextView login = (TextView) view.findViewById(R.id.login);
        TextView forgetPwd = (TextView) view.findViewById(R.id.forget_pwd);
        TextView register = (TextView) view.findViewById(R.id.go_register);
        login.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        register.setOnClickListener(this);
        builder.setView(view);
        loginDialog = builder.show();
    }

    KeyMapDailog keyMapDialog;

    /**
     * Toggles the article praise. msg "Y" shows the plain drawable, and other 200 replies show the
     * pressed one; both show the returned count.
     */
    private void playPraise() {
        LogUtil.e("playPraise", "playPraise");
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId))
                .add("token", localToken).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e("playPraise", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (intBean.getCode() == 200) {
                    if ("Y".equals(intBean.getMsg())) {
                        praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                        praise.setText(intBean.getResult()+"");
                    } else {
                        praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                        praise.setText(intBean.getResult()+"");
                    }
                } else if (intBean.getCode() == 406) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }


    /**
     * Opens the share sheet with listBean's title, abstract and first image, linking to webUrl. A
     * completed share is then recorded on the server, and a 200 reply shows the reward toast.
     */
    private void showShare() {
        LogUtil.e("showShare", "进入分享showShare");
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (listBean.getTitleImg() != null) {
            // titleImg may hold several comma-separated URLs; only the first is shared, so
            // "a.jpg,b.jpg" shares a.jpg.
            oks.setImageUrl(listBean.getTitleImg().split(",")[0]);
        }
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(listBean.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(webUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(listBean.getAbstracte());
        // url在微信、Facebook等平台中使用
        oks.setUrl(webUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
                Map<String, Object> params = new HashMap<>();
                params.put("informationId", productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request,String result) {
                        LogUtil.e("onComplete", result);
                        if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() == 200) {
                            ToastUtil.showToast("转发成功，获得金豆");
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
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

    //分享消息列表
    private void showNoticeShare() {
        LogUtil.e("showShare", "进入分享showShare");
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (noticeListBean.getTitleImg() != null) {
            oks.setImageUrl(noticeListBean.getTitleImg());
        }
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(noticeListBean.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(webUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("");
        // url在微信、Facebook等平台中使用
        oks.setUrl(webUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
                Map<String, Object> params = new HashMap<>();
                params.put("informationId", productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params,
                        new MyOkHttpClient.HttpCallBack() {
                            @Override
                            public void onError(Request request, IOException e) {

                            }

                            @Override
                            public void onSuccess(Request request,String result) {
                                LogUtil.e("onComplete", result);
                                if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() == 200) {
                                    ToastUtil.showToast("转发成功，获得金豆");
                                }
                            }
                        });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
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

    /**
     * Focuses commentInput and toggles the soft keyboard; if the InputMethodManager is null, only
     * the focus changes.
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentInput.setFocusable(true);
        commentInput.requestFocus();
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Closes the keyboard for the window of the tapped view; the root view's click uses it.
     */
    private void hideKeyBoard(View v) {
        LogUtil.e("HideKyBoard", "走到了HideKyBoard");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Finishes a login: it saves the token and profile to the cache and to the localToken field,
     * then retries releaseComment with the login button view and closes the login dialog.
     */
    private void getUserInfo(final String localToken, final View v) {
        String url = "http://203.0.113.10:8080/member/info";
        FormBody formBody = new FormBody.Builder().add("token",localToken).build();
        MyOkHttpClient.getInstance().asyncPost(url, formBody, new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e(result);
                LogUtil.e("测试", "22222222222");
                UserBean.ResultBean userInfo = JsonUtil.parseJsonToBean(result, UserBean.class).getResult();
                DetailActivity2.this.localToken = localToken;
                CacheUtil.putString(App.getContext(), "localToken", localToken);
                CacheUtil.putString(App.getContext(), "petName", userInfo.getPetName());
                CacheUtil.putString(App.getContext(), "headImg", userInfo.getHeadImg());
                CacheUtil.putString(App.getContext(), "userName", userInfo.getLoginName());
                CacheUtil.putString(App.getContext(),"telNumber",userInfo.getTelNum());
                CacheUtil.putInt(App.getContext(), "userId", userInfo.getId());
                // The retry re-reads the cache and the comment input, so text typed before logging
                // in is posted now.
                releaseComment(v);
                loginDialog.dismiss();
            }
        });
    }

    /**
     * Accepts 6 to 12 letters, digits, underscores or hyphens, so "user_01" passes and "abc"
     * fails.
     */
    private boolean validateUserName(String userName) {
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(userName).matches();
    }

    /**
     * Accepts 6 to 12 letters, digits or dots, so "pass.123" passes and "pass word" fails.
     */
    private boolean validatePassWord(String passWord) {
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

    /**
     * Fetches the logged-in user's balances and writes the jd and zs values into the given views
     * on code 200; other codes leave them unchanged.
     */
    private void showBalance(final TextView zsNum, final TextView jd_num) {
        FormBody formBody = new FormBody.Builder().build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request,String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        jd_num.setText(coffersBalanceBean.getResult().getJd() + "");
                        zsNum.setText(coffersBalanceBean.getResult().getZs() + "");

                    } else if (coffersBalanceBean.getCode() == 406) {

                    }
                }

            }
        });
    }

}
