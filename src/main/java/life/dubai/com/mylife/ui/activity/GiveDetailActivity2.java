/*
 * Shows the detail page of one give item. The page has a header with a web page, the author, a
 * praise count, the gift record and enrollment avatars, then a paged comment list, with bottom
 * actions for commenting, sharing, rewards, private chat and enrolling. initView reads the item
 * from the intent and the login from CacheUtil, builds the list and its header, and starts several
 * async MyOkHttpClient requests whose callbacks fill the header views. Clicks from the bound
 * views, the header, the dialogs and the gift popup all reach the single onClick switch, keyed by
 * view id. Fields such as page, pageMax, type, commentId, itemPosition, gift_id and IS_ENROLL
 * carry state from a click to the request it sends and to the callback that updates the UI.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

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
import life.dubai.com.mylife.ui.view.KeyMapDailog;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 赠送详情页
 */
public class GiveDetailActivity2 extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_give_detail2;
    }

    /**
     * These fields are assigned by the generated ViewBinder. They must stay non-private so the
     * binder in this package can write them.
     */
    @Bind(R.id.give_rootView)
    LinearLayout rootView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.give_comment)
    ImageView comment;
    @Bind(R.id.ll_input_view)
    LinearLayout inputView;
    @Bind(R.id.et_comment_input)
    EditText commentInput;
    @Bind(R.id.bt_submit)
    Button submit;
    @Bind(R.id.ll_function_list)
    LinearLayout functionList;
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
    @Bind(R.id.give_details_bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.give_details_signup)
    ImageView signUp;
    /**
     * zsNum and jd_num point at views inside the most recently shown gift popup. They stay null
     * until showGiftPopUpWindow runs, and showBalance writes the account amounts into them.
     */
    private TextView zsNum;  //账户中zs的数量
    private TextView jd_num;  //账户中金豆的数量
    private WebView webView;
    private String webUrl;
    private LinearLayoutManager layoutManager;
    private String url;
    /**
     * Holds list index 1 of the enroll response, which is the full enrolled list;
     * selectedEnrollBean holds index 0. The enrolled-list click cases in onClick read the sizes of
     * both lists.
     */
    private List<EnrollBean.ResultBean> enrolledUserBean;
    /**
     * Praise count parsed by showPraise. After a successful playPraise it is raised by one
     * locally, without asking the server again.
     */
    private int praiseSum = 0;
    private  GiveCommentListAdapter adapter;
    private TextView praise;
    private LinearLayout gift_record;
    private LinearLayout giftRecordView;
    /**
     * Backing list of the comment adapter. A page-1 response replaces its contents, later pages
     * are appended, and a freshly posted comment is put at index 0.
     */
    private ArrayList<CommentBean2.ResultBean.ListBeanX> list = new ArrayList<>();
    /**
     * Resource ids of the gift icons, eight per ViewPager page. All four lists are cleared and
     * refilled from gift_panel_icon each time the popup opens.
     */
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    private List<View> mGridViews = new ArrayList<>();
    private ArrayList<ImageView> dotsList;
    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;
    private GridView gridView4;
    private LinearLayout ll_dots;
    private PopupWindow popupWindow;
    /**
     * The selected gift id, from 1 to 32, worked out from the page and the grid position. The
     * value 0 means no gift is chosen, and giveGift refuses to send.
     */
    private int gift_id;
    private AlertDialog dialog;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They only need to
     * differ from one another.
     */
    private final static int RECHARGE_ZS = 456;
    private final static int RECHARGE_ZS_DIRECT = 0x102;
    private final static int GET_JD = 0x315;
    private AlertDialog loginDialog;
    private EditText inputUserName;
    private EditText inputPwd;
    /**
     * Login token read in initView. An empty value means logged out, so most actions check it
     * before sending a request. Several requests put it in the URL path or query.
     */
    private String localToken;
    private AlertDialog cancelEnrollDialog;
    private int productId;
    private SelfBean.ResultBean.ListBean listBean;
    private int userId;
    private String author;
    private String userName;
    private String petName;
    private String headImg;
    private String targetId;
    private KeyMapDailog keyMapDialog;
    private TextView time_comment;
    private TextView praise_comment;
    /**
     * page is the last comment page requested and pageMax is the page count from the last
     * response. type 1 is set by the praise_comment tab and is the default; 2 is set by the
     * time_comment tab. requestCommentList chooses its endpoint from type.
     */
    private int pageMax;
    private int page=1;
    private int type=1;
    private int total;
    private TextView commentSum;
    /**
     * True while the viewer is enrolled on this item. It is set by initEnrollState and playEnroll,
     * and the rl_want click uses it to choose between the cancel dialog and the gift popup.
     */
    private boolean IS_ENROLL=false;
    private boolean isRefresh=false;
    private EnrollBean enrollBean;
    private ImageView enrollSelectedPic;
    private TextView noSelectedEnroll;
    private int enrolledSize;
    private TextView noEnrollUser;
    private LinearLayout enrolledRootView;
    private LinearLayout enrolledView;
    private List<EnrollBean.ResultBean> selectedEnrollBean;
    private TextView noCommentView;
    /**
     * The comment that the next praise or reply targets. The list click listeners set it before
     * showing a dialog or sending a request.
     */
    private int commentId;
    private String strHeadImg;
    private String strInfo;
    private AlertDialog alertDialog;
    /**
     * List position of the comment being replied to. replyToComment's callback uses it to update
     * that row.
     */
    private int itemPosition;

    @Override
    protected void initView() {
        // The intent must carry extras holding a serializable listBean. Without them the calls
        // below fail at once, because everything on this page is keyed off that item.
        Bundle bundle = getIntent().getExtras();
        webUrl = bundle.getString("url");
        String from = bundle.getString("from");
        listBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("listBean");
        productId = listBean.getId();
        targetId = listBean.getLoginName();
        author = listBean.getAuthor();
        userId = listBean.getUsersId();
        strHeadImg = listBean.getHeadImg();
        LogUtil.e("userId", userId + ":");
        // Missing cache entries come back as empty strings, and the rest of the class treats an
        // empty token as logged out.
        localToken = CacheUtil.getString(this, "localToken", "");
        userName = CacheUtil.getString(this, "userName", "");
        petName = CacheUtil.getString(this, "petName", "");
        headImg = CacheUtil.getString(this, "headImg", "");
        if (localToken == null && "".equals(localToken)) {
            praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
        } else if (!userName.equals(targetId) && !"self".equals(from)) {
            bottomView.setWeightSum(4);
            privateChat.setVisibility(View.VISIBLE);
            reward.setVisibility(View.VISIBLE);
            want.setVisibility(View.VISIBLE);
            signUp.setVisibility(View.GONE);
        } else {
            bottomView.setWeightSum(2);
            privateChat.setVisibility(View.GONE);
            reward.setVisibility(View.GONE);
            want.setVisibility(View.GONE);
            signUp.setVisibility(View.VISIBLE);
            signUp.setOnClickListener(this);
        }
        // Loads page 1 using the default type 1 (the praise ordering).
        requestCommentList(productId, 1, type);
        initEnrollState();
        initToolBar();
        softKeyboardListener();
        initPullToRefresh();
        initRecyclerView();

        // initHeaderView, initClickListener and initEnroll run after initRecyclerView because
        // setHeader, called inside it, looks up the header views that these methods use.
        initHeaderView();
        initClickListener();
        initEnroll();
    }

    /**
     * Asks the server whether the viewer has enrolled on this item. "apply start" or "apply
     * checked" counts as enrolled: the finished icon is shown and the enroll count is hidden.
     * "apply end" counts as not enrolled. Any other result leaves IS_ENROLL and the icon
     * unchanged.
     */
    private void initEnrollState() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/showAS/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initEnrollState", result);
                if (result != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if ("apply start".equals(netBean.getResult()) || "apply checked".equals(netBean.getResult())) {
                        want.setBackgroundResource(R.mipmap.details_icon_finish);
                        IS_ENROLL=true;
                        enrollSum.setVisibility(View.INVISIBLE);
                    }else if ("apply end".equals(netBean.getResult())){
                        want.setBackgroundResource(R.mipmap.details_icon_want);
                        IS_ENROLL=false;
                        enrollSum.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fetches both enroll lists and redraws the enrollment part of the header. The result holds
     * two lists: index 0 is the selected users and index 1 is everyone enrolled. playEnroll calls
     * this again after each enroll toggle.
     */
    private void initEnroll() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/num", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                // Emptied first, so a repeated call does not stack a second set of avatars after
                // the first.
                enrolledView.removeAllViews();
                LogUtil.e("initEnroll", result);
                enrollBean = JsonUtil.parseJsonToBean(result, EnrollBean.class);
                if (enrollBean.getCode() == 200 && "ok".equals(enrollBean.getMsg())) {
                    if (enrollBean.getResult() != null) {
                        // Index 1 is the full enrolled list. Index 0, read further down, is the
                        // selected users.
                        enrolledUserBean = enrollBean.getResult().get(1);
                        enrolledSize = enrolledUserBean.size();
                        if (enrolledSize > 0) {
                            LogUtil.e("11111",enrolledSize+"");
                            // The count text uses the full size before it is capped to six below.
                            // With 9 enrolled users, for example, the text reports 9 while only
                            // six avatars are drawn.
                            enrollSum.setText("已有" + enrolledSize + "人报名");
                            enrolledRootView.setVisibility(View.VISIBLE);
                            noEnrollUser.setVisibility(View.INVISIBLE);
                            if (enrolledSize > 6) {
                                enrolledSize = 6;
                            }
                            for (int i = 0; i < enrolledSize; i++) {
                                ImageView imageView = new ImageView(GiveDetailActivity2.this);
                                Glide.with(GiveDetailActivity2.this).load(enrolledUserBean.get(i).getHeadImg()).into(imageView);
                                // A width of 0 with weight 1 spreads the avatars evenly across the
                                // row, each 40dp tall. Only the first avatar gets a 12dp left
                                // margin.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(GiveDetailActivity2.this,0), CommonUtil.dip2px(GiveDetailActivity2.this,40));
                                params.weight=1;
                                if (i == 0) {
                                    params.leftMargin= CommonUtil.dip2px(GiveDetailActivity2.this,12);
                                }
                                params.gravity= Gravity.CENTER;
                                imageView.setLayoutParams(params);
                                enrolledView.addView(imageView);
                            }
                            selectedEnrollBean = enrollBean.getResult().get(0);
                            LogUtil.e("22222",selectedEnrollBean.size()+"..");
                            // Only the first selected user's avatar is shown. When no one is
                            // selected, a placeholder text is shown instead of the image.
                            if (selectedEnrollBean.size() > 0) {
                                LogUtil.e("33333","enrollSelectedPic");
                                enrollSelectedPic.setVisibility(View.VISIBLE);
                                noSelectedEnroll.setVisibility(View.INVISIBLE);
                                Glide.with(GiveDetailActivity2.this).load(selectedEnrollBean.get(0).getHeadImg()).into(enrollSelectedPic);
                            }else {
                                LogUtil.e("44444","noSelectedEnroll");
                                noSelectedEnroll.setVisibility(View.VISIBLE);
                                enrollSelectedPic.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            enrollSum.setText("已有0人报名");
                            noEnrollUser.setVisibility(View.VISIBLE);
                            noSelectedEnroll.setVisibility(View.VISIBLE);
                            enrolledRootView.setVisibility(View.INVISIBLE);
                            enrollSelectedPic.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every one of these routes to onClick. enrolledRootView and enrollSelectedPic come from the
     * header, so this has to run after setHeader.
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

    /**
     * 加载头部View需要的数据，如网页、礼物记录和点赞数目等
     */
    private void initHeaderView() {
        // JavaScript is enabled before the URL is loaded, so the page's scripts run inside the
        // header WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);
        showGiftRecord();
        praiseStatus();
        showPraise();
    }

    /**
     * Pull-down refresh is disabled; only load-more at the bottom is used. page is raised before
     * the request, and the spinner is closed in requestCommentList's callback, or right away once
     * page has reached pageMax. With pageMax 3, for example, two pulls fetch pages 2 and 3, and
     * the third pull only shows the no-more toast.
     */
    private void initPullToRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page>=pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore"+page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                }else {
                    page++;
                    Log.e("setOnLoadMoreListener","requestData"+page);
                    requestCommentList(productId,page,type);
                }
            }
        });

    }

    /**
     * Creates the adapter over list and attaches the header before the row listeners are wired.
     * Each listener reads list at the position the adapter passes in.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new GiveCommentListAdapter(list);
        recyclerView.setAdapter(adapter);
        // Needs adapter to exist already, because setHeader ends with adapter.setHeaderView.
        setHeader(recyclerView);
        adapter.setOnPicItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId",list.get(position).getUsers().getId());
                bundle.putString("petName",list.get(position).getUsers().getPetName());
                openActivity(UserInfoActivity.class,bundle);
            }
        });
        adapter.setOnCommentInfoItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // itemPosition and commentId are stored here because the reply itself is sent
                // later, after the dialog's reply option and the text input.
                itemPosition=position;
                 commentId=list.get(position).getCommentId();
                showReplyDialog(list.get(position).getUsers().getPetName(),list.get(position).getInfo());
            }
        });
        // Tapping the reply count opens ReplyActivity with the whole comment serialized under
        // commentInfo. The name tap below does the same.
        adapter.setOnReplySumItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CommentBean2.ResultBean.ListBeanX listBeanX = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commentInfo", listBeanX);
                openActivity(ReplyActivity.class, bundle);
            }
        });
        adapter.setOnPetNameItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CommentBean2.ResultBean.ListBeanX listBeanX = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commentInfo",listBeanX);
                openActivity(ReplyActivity.class, bundle);
            }
        });
        adapter.setOnPraiseItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // commentId is set even when the user is logged out. praiseToComment reads the
                // field rather than a parameter.
                commentId=list.get(position).getCommentId();
                if (localToken != null && !"".equals(localToken)) {
                    praiseToComment(position);
                }else {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
        adapter.setOnCommentUserItemClickListener(new GiveCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                itemPosition=position;
                commentId=list.get(position).getCommentId();
                showReplyDialog(list.get(position).getUsers().getPetName(),list.get(position).getInfo());
            }
        });
    }

    /**
     * Shows the copy and reply options for one comment. strInfo keeps "name: text" for the copy
     * case, and alertDialog is kept so that the tv_copy and tv_reply cases in onClick can dismiss
     * it.
     */
    private void showReplyDialog(String petName, String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View view = View.inflate(this,R.layout.dialog_reply_view,null);
        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        TextView commentInfo = (TextView) view.findViewById(R.id.comment_info);
        strInfo = petName + ": " + info;
        commentInfo.setText(strInfo);
        tv_copy.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Toggles praise on the comment in commentId. With code 200, msg Y means the comment is now
     * praised (status 1) and any other msg means unpraised (status 0). In both cases result is the
     * new praise count, written to the row at position.
     */
    private void praiseToComment(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        params.put("commentId", commentId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/praise/addCommentPraise/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("praiseToComment",e.getMessage());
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
                            LogUtil.e("praiseToComment",list.get(position).getStatus()+"///");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Reads the token from the cache again instead of using the field. The form body is empty: the
     * item id, the URL-encoded text and the token go in the query string.
     */
    private void releaseComment(String strInput) {
        String localToken = CacheUtil.getString(this, "localToken", "");
        if (localToken != null && !"".equals(localToken)) {
            FormBody formBody = new FormBody.Builder().build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/comment/add" + "?information=" + productId + "&info=" + Uri.encode(strInput) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("发表失败，请重试");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("DetailsActivity_onSuccess", result);
                    ToastUtil.showToast("发表成功");
                    CommentBean2 commentBean2 = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                    CommentBean2.ResultBean.ListBeanX listBeanX = commentBean2.getResult().getList().get(0);
                    // Adding at the end and then moving the last element to index 0 has the same
                    // effect as inserting at index 0, so the new comment becomes the first row.
                    list.add(listBeanX);
                    CommentBean2.ResultBean.ListBeanX temp = list.get(list.size() - 1);
                    list.remove(list.get(list.size() - 1));
                    list.add(0, temp);
                    adapter.notifyDataSetChanged();
                    noCommentView.setVisibility(View.GONE);
                    // ++total updates the field before the text is built, so a count of 12 shows
                    // as 13 and the field also holds 13.
                    commentSum.setText("共" + (++total) + "条评论");
                    // Scrolls so that adapter position 1, the row right after position 0, sits at
                    // the top.
                    MoveToPosition(layoutManager, recyclerView, 1);
                }
            });
        } else {
            showLoginDialog();
            ToastUtil.showToast("请先登录,才能评论");
        }
    }

    /**
     * Builds the login dialog and keeps its input fields and the shown dialog in fields. Its three
     * buttons register this activity as their click listener.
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
        loginDialog =builder.show();
    }


    /**
     * Brings adapter position n to the top of the list. If n is above or below the visible range,
     * scrollToPosition is used. If it is on screen, the list scrolls by that child's top offset so
     * it lands at the top edge. For example, with rows 0 to 5 visible and n 1, it scrolls by the
     * top of child 1. It is static because it uses only its parameters.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only the children currently laid out, so the child index is n
            // minus the first visible position.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * 加载评论列表
     */
    private void requestCommentList(int productId, int page, int type) {
        // The parameters shadow the fields of the same name. type 1 (praise tab, the default) uses
        // the comment2 endpoint and any other value uses comment1. The url field is overwritten on
        // each call.
        if (type == 1) {
            url = "http://203.0.113.1:8080/comment/comment2";
        } else {
            url = "http://203.0.113.1:8080/comment/comment1";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("pageNum", page);
        // Twenty comments per page; the pages value in the response is what pageMax is compared
        // against.
        params.put("pageSize", 20);
        // The token is sent only when the user is logged in; otherwise the list is requested
        // without it.
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("comment_onSuccess", result);
                if (result != null) {
                    CommentBean2 commentBean = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                    if (commentBean != null && commentBean.getResult() != null) {
                        // total and pageMax are taken from every response, so after a tab switch
                        // the paging limit follows the new ordering.
                        total = commentBean.getResult().getTotal();
                        pageMax = commentBean.getResult().getPages();
                        LogUtil.e("total", total + "initHeaderView");
                        commentSum.setText("共"+total+"条评论");
                        List<CommentBean2.ResultBean.ListBeanX> mList = commentBean.getResult().getList();
                        // An empty page only shows the no-comment text; list and the adapter are
                        // left untouched.
                        if (mList.size()<=0) {
                            noCommentView.setVisibility(View.VISIBLE);
                        }else {
                            noCommentView.setVisibility(View.GONE);
                            // Page 1, whether the first load or a tab switch, replaces the rows;
                            // later pages are appended. This checks the parameter page, not the
                            // field.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Closes the load-more spinner started in initPullToRefresh. It is reached
                    // only when the body is not null.
                    if (smartRefresh!=null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Hides the title, shows the up arrow, and finishes the activity when that arrow is tapped.
     */
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Detects the soft keyboard by comparing the screen height, read once here, with the bottom of
     * the visible window frame on every layout pass. A gap above 150 pixels counts as keyboard
     * shown and swaps the function bar for the comment input row; a smaller gap brings the bar
     * back. For example, a screen of 1920 with a visible bottom of 1100 gives a gap of 820, so the
     * input row shows.
     */
    private void softKeyboardListener() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenHeight = metrics.heightPixels;

        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面的可视部分
                mRootView.getWindowVisibleDisplayFrame(r);

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 150) {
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

    /**
     * Inflates the header with the RecyclerView as parent but not attached, so it gets list layout
     * params. It stores the child views in fields that the network callbacks write to later. Must
     * run after adapter is created.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.give_item_header_view, view, false);
        webView = (WebView)header.findViewById(R.id.give_webView);
        praise = (TextView) header.findViewById(R.id.praise);
        gift_record = (LinearLayout) header.findViewById(R.id.ll_gift_record);
        giftRecordView = (LinearLayout) header.findViewById(R.id.ll_giftrecord_rootview);
        enrolledView = (LinearLayout) header.findViewById(R.id.enrolled_view);
        enrolledRootView = (LinearLayout) header.findViewById(R.id.ll_enrolled_rootview);
        enrollSelectedPic = (ImageView) header.findViewById(R.id.enroll_selected);
        noEnrollUser = (TextView) header.findViewById(R.id.no_enroll_user);
        noSelectedEnroll = (TextView) header.findViewById(R.id.no_selected_enroll);
        noCommentView = (TextView) header.findViewById(R.id.no_comment_view);
        // This local headImg shadows the field of the same name, which holds the viewer's cached
        // image rather than the author's.
        ImageView headImg = (ImageView) header.findViewById(R.id.head_img);
        TextView tv_author = (TextView) header.findViewById(R.id.author);
        praise_comment = (TextView) header.findViewById(R.id.praise_comment);
        time_comment = (TextView) header.findViewById(R.id.time_comment);
        commentSum = (TextView) header.findViewById(R.id.comment_sum);
        // praise_comment and time_comment act as sort tabs. The onClick cases remove the listener
        // from whichever tab is active, so tapping it again sends nothing.
        praise_comment.setOnClickListener(this);
        time_comment.setOnClickListener(this);
        tv_author.setOnClickListener(this);
        tv_author.setText(author);
        Glide.with(GiveDetailActivity2.this).load(strHeadImg).into(headImg);
        headImg.setOnClickListener(this);
        adapter.setHeaderView(header);
    }

    /**
     * Dispatches every click by view id. That includes views in the reply, cancel-enroll and
     * insufficient-balance dialogs and in the gift popup, all of which register this activity as
     * their listener. Ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.author:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("userId",userId);
                bundle3.putString("petName",author);
                openActivity(UserInfoActivity.class,bundle3);
                break;
            // Comes from the insufficient-balance dialog. When the GET_JD result returns,
            // onActivityResult dismisses that dialog.
            case R.id.btn_getJd:
                Intent intent1 = new Intent(this, GetJdActivity.class);
                startActivityForResult(intent1, GET_JD);
                break;
            case R.id.btn_know:
                // dialog is the last insufficient-balance dialog built by giveGift.
                dialog.dismiss();
                break;
            case R.id.btn_recharge:
                //充值
                if (localToken != null && !"".equals(localToken)) {
                    Intent intent3 = new Intent(this, ZsRechargeActivity.class);
                    startActivityForResult(intent3, RECHARGE_ZS_DIRECT);
                }else {
                    ToastUtil.showToast("请先登陆,才能充值~");
                }
                break;
            case R.id.btn_rechargeZs:
                //使用余额不足弹窗中的充值按钮进行ZS充值
                Intent intent2 = new Intent(this, ZsRechargeActivity.class);
                // The RECHARGE_ZS result also dismisses the insufficient-balance dialog, whatever
                // the result code.
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.enroll_selected:
                // Opens the enrolled-user list with the sizes from the last initEnroll, so both
                // enroll lists must already have been loaded.
                Intent enrollSelectIntent = new Intent(this, EnrollUserActivity.class);
                enrollSelectIntent.putExtra("productId",productId);
                enrollSelectIntent.putExtra("enrolledSize",enrolledUserBean.size());
                enrollSelectIntent.putExtra("selectedEnrollSize",selectedEnrollBean.size());
                startActivity(enrollSelectIntent);
                break;
            case R.id.give_comment:
                if (localToken != null && !"".equals(localToken)) {
                    // The send callback waits 2000 ms on a main-thread Handler, then hides the
                    // progress, posts the comment through releaseComment and closes the input
                    // dialog.
                    keyMapDialog = new KeyMapDailog("这一次，有可能你就上热评了... ", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(final String inputText) {
                            new Handler().postDelayed(new Runnable() {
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
                }else {
                    ToastUtil.showToast("请先登录");
                }
                break;
            case R.id.give_details_reward:
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.give_details_rootView:
                // Hiding the keyboard lets softKeyboardListener bring the function bar back on the
                // next layout pass.
                hideKeyBoard(v);
                break;
            case R.id.give_details_signup:
                // Only reachable in the owner layout, where initView attaches this listener. It
                // passes the whole item to EnrollDetailActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("productBean",listBean);
                openActivity(EnrollDetailActivity.class,bundle);
                break;
            case R.id.give_share:
                showShare();
                break;
            case R.id.giving:
                //送礼物
                giveGift();
                break;
            case R.id.head_img:
                LogUtil.e("head_img",userId+"22");
                Bundle bundle2 = new Bundle();
                bundle2.putInt("userId",userId);
                openActivity(UserInfoActivity.class,bundle2);
                break;
            case R.id.ll_enrolled_rootview:
                // Same as the enroll_selected case: it needs enrolledUserBean and
                // selectedEnrollBean from an earlier initEnroll.
                Intent enrollIntent = new Intent(this, EnrollUserActivity.class);
                enrollIntent.putExtra("productId",productId);
                enrollIntent.putExtra("enrolledSize",enrolledUserBean.size());
                enrollIntent.putExtra("selectedEnrollSize",selectedEnrollBean.size());
                startActivity(enrollIntent);
                break;
            case R.id.negative:
                cancelEnrollDialog.dismiss();
                break;
            case R.id.positive:
                // playEnroll toggles enrollment on the server, so confirming here cancels the
                // viewer's enrollment before the dialog closes.
                playEnroll();
                cancelEnrollDialog.dismiss();
                break;
            case R.id.praise:
                playPraise();
                break;
            case R.id.praise_comment:
                // Switches to the praise ordering: highlights this tab, sets type to 1, moves the
                // listener to the other tab, and reloads from page 1.
                time_comment.setTextColor(Color.parseColor("#666666"));
                praise_comment.setTextColor(Color.parseColor("#3f71a8"));
                type=1;
                time_comment.setOnClickListener(this);
                praise_comment.setOnClickListener(null);
                LogUtil.e("onclick","praise_comment"+type);
                isRefresh=true;
                page=1;
                requestCommentList(productId,page,type);
                break;
            case R.id.private_chat:
                if (localToken != null && !"".equals(localToken)) {
                    LogUtil.e("sssss",listBean.getHeadImg()+"..");
                    // The current user info is set twice; the later call, with the viewer's cached
                    // name, nickname and image, is the one left in place. The chat then opens with
                    // the owner's login name as target and the author as title.
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(listBean.getLoginName(),listBean.getAuthor(), Uri.parse(listBean.getHeadImg())));
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(userName,petName, Uri.parse(headImg)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startPrivateChat(this, targetId, author);
                } else {
                    ToastUtil.showToast("请先登录");
                }
                break;
            case R.id.rl_want:
                if (localToken != null && !"".equals(localToken)) {
                    // An enrolled user gets the cancel dialog. Others get the gift popup, where
                    // either giving a gift or skipping enrolls them through playEnroll.
                    if (IS_ENROLL) {
                        showCancelEnrollDialog();
                    } else {
                        showGiftPopUpWindow();
                    }
                } else {
                    ToastUtil.showToast("请先登录");
                }
                break;
            case R.id.skip:
                // Skipping enrolls the user without a gift and closes the popup.
                playEnroll();
                popupWindow.dismiss();
                break;
            case R.id.time_comment:
                // Switches to the time ordering: highlights this tab, sets type to 2, moves the
                // listener to the praise tab, and reloads from page 1.
                time_comment.setTextColor(Color.parseColor("#3f71a8"));
                praise_comment.setTextColor(Color.parseColor("#666666"));
                type=2;
                time_comment.setOnClickListener(null);
                praise_comment.setOnClickListener(this);
                LogUtil.e("onclick","time_comment"+type);
                isRefresh=true;
                page=1;
                requestCommentList(productId,page,type);
                break;
            case R.id.tv_copy:
                // Copies the "name: text" string that showReplyDialog stored in strInfo, after
                // closing that dialog.
                alertDialog.dismiss();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", strInfo);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制剪切板成功");
                break;
            case R.id.tv_reply:
                if (localToken != null && !"".equals(localToken)) {
                    alertDialog.dismiss();
                    // After a 1000 ms delay, replyToComment uses the commentId and itemPosition
                    // saved when the reply dialog was opened.
                    keyMapDialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(final String inputText) {
                            new Handler().postDelayed(new Runnable() {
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
                }else {
                    ToastUtil.showToast("请先登录");
                }
                break;
        }
    }

    /**
     * Posts a reply to commentId, with type 1 in the form and the encoded text and the token in
     * the query. On success, the row at itemPosition takes the returned reply count, and its
     * preview list is replaced by the single newest reply from the response.
     */
    private void replyToComment(String inputText) {
        if (localToken != null && !"".equals(localToken)) {
            FormBody formBody = new FormBody.Builder().add("type", "1").build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/comment/addReply" + "?comment=" + commentId + "&info=" + Uri.encode(inputText)+"&token="+localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                }
                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("ReplyDetailsActivity", result);
                    LogUtil.e("itemPosition", itemPosition + "//");
                    ToastUtil.showToast("回复成功");
                    CommentBean2 commentBean2 = JsonUtil.parseJsonToBean(result, CommentBean2.class);
                    list.get(itemPosition).setReplyCount(commentBean2.getResult().getList().get(0).getReplyCount());
                    List<CommentBean2.ResultBean.ListBeanX.ListBean> mList = list.get(itemPosition).getList();
                    mList.clear();
                    mList.add(commentBean2.getResult().getList().get(0).getList().get(0));
                    adapter.notifyDataSetChanged();
                }
            });
        }else {
            ToastUtil.showToast("请先登录，才能回复");
        }
    }

    /**
     * Shows the cancel-enrollment dialog. Its negative button only dismisses it; its positive
     * button calls playEnroll first, which toggles the enrollment off.
     */
    private void showCancelEnrollDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(this,R.layout.dialog_cancle_enroll,null);
        builder.setView(view);
        cancelEnrollDialog = builder.create();
        cancelEnrollDialog.show();
        ImageView negative = (ImageView) view.findViewById(R.id.negative);
        ImageView positive = (ImageView) view.findViewById(R.id.positive);
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
    }

    /**
     * Sends the selected gift for this item. With code 200, result 3 means success; result 2 means
     * the balance is too low; result 6 means the sender owns the item. On success the popup
     * balance and the gift record are refreshed, the popup closes, and playEnroll enrolls the
     * user.
     */
    private void giveGift() {
        if (localToken != null && !"".equals(localToken)) {
            // 0 means no grid cell has been tapped since the popup opened, because
            // showGiftPopUpWindow resets it.
            if (gift_id == 0) {
                ToastUtil.showToast("请先选择礼物~");
                return;
            }
            FormBody formBody = new FormBody.Builder()
                    .add("giftId", gift_id+"")
                    .add("toInformation", productId+"")
                    .build();
            LogUtil.e("giveGift",gift_id+"...."+productId);
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/member/giveGift/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("giveGift", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (result != null) {
                        if (intBean.getCode() == 200 && intBean.getResult() == 3) {
                            ToastUtil.showToast("赠送成功");
                            giftRecordView.setVisibility(View.VISIBLE);
                            showBalance(zsNum, jd_num);
                            showGiftRecord();
                            popupWindow.dismiss();
                            playEnroll();
                        } else if (intBean.getResult() == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GiveDetailActivity2.this,R.style.dialogNoBg);
                            builder.setTitle(null);
                            View view = View.inflate(GiveDetailActivity2.this,R.layout.item_jd_dialog,null);
                            TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                            ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                            ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                            TextView know = (TextView) view.findViewById(R.id.btn_know);
                            know.setOnClickListener(GiveDetailActivity2.this);
                            // These ids are the last two cells of each eight-gift page: 7-8,
                            // 15-16, 23-24 and 31-32. For them the dialog offers the get-JD
                            // button; for every other gift it offers the recharge button. Both
                            // buttons come back through onClick.
                            if (gift_id == 7 || gift_id == 8 || gift_id == 15 || gift_id == 16
                                    || gift_id == 23 || gift_id == 24 || gift_id == 31 || gift_id == 32) {
                                dialog_info.setText("金豆不足，完成任务可获得");
                                getJd.setVisibility(View.VISIBLE);
                                getJd.setOnClickListener(GiveDetailActivity2.this);
                                builder.setView(view);
                                // Kept in the dialog field so the btn_know case and
                                // onActivityResult can dismiss it.
                                dialog = builder.show();
                            }else {
                                dialog_info.setText("余额不足，去充值");
                                recharge.setVisibility(View.VISIBLE);
                                recharge.setOnClickListener(GiveDetailActivity2.this);
                                builder.setView(view);
                                dialog = builder.show();
                            }
                        } else if (intBean.getResult()==6){
                            ToastUtil.showToast("不能给自己送礼物");
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
        }
    }

    /**
     * Sends the enroll request, which the code treats as a toggle. "apply start" means the user is
     * now enrolled; any other result means the enrollment was cancelled. Either way it updates the
     * icon, IS_ENROLL and the count's visibility, and initEnroll redraws the avatar lists.
     */
    private void playEnroll() {
        LogUtil.e("playEnroll","playEnroll");
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/all/"+localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("playEnroll",result);
                if (result!=null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if ("apply start".equals(netBean.getResult())){
                        want.setBackgroundResource(R.mipmap.details_icon_finish);
                        enrollSum.setVisibility(View.INVISIBLE);
                        IS_ENROLL=true;
                        initEnroll();
                        ToastUtil.showToast("报名成功");
                    }else {
                        want.setBackgroundResource(R.mipmap.details_icon_want);
                        enrollSum.setVisibility(View.VISIBLE);
                        IS_ENROLL=false;
                        initEnroll();
                        ToastUtil.showToast("取消报名");
                    }
                }
            }
        });
    }

    /**
     * GET_JD and RECHARGE_ZS start from buttons in the insufficient-balance dialog, so both
     * dismiss that dialog. RECHARGE_ZS_DIRECT starts from the popup and only refreshes the balance
     * on RESULT_OK. Balance refreshes write into the current popup's zsNum and jd_num.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_JD:
                dialog.dismiss();
                break;
            case RECHARGE_ZS:
                dialog.dismiss();
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS","RECHARGE_ZS");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }
                break;
            case RECHARGE_ZS_DIRECT:
                //使用底部充值按钮直接进行充值
                if (resultCode == RESULT_OK) {
                    LogUtil.e("RECHARGE_ZS_DIRECT","RECHARGE_ZS_DIRECT");
                    ToastUtil.showToast("充值成功");
                    showBalance(zsNum, jd_num);
                }
                break;
        }
    }

    /**
     * Builds a new focusable popup at the bottom of the screen each time it is called. It holds a
     * four-page ViewPager of eight-gift grids with page dots, plus the balance, give, recharge and
     * skip controls.
     */
    private void showGiftPopUpWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_give_puw, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background drawable on older platform versions before it closes on
        // an outside touch or the back key.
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
        // The balance is fetched only when the user is logged in; otherwise the popup keeps the
        // layout's default text.
        if (!"".equals(localToken) && localToken != null) {
            showBalance(zsNum, jd_num);
        }
        // Reset so that a gift chosen during an earlier opening is not sent by mistake.
        gift_id = 0;
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Splits the first 32 entries of gift_panel_icon into four lists: indexes 0-7, 8-15, 16-23
        // and 24-31, one per page.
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
        View page1 = View.inflate(this, R.layout.item_pager_view, null);
        gridView1 = (GridView) page1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On page 1, positions 0-7 map to gift ids 1-8.
                gift_id=position+1;
            }
        });

        View page2 = View.inflate(this, R.layout.item_pager_view, null);
        gridView2 = (GridView) page2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page 2 adds an offset of 8, so position 2 becomes gift id 11.
                gift_id=position+1+8;
            }
        });

        View page3 = View.inflate(this, R.layout.item_pager_view, null);
        gridView3 = (GridView) page3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page 3 adds an offset of 16, so position 0 becomes gift id 17.
                gift_id=position+1+16;
            }
        });

        View page4 = View.inflate(this, R.layout.item_pager_view, null);
        gridView4 = (GridView) page4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page 4 adds an offset of 24, so position 7 becomes gift id 32.
                gift_id=position+1+24;
            }
        });

        // Cleared first because this list is a field reused on every opening of the popup.
        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);
        // Runs before setAdapter and creates one dot per entry in mGridViews.
        initDots();
        viewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }

    /**
     * Adds one 10dp dot per page, with 5dp side margins, and draws the first as focused. Each
     * index in dotsList matches a page index, which MyOnPageChangeListener relies on.
     */
    private void initDots() {
        LogUtil.e("initDots","initDots");
        dotsList = new ArrayList<>();
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots","进来了");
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

    /**
     * Posts an empty form with the token in the path. On code 200 it writes the JD and ZS amounts
     * into the given views; any other code leaves their text unchanged.
     */
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        FormBody formBody = new FormBody.Builder().build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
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

    /**
     * Keeps the page dots in step with the ViewPager by marking only the selected page's dot as
     * focused.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mGridViews.size(); i++) {
                // The modulo keeps the index within the dot count. With four pages, position 2
                // gives 2 % 4 = 2, so dot 2 is focused and the others are reset.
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
     * Loads the gifts already given to this item, sorts them in their Comparable order, and
     * rebuilds the row with one icon and an "x" count per entry. An empty or missing list hides
     * the whole gift-record section.
     */
    private void showGiftRecord() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/informationall/giftRecord/" + productId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showGiftRecord", result);
                GiftRecordBean giftRecordBean = JsonUtil.parseJsonToBean(result, GiftRecordBean.class);
                List<GiftRecordBean.ResultBean> list = giftRecordBean.getResult();
                if (list != null && list.size() > 0) {
                    Collections.sort(list);
                    TypedArray recordArray = getResources().obtainTypedArray(R.array.gift_record_icon);
                    // Cleared first because giveGift calls this again after each successful gift.
                    gift_record.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(App.getContext(), R.layout.item_gift_record, null);
                        ImageView record_icon = (ImageView) view.findViewById(R.id.gift_record_icon);
                        TextView record_num = (TextView) view.findViewById(R.id.gift_record_num);
                        // The icon index is giftId minus 1, so gift 1 uses entry 0 of
                        // gift_record_icon.
                        record_icon.setImageResource(recordArray.getResourceId(list.get(i).getGiftId()-1, 0));
                        record_num.setText("x" + list.get(i).getNum());
                        gift_record.addView(view);
                    }
                    recordArray.recycle();
                } else {
                    giftRecordView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks whether the viewer has praised this item. Result "0" means not praised: the
     * pressed-style background is set and the click listener attached. Result "1" means praised:
     * the praised background is set and no listener is attached, so the button stays inactive.
     */
    private void praiseStatus() {
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .add("informationId", String.valueOf(productId))
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/praise/statusPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "0".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "未点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise_pressed);
                    praise.setOnClickListener(GiveDetailActivity2.this);
                } else if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                    LogUtil.e("praiseStatus", "已点赞");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                }
            }
        });
    }

    /**
     * Fetches the praise count. Code 500 with msg "no" shows 0. Code 200 with msg "ok" takes the
     * result's string form and keeps the digits before the first '.', so "12.0" becomes 12, and
     * also stores them in praiseSum.
     */
    private void showPraise() {
        FormBody formBody = new FormBody.Builder().add("informationId", String.valueOf(productId)).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/praise/showPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("praiseSumLog", result);
                PraiseSumBean praiseSumBean = JsonUtil.parseJsonToBean(result, PraiseSumBean.class);
                if (praiseSumBean.getCode() == 500 && "no".equals(praiseSumBean.getMsg())) {
                    praise.setText("0");
                } else if (praiseSumBean.getCode() == 200 && "ok".equals(praiseSumBean.getMsg())) {
                    LogUtil.e("showPraise", String.valueOf(praiseSumBean.getResult().getClass()) + "");
                    String s = praiseSumBean.getResult().toString();
                    praiseSum = Integer.parseInt(s.substring(0, s.indexOf('.')));
                    praise.setText(praiseSum+"");
                }
            }
        });
    }

    /**
     * On code 200 with msg Y, the count rises by one locally, the icon switches to praised, and
     * the listener is removed so only one praise is sent. Code 406 with msg "no" is treated as
     * logged out.
     */
    private void playPraise() {
        LogUtil.e("playPraise","playPraise");
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .add("token", localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200 && "Y".equals(netBean.getMsg())) {
                    praiseSum=praiseSum+1;
                    praise.setText(praiseSum + "");
                    praise.setBackgroundResource(R.mipmap.particulars_btn_praise);
                    praise.setOnClickListener(null);
                } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    /**
     * Opens ShareSDK's one-key share sheet with the item's title, abstract, web URL and first
     * title image. When the share completes, it reports it to the server and shows a toast if the
     * server answers 200; errors and cancels are only logged.
     */
    private void showShare() {
        LogUtil.e("showShare","进入分享showShare");
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // titleImg may hold several URLs separated by commas; only the first is used, so "a,b"
        // gives "a".
        oks.setImageUrl(listBean.getTitleImg().split(",")[0]);
        oks.setTitle(listBean.getTitle());
        oks.setTitleUrl(webUrl);
        oks.setText(listBean.getAbstracte());
        oks.setUrl(webUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss","onComplete");
                Map<String,Object> params = new HashMap<>();
                params.put("informationId",productId);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/shareInfo/record/" + localToken,params, new MyOkHttpClient.HttpCallBack() {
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
                LogUtil.e("ssss","onError"+platform.toString()+"...."+"i="+i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("ssss","onCancel");
            }
        });
        oks.show(App.getContext());
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentInput.setFocusable(true);
        commentInput.requestFocus();
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the soft keyboard using the window token of the tapped view.
     */
    private void hideKeyBoard(View v) {
        LogUtil.e("HideKyBoard", "走到了HideKyBoard");
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
