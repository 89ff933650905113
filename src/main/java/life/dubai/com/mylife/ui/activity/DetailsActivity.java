/*
 * Shows one information item as a web page inside a ListView header, followed by a praise header
 * and the item's comment list, and lets a logged-in user praise, comment, share, reward and send
 * gifts. initView reads the extras and picks the page URL by the "from" key. It loads that page
 * and fires four independent asynchronous requests (praise status, praise count, comments, gift
 * record), whose callbacks update the header views and the shared list field. Both comment refresh
 * paths, after posting and on an "update_replyCount" broadcast, clear list before
 * requestCommentList appends the first page again. The gift popup builds four eight-cell pages,
 * tracks the chosen gift in gift_id and reuses the shared onClick handler for its buttons and for
 * the insufficient-balance dialog, whose result codes come back through onActivityResult.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.CommentBean;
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
import life.dubai.com.mylife.ui.adapter.ReplyDetailsAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 详情
 */
public class DetailsActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult. RECHARGE_ZS and
     * GET_JD are started from the insufficient-balance dialog, so their results also dismiss it.
     * RECHARGE_ZS_DIRECT comes from the popup's own recharge button, where no dialog is open.
     */
    private static final int RECHARGE_ZS = 456;
    private static final int GET_JD = 789;
    private static final int RECHARGE_ZS_DIRECT = 654;
    private ListView listView;
    /**
     * Page address chosen in initView from the "from" extra and also used as both share links in
     * showShare; it stays null when "from" matches no case.
     */
    private String url = null;
    private LinearLayout rootView;
    private EditText comment_input;
    private Button submit;
    private ImageView gift;
    private ImageView reward;
    private ImageView share;
    private LinearLayout hidesView;
    /**
     * Login token read from the cache; an empty string means not logged in, and the value is
     * placed unchanged into form fields and URL paths of the requests.
     */
    private String localToken;
    //list的数据
    private ArrayList<CommentBean.ResultBean.ListBean> list = new ArrayList<>();
    private ReplyDetailsAdapter adapter;
    /**
     * Item id from the extras, used as the information id in the praise, comment, gift-record,
     * gift-giving and share-record requests.
     */
    private int productId;
    /**
     * Item data passed in as a Serializable extra; showShare reads its title, abstract and title
     * image from it.
     */
    private SelfBean.ResultBean.ListBean listBean;
    private WebView webView;
    private TextView praise;
    private TextView zsNum;
    private TextView jd_num;
    private ViewPager viewPager; //礼物viewPager
    private LinearLayout ll_dots; //点的布局
    private ArrayList<ImageView> dotsList; //点集合
    /**
     * Praise count shown on the praise view: set from the server in showPraise and moved by one in
     * playPraise on each toggle.
     */
    private int praiseSum = 0;
    private LinearLayout gift_record;
    /**
     * Pixel change in the root layout's bottom that onLayoutChange treats as the soft keyboard
     * opening or closing; set to a third of the screen height in initView.
     */
    private int keyHeight = 0;
    private ArrayList<Integer> mPagerOneData = new ArrayList<>(); //礼物数据1
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>(); //礼物数据2
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>(); //礼物数据3
    private ArrayList<Integer> mPagerFourData = new ArrayList<>(); //礼物数据4
    private GridView gridView1; //礼物页面1
    private GridView gridView2; //礼物页面2
    private GridView gridView3; //礼物页面3
    private GridView gridView4; //礼物页面4
    private List<View> mGridViews = new ArrayList<>(); //添加gridView的集合
    /**
     * Selected gift number, 0 when nothing is selected. A cell maps to page index times 8 plus
     * cell position plus 1, giving 1..32; showGiftPopUpWindow resets it to 0 on each opening.
     */
    private int gift_id; //礼物ID
    /**
     * Insufficient-balance dialog built in giveGift; it is dismissed by the "know" button and by
     * returning from GET_JD or RECHARGE_ZS.
     */
    private AlertDialog dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        LogUtil.e("走到了详情页面");
        listView = (ListView) findViewById(R.id.detail_listview);
        comment_input = (EditText) findViewById(R.id.et_comment_input);
        gift = (ImageView) findViewById(R.id.details_gift);
        reward = (ImageView) findViewById(R.id.details_reward);
        share = (ImageView) findViewById(R.id.details_share);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        hidesView = (LinearLayout) findViewById(R.id.ll_hides_view);
        submit = (Button) findViewById(R.id.bt_submit);
        // Must run before the code below, because it creates praise, webView and gift_record,
        // which the login check, the WebView setup and the request callbacks use.
        initHeaderView();
        //软键盘弹起的判断阈值：屏幕高度的三分之一
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel-high screen gives keyHeight 640, so the root layout must shrink or
        // grow by more than 640 pixels to count as the keyboard moving.
        keyHeight = screenHeight / 3;
        localToken = CacheUtil.getString(this, "localToken", "");
        //如果是未登录
        if (localToken == null || "".equals(localToken)) {
            // Without a token the praise button shows the same icon that praiseStatus sets for the
            // "not praised" state.
            praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
        }
        //获取传过来的数据
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must be present and "from" non-null: getExtras returns null when the intent
        // carries none, and a switch on a null String throws NullPointerException.
        String from = bundle.getString("from");
        productId = bundle.getInt("productId");
        listBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("listBean");
        //根据不同的标志得到不同的URL，条目的链接
        switch (from) {
            // Each source screen stores the address under its own key; a "from" value not listed
            // here leaves url null.
            case "showModel":
                url = bundle.getString("showUrl");
                break;
            case "search":
                url = bundle.getString("searchUrl");
                break;
            case "diet":
                url = bundle.getString("dietUrl");
                break;
            case "garment":
                url = bundle.getString("garmentUrl");
                break;
            case "hotel":
                url = bundle.getString("hotelUrl");
                break;
            case "selfList":
                url = bundle.getString("selfListUrl");
                break;
            case "emotional":
                url = bundle.getString("emotionalUrl");
                break;
            case "allList":
                url = bundle.getString("allListUrl");
                break;
            case "maslow":
                url = bundle.getString("maslowUrl");
                break;
            case "superegoTop":
                url = bundle.getString("superegoTopUrl");
                break;
            case "superego":
                url = bundle.getString("superegoUrl");
                break;
            case "airList":
                url = bundle.getString("airListUrl");
                break;
            case "recreation":
                url = bundle.getString("recreationUrl");
                break;
            case "waterList":
                url = bundle.getString("waterListUrl");
                break;
            case "infomationList":
                url = bundle.getString("infomationListUrl");
                break;
            case "phyAll":
                url = bundle.getString("phyAllUrl");
                break;
            case "articleList":
                url = bundle.getString("articleListUrl");
                break;
            case "sleep":
                url = bundle.getString("sleepUrl");
                break;
            case "sexualHealth":
                url = bundle.getString("sexualHealthUrl");
                break;

        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        LogUtil.e("WebSettings", url);
        webView.loadUrl(url);
        // The client is attached after loadUrl; its onPageFinished makes the praise view and the
        // comment list visible once the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (praise != null) {
                    praise.setVisibility(View.VISIBLE);
                }
                listView.setVisibility(View.VISIBLE);
            }
        });
        // These four requests are independent and asynchronous, so their callbacks may finish in
        // any order; each touches only its own views or the list field.
        praiseStatus();
        showPraise();
        requestCommentList();
        showGiftRecord();
        //设置Adapter
        adapter = new ReplyDetailsAdapter(list);
        listView.setAdapter(adapter);
        // Taps on comment rows open their reply thread; DetailsOnItemClickListener handles the
        // two-header offset.
        listView.setOnItemClickListener(new DetailsOnItemClickListener());
        reward.setOnClickListener(this);
        gift.setOnClickListener(this);
        share.setOnClickListener(this);
        // The activity is the click listener for all of these views, and onClick dispatches on
        // view id.
        rootView.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver covers the activity's
        // whole life.
        registerBroadcast(this);

    }

    /**
     * 得到礼物记录
     */
    private void showGiftRecord() {
        // Fetches how many of each gift this item has received and redraws gift_record as rows of
        // icon plus "x" count.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/giftRecord/" + productId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showGiftRecord", result);
                GiftRecordBean giftRecordBean = JsonUtil.parseJsonToBean(result, GiftRecordBean.class);
                List<GiftRecordBean.ResultBean> list = giftRecordBean.getResult();
                // Collections.sort uses the result bean's own compareTo, so row order is whatever
                // that ordering defines.
                Collections.sort(list); //排序
                //得到本地礼物记录item数据
                TypedArray recordArray = getResources().obtainTypedArray(R.array.gift_record_icon);
                //添加记录
                gift_record.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    //添加条目item
                    View view = View.inflate(DetailsActivity.this, R.layout.item_gift_record, null);
                    ImageView record_icon = (ImageView) view.findViewById(R.id.gift_record_icon);
                    TextView record_num = (TextView) view.findViewById(R.id.gift_record_num);
                    // Gift ids start at 1 while the icon array is 0-based, so gift 5 uses index 4.
                    record_icon.setImageResource(recordArray.getResourceId(list.get(i).getGiftId() - 1, 0));
                    record_num.setText("x" + list.get(i).getNum());
                    gift_record.addView(view);
                }
                // The TypedArray is recycled only after every row has read its icon from it.
                recordArray.recycle();
            }
        });
    }


    /**
     * 点赞状态的判断接口
     */
    private void praiseStatus() {
        // Asks whether the current token has praised this item; the request is sent even when the
        // token is empty.
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .add("informationId", String.valueOf(productId))
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/statusPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Result "0" (logged as not praised) sets the particulars_btn_praise_pressed icon
                // and "1" the plain particulars_btn_praise icon; any other code or result leaves
                // the icon unchanged.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Watches the root layout's bounds so onLayoutChange can infer the keyboard from the
        // change in height.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }

    public void registerBroadcast(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_replyCount");
        // The receiver is registered on the given context while unregisterBroadcast removes it
        // from this activity, so the pair matches when called with this, as initView does.
        context.registerReceiver(receiver, intentFilter);
    }

    //广播，接收到更新评论的广播时刷新ListView数据
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("update_replyCount".equals(action)) {
                // Clearing before the request matters because requestCommentList appends the
                // fetched page to list; without it every comment would appear twice.
                list.clear();
                adapter.notifyDataSetChanged();
                requestCommentList();
                LogUtil.e("update_replyCount", "接收到广播");
            }
        }
    };

    private void unregisterBroadcast() {
        unregisterReceiver(receiver);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. With keyHeight 640, a
        // bottom going from 1920 to 1100 (a drop of 820) hides the action icons and shows the
        // submit button, and a rise of more than 640 reverses that. Smaller changes match neither
        // branch and change nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LogUtil.e("onLayoutChange", "监听到软键盘弹起");
            hidesView.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtil.e("onLayoutChange", "监听到软件盘关闭");
            submit.setVisibility(View.GONE);
            hidesView.setVisibility(View.VISIBLE);
        }

    }

    private void initHeaderView() {
        // The web page view and the praise/gift-record view become the first two ListView headers
        // in that order, which is why comment rows start at list position 2.
        View detailView = View.inflate(this, R.layout.details, null);
        View praiseView = View.inflate(this, R.layout.praise_view, null);
        praise = (TextView) praiseView.findViewById(R.id.praise);
        gift_record = (LinearLayout) praiseView.findViewById(R.id.ll_gift_record);
        webView = (WebView) detailView.findViewById(R.id.webView);
        // praise lives in the inflated header rather than the activity layout, so it gets the
        // shared click listener here.
        praise.setOnClickListener(this);
        listView.addHeaderView(detailView);
        listView.addHeaderView(praiseView);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the activity layout, the praise header, the gift popup and the
        // insufficient-balance dialog, all told apart by view id.
        switch (v.getId()) {
            case R.id.details_gift: //送礼物
                showGiftPopUpWindow();
                break;
            case R.id.details_reward: //打赏
                //跳转到打赏的界面
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.details_share: //分享
                showShare();
                break;
            case R.id.bt_submit: //提交
                releaseComment(v);
                break;
            case R.id.btn_recharge: //充值
                // Recharging from the popup needs a token; its result returns as
                // RECHARGE_ZS_DIRECT, which refreshes the popup balance on success.
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登陆,才能充值~");
                } else {
                    Intent intent3 = new Intent(this, ZsRechargeActivity.class);
                    startActivityForResult(intent3, RECHARGE_ZS_DIRECT);
                }

                break;
            case R.id.giving: //赠送
                giveGift();
                break;
            case R.id.btn_getJd: //获取金豆
                // These two buttons exist only in the giveGift dialog; their request codes make
                // onActivityResult close that dialog when the started screen returns.
                Intent intent1 = new Intent(this, GetCoffersActivity.class);
                startActivityForResult(intent1, GET_JD);
                break;
            case R.id.btn_rechargeZs: //充值钻石
                Intent intent2 = new Intent(this, ZsRechargeActivity.class);
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.btn_know: //知道了
                // dialog is assigned only when giveGift shows it, and this button exists only
                // inside that dialog.
                dialog.dismiss();
                break;
            case R.id.praise: //点赞
                playPraise();
                break;
        }
    }

    /**
     * 提交并刷新评论接口
     *
     * @param v
     */
    private void releaseComment(View v) {
        //判断是否登陆
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录,才能评论");
        } else {
            String strInput = comment_input.getText().toString();
            // Empty input sends nothing; input made only of spaces is not empty and is sent.
            if (!"".equals(strInput)) {
                //自动收起键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden with the submit button's window token; the resulting
                // layout growth lets onLayoutChange swap the submit button back for the icons.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //评论内容拼入URL前先编码
                String encodedInput;
                try {
                    // The text goes into the query string, so it is percent-encoded: "a b&c"
                    // becomes "a+b%26c", which keeps "&" from starting a new parameter. Java
                    // requires UTF-8 support, so the raw-text fallback only satisfies the checked
                    // exception.
                    encodedInput = URLEncoder.encode(strInput, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    encodedInput = strInput;
                }
                // The body is empty; the item id, the comment text and the token all travel in the
                // URL.
                FormBody formBody = new FormBody.Builder().build();
                MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/add?information=" + productId + "&info=" + encodedInput + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        ToastUtil.showToast("评论失败");
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("DetailsActivity_onSuccess", result);
                        // Any code other than 200 counts as failure and leaves the typed text in
                        // the input.
                        if (JsonUtil.parseJsonToBean(result, ObjectBean.class).getCode() != 200) {
                            ToastUtil.showToast("评论失败");
                            return;
                        }
                        // On success the input is emptied and page one is reloaded; list is
                        // cleared first because requestCommentList appends.
                        comment_input.setText("");
                        ToastUtil.showToast("评论成功");
                        list.clear();
                        adapter.notifyDataSetChanged();
                        requestCommentList();


                    }
                });
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GET_JD and RECHARGE_ZS dismiss the dialog whatever the result code. Only RESULT_OK from
        // either recharge path refreshes the popup balance through zsNum and jd_num.
        switch (requestCode) {
            case GET_JD:
                dialog.dismiss();
                break;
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
        }
    }

    /**
     * 赠送礼物接口
     */
    private void giveGift() {
        //判断是否登陆
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
        } else {
            // gift_id 0 means no cell has been tapped since the popup opened.
            if (gift_id == 0) {
                ToastUtil.showToast("请先选择礼物~");
                return;
            }
            // The gift and the item go in the form body, while the token goes in the URL path.
            FormBody formBody = new FormBody.Builder()
                    .add("giftId", gift_id + "")
                    .add("toInformation", productId + "")
                    .build();
            LogUtil.e("giveGift", gift_id + "...." + productId);
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/giveGift/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("giveGift", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (result != null) {
                        // Result 3 with code 200 is success and refreshes both the balance and the
                        // gift record. Result 2 opens the insufficient-funds dialog whatever the
                        // code, and any other result does nothing.
                        if (intBean.getCode() == 200 && intBean.getResult() == 3) {
                            ToastUtil.showToast("赠送成功");
                            showBalance(zsNum, jd_num);
                            showGiftRecord();
                        } else if (intBean.getResult() == 2) {
                            //构造一个Dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this, R.style.dialogNoBg);
                            builder.setTitle(null);
                            View view = View.inflate(DetailsActivity.this, R.layout.item_jd_dialog, null);
                            TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                            ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                            ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                            TextView know = (TextView) view.findViewById(R.id.btn_know);
                            know.setOnClickListener(DetailsActivity.this);
                            // These ids are the last two cells (positions 7 and 8) of each
                            // eight-gift page. For them the dialog offers earning gold beans
                            // through tasks; for every other gift it offers recharging.
                            if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16 || gift_id == 23 || gift_id == 24 || gift_id == 31 || gift_id == 32) {
                                dialog_info.setText("金豆不足，完成任务可获得");
                                getJd.setVisibility(View.VISIBLE);
                                getJd.setOnClickListener(DetailsActivity.this);
                                builder.setView(view);
                                // The shown dialog is kept in the dialog field so onClick and
                                // onActivityResult can dismiss it.
                                dialog = builder.show();
                            } else {
                                dialog_info.setText("余额不足，去充值");
                                recharge.setVisibility(View.VISIBLE);
                                recharge.setOnClickListener(DetailsActivity.this);
                                builder.setView(view);
                                dialog = builder.show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 礼物popupWindow
     */
    private void showGiftPopUpWindow() {
        //构造弹窗布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_gift_puw, null, false);
        // Focusable is true so the popup takes input; it is shown at full width anchored to the
        // bottom of rootView.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //初始化控件
        viewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        // The balance views are kept in fields so giveGift and onActivityResult can refresh them
        // later while the popup is open.
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener()); //添加页面改变监听
        ImageView giving = (ImageView) view.findViewById(R.id.giving);
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);
        // Without a token no balance is requested and the two views keep whatever text the layout
        // gives them.
        if (localToken == null || "".equals(localToken)) {

        } else {
            showBalance(zsNum, jd_num);
        }
        //获取礼物数据,4个数据
        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        // The page lists are fields reused across openings, so they are emptied before being
        // refilled.
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits the first 32 icons of gift_panel_icon into four pages of eight: indices 0-7 go to
        // page one, 8-15 to page two, 16-23 to page three and 24-31 to page four.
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
        //初始化第一个gridView
        View item1 = View.inflate(this, R.layout.item_pager_view, null);
        gridView1 = (GridView) item1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page one maps cell positions 0-7 to gift ids 1-8.
                gift_id = position + 1;
            }
        });

        //初始化第二个gridView
        View item2 = View.inflate(this, R.layout.item_pager_view, null);
        gridView2 = (GridView) item2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page two adds 8, so position 2 gives gift 11.
                gift_id = position + 1 + 8;
            }
        });
        //初始化第三个gridView
        View item3 = View.inflate(this, R.layout.item_pager_view, null);
        gridView3 = (GridView) item3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page three adds 16, giving ids 17-24.
                gift_id = position + 1 + 16;
            }
        });

        //初始化第四个gridView
        View item4 = View.inflate(this, R.layout.item_pager_view, null);
        gridView4 = (GridView) item4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page four adds 24, giving ids 25-32, the same numbering that showGiftRecord
                // turns back into an icon index with giftId - 1.
                gift_id = position + 1 + 24;
            }
        });
        //将要传给viewPager的数据添加到集合中
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);

        //初始化圆点
        initDots();
        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(mGridViews);
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * 初始化圆点
     */
    private void initDots() {
        LogUtil.e("initDots", "initDots");
        // A new list is made on each call to go with the freshly inflated popup's ll_dots. Dots
        // are added in page order, so a dotsList index equals its page index.
        dotsList = new ArrayList<ImageView>();
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots", "进来了");
            ImageView imageView = new ImageView(this);
            //如果是默认第一个
            Drawable drawable;
            if (i == 0) {
                //默认选中
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots);
            } else {
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_normal_dots);
            }
            imageView.setImageDrawable(drawable);
            // Each dot is 10 dp square with a 5 dp margin on each side, converted to pixels with
            // dip2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 10));
            params.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            ll_dots.addView(imageView, params);
            dotsList.add(imageView);
        }
    }

    /**
     * Opens the reply screen for a tapped comment row and ignores taps on the two header views.
     */
    class DetailsOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.e("position", position + "");
            // Positions 0 and 1 are the page and praise headers, so comment rows start at 2;
            // position 3 opens list.get(1).
            if (position > 1) {
                //跳转到回复列表界面
                Intent intent = new Intent(App.getContext(), ReplyDetailsActivity.class);
                Bundle bundle = new Bundle();
                CommentBean.ResultBean.ListBean listBean = list.get(position - 2);
                bundle.putSerializable("commentBean", listBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }


    /**
     * viewPager的页脚监听
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //循环所有小点
            for (int i = 0; i < mGridViews.size(); i++) {
                // Highlights only the selected page's dot. With four pages, position 2 gives 2 % 4
                // = 2, so dot 2 gets the focused drawable and the others are reset to normal.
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
     * 查询余额显示
     *
     * @param zsNum
     * @param jdNum
     */
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        // The balance is looked up by the token in the URL path with an empty body, so it only
        // returns data for a logged-in user.
        FormBody formBody = new FormBody.Builder()
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    // Code 200 fills the two views passed in; code 406 and any other code leave
                    // them unchanged.
                    if (coffersBalanceBean.getCode() == 200) {
                        jdNum.setText(coffersBalanceBean.getResult().getJd() + "");
                        zsNum.setText(coffersBalanceBean.getResult().getZs() + "");
                    } else if (coffersBalanceBean.getCode() == 406) {

                    }
                }
            }
        });
    }

    //分享的方法
    private void showShare() {
        LogUtil.e("showShare", "进入分享showShare");
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // titleImg may hold several comma-separated image addresses; only the first is shared, and
        // no image is set when it is null.
        if (listBean.getTitleImg() != null) {
            oks.setImageUrl(listBean.getTitleImg().split(",")[0]);
        }
        oks.setTitle(listBean.getTitle());
        // The page url serves as both the title link and the content link.
        oks.setTitleUrl(url);
        oks.setText(listBean.getAbstracte());
        oks.setUrl(url);

        // Only a completed share is reported to the server; errors and cancellations are only
        // logged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
                ToastUtil.showToast("分享成功");
                Map<String, Object> params = new HashMap<>();
                params.put("informationId", productId);
                // The share record sends the item id as a query parameter and the token in the
                // path; code 200 is shown as gold beans being granted.
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/record/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("onCancel", result);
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
     * 点赞
     */
    private void playPraise() {
        LogUtil.e("playPraise", "playPraise");
        // Toggles the praise: the server replies "Y" when a praise is added and "N" when it is
        // removed.
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .add("token", localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Example: with a count of 5, reply "Y" gives 6 and the plain icon, while reply
                // "N" gives 4 and the pressed icon, the same icons praiseStatus uses. Code 406
                // with "no" is shown as not logged in.
                if (netBean.getCode() == 200 && "Y".equals(netBean.getMsg())) {
                    praiseSum++;
                    praise.setText(praiseSum + "");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                } else if (netBean.getCode() == 200 && "N".equals(netBean.getMsg())) {
                    praiseSum--;
                    praise.setText(praiseSum + "");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    /**
     * 显示点赞数
     */
    private void showPraise() {
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/showPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("阿明烂仔", result);
                PraiseSumBean praiseSumBean = JsonUtil.parseJsonToBean(result, PraiseSumBean.class);
                // Code 500 with "no" is shown as zero praises.
                if (praiseSumBean.getCode() == 500 && "no".equals(praiseSumBean.getMsg())) {
                    praise.setText("0");
                } else if (praiseSumBean.getCode() == 200 && "ok".equals(praiseSumBean.getMsg())) {
                    LogUtil.e("showPraise", "" + String.valueOf(praiseSumBean.getResult().getClass()));
                    // The result's text must contain a decimal point, for example "12.0", and the
                    // part before the '.' is parsed, giving 12. Without a '.', indexOf returns -1
                    // and substring throws.
                    String s = praiseSumBean.getResult().toString();
                    praiseSum = Integer.parseInt(s.substring(0, s.indexOf('.')));
                    praise.setText(praiseSum + "");
                }
            }
        });
    }

    /**
     * 请求评论列表接口
     */
    private void requestCommentList() {
        // Only the first page of 20 comments is requested.
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("pageSize", 20);
        params.put("pageNum", 1);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/comment/comment", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("comment_onSuccess", result);
                if (result != null) {
                    CommentBean commentBean = JsonUtil.parseJsonToBean(result, CommentBean.class);
                    if (commentBean.getResult() != null) {
                        List<CommentBean.ResultBean.ListBean> mList = commentBean.getResult().getList();
                        // Appends to list rather than replacing it, so every reload path must
                        // clear list first, as releaseComment and the receiver do.
                        list.addAll(mList);
                        commentBean.getResult().getTotal();
                        //刷新adapter数据
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
}
