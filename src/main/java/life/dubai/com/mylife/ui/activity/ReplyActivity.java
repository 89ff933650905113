/*
 * Shows one top comment and a paged list of its replies. The user can like the comment or any
 * reply, reply to either, and open posters' profiles. initView takes the comment from the intent
 * extras, either a notice entry or a comment object as chosen by the "from" extra, and keeps its
 * id in commentId. The header, list and listeners are all built around the shared list field that
 * backs ReplyAdapter. requestData fetches one page sorted by praise (type 1) or by time (type 2)
 * and appends it to list, unless isRefresh asks for the list to be cleared first. A new reply
 * posted from the bottom button or from a reply's dialog is moved to the front of the list, and
 * the view scrolls to the top.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean2;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.bean.ReplyBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ReplyAdapter;
import life.dubai.com.mylife.ui.view.KeyMapDailog;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class ReplyActivity extends BaseActivity {
    /**
     * This list backs ReplyAdapter directly. Every page load, like update and new reply changes it
     * and then calls notifyDataSetChanged, so it has to stay the same instance.
     */
    private List<ReplyBean.ResultBean.ListBean> list = new ArrayList<>();

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.reply)
    TextView reply;
    /**
     * Id of the top comment whose replies are shown. It comes from the notice's target comment or
     * from the comment object, and it is sent as the "comment" parameter.
     */
    private int commentId;
    /**
     * Id of the reply that was last tapped or liked. praiseToComment(int) and ReplyToReply both
     * send it, so it must be set before either of them runs.
     */
    private int erJiCommentId;
    private CommentBean2.ResultBean.ListBeanX commentInfo;
    private NoticeHistoryBean.ResultBean.ListBean noticeBean;
    private ReplyAdapter adapter;
    /**
     * Set before a request whose results should replace the list. The success callback clears list
     * once and resets the flag, so later pages append.
     */
    private boolean isRefresh = false;
    /**
     * Current page, starting at 1. Load-more increments it before requesting, and onError steps it
     * back down, never below 1.
     */
    private int page = 1;
    /**
     * Total page count from the latest response. It stays 0 until a response arrives, so a
     * load-more before that takes the no-more branch, because 1 >= 0.
     */
    private int pageMax;
    /**
     * Sort order: 1 requests replies by praise, any other value by time. onClick switches it
     * between 1 and 2.
     */
    private int type = 1;
    /**
     * The header views below are kept in fields so that the sort switch and the header like
     * request can update them later.
     */
    private ImageView icon;
    private TextView time_comment;
    private TextView praise_comment;
    private TextView comment_num;
    private String url;
    private KeyMapDailog keyMapDialog;
    private String from;
    private String localToken;
    private int itemPosition;
    /**
     * The action dialog for a tapped reply; the tv_reply handler dismisses it before opening the
     * input dialog.
     */
    private AlertDialog alertDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Holds "name: text" for the reply shown in the action dialog.
     */
    private String strInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_reply2;
    }

    @Override
    protected void initView() {
        initToolBar();
        // Read before initRecyclerView so that the first request can carry the token. An empty
        // value means not logged in.
        localToken = CacheUtil.getString(this, "localToken", "");
        // Assumes extras are present. "notice" selects the notice bean and any other value selects
        // the comment object; initHeaderView and onClick branch on the same value.
        from = getIntent().getExtras().getString("from");
        if ("notice".equals(from)) {
            noticeBean = (NoticeHistoryBean.ResultBean.ListBean) getIntent().getExtras().getSerializable("noticeBean");
            commentId = noticeBean.getToCommentId();
        } else {
            commentInfo = (CommentBean2.ResultBean.ListBeanX) getIntent().getExtras().getSerializable("commentInfo");
            commentId = commentInfo.getCommentId();
        }
        // initRecyclerView must run before initHeaderView, because the header is added to the
        // adapter created there.
        initPullToRefresh();
        initRecyclerView();
        initHeaderView();
        reply.setOnClickListener(this);
    }

    private void initPullToRefresh() {
        // Pull-to-refresh reloads page 1 in the current sort order. isRefresh makes the response
        // replace the list instead of appending to it.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                requestData(1, type);
                page = 1;
                smartRefresh.finishRefresh();
                refreshlayout.finishRefresh(3000);

            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3, pulling at page 1 and at page 2 fetches pages 2 and 3.
                // At page 3 it shows the no-more toast and closes the footer without sending a
                // request.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page, type);
                }
            }

        });
    }

    private void initRecyclerView() {
        // Requests page 1 in the current order. The response handler uses adapter, which is
        // created just below.
        requestData(1, type);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives list itself, so later changes to list appear after
        // notifyDataSetChanged.
        adapter = new ReplyAdapter(R.layout.item_reply, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyOnItemClickListener());
        adapter.setOnItemChildClickListener(new MyOnItemChildClickListener());

    }

    /**
     * Tapping a reply stores its id for ReplyToReply and opens the action dialog with its author
     * and text.
     */
    class MyOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            erJiCommentId = list.get(position).getCommentId();
            showReplyDialog(list.get(position).getUsers().getPetName(),
                    list.get(position).getInfo());
        }
    }

    /**
     * Taps on a reply's avatar or name open its author's profile, and a tap on the addressee name
     * opens that user's profile. A tap on the like icon sends a like request, but only with a
     * stored token.
     */
    class MyOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.header:
                case R.id.pet_name:
                    bundle.putInt("userId", list.get(position).getUsers().getId());
                    bundle.putString("petName", list.get(position).getUsers().getPetName());
                    openActivity(UserInfoActivity.class, bundle);
                    break;
                case R.id.to_user_name:
                    bundle.putInt("userId", list.get(position).getToUserId());
                    bundle.putString("petName", list.get(position).getToPetName());
                    openActivity(UserInfoActivity.class, bundle);
                    break;
                case R.id.icon_praise:
                    if (localToken != null && !"".equals(localToken)) {
                        // The position is passed on so the response callback updates this same
                        // reply.
                        itemPosition = position;
                        erJiCommentId = list.get(position).getCommentId();
                        praiseToComment(position);
                    } else {
                        ToastUtil.showToast("请先登录");
                    }
                    break;
            }
        }
    }

    /**
     * Sends a like for reply erJiCommentId and updates the item at position in place. A msg of "Y"
     * marks it liked (status 1), any other msg unliked (status 0), and result becomes its praise
     * count either way.
     */
    private void praiseToComment(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        params.put("commentId", erJiCommentId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/praise/addCommentPraise/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException error) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("praiseToComment", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    // A code other than 200 leaves the list untouched.
                    if (intBean.getCode() == 200) {
                        if ("Y".equals(intBean.getMsg())) {
                            list.get(position).setStatus(1);
                            list.get(position).setPraiseNum(intBean.getResult());
                        } else {
                            list.get(position).setStatus(0);
                            list.get(position).setPraiseNum(intBean.getResult());
                            LogUtil.e("praiseToComment", list.get(position).getStatus() + "///");
                        }
                        // A full redraw refreshes the like icon and count that the adapter draws
                        // from the item's status and praise count.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * The same like request made for the top comment, identified by commentId. On "Y" the header
     * icon switches to pressed, otherwise to default, and the returned count is shown. onError
     * does nothing, so the header keeps its previous state.
     */
    private void praiseToComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        params.put("commentId", commentId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/praise/addCommentPraise/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException error) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("praiseToComment", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (intBean.getCode() == 200) {
                        if ("Y".equals(intBean.getMsg())) {
                            icon.setImageResource(R.mipmap.show_icon_like_pressed2);
                        } else {
                            icon.setImageResource(R.mipmap.show_icon_like_default2);
                        }
                        comment_num.setText(intBean.getResult() + "");
                    }
                }
            }
        });
    }

    /**
     * Builds the action dialog for a tapped reply, showing "name: text" with reply and copy
     * actions. Both action views send their clicks to the activity's onClick, which uses
     * alertDialog.
     */
    private void showReplyDialog(String petName, String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View view = View.inflate(this, R.layout.dialog_reply_view, null);
        TextView commentInfo = (TextView) view.findViewById(R.id.comment_info);
        strInfo = petName + ": " + info;
        commentInfo.setText(strInfo);
        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Chooses the endpoint from type and sends commentId and the page number. The token is added
     * only when one is stored.
     */
    private void requestData(int page, int type) {
        if (type == 1) {
            url = "http://203.0.113.10:8080/comment/getReplyPraise";
        } else {
            url = "http://203.0.113.10:8080/comment/getReplyTime";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("comment", commentId);
        params.put("pageNum", page);
        if (!"".equals(localToken) && localToken != null) {
            params.put("token", localToken);
        }
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException error) {
                // Null-checked because the binder clears this field.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                // Undoes the load-more increment on the page field, so the next pull asks for the
                // same page again. A page of 1 stays 1.
                if (ReplyActivity.this.page > 1) {
                    ReplyActivity.this.page--;
                }
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("ReplyActivity", result);
                    ReplyBean replyBean = JsonUtil.parseJsonToBean(result, ReplyBean.class);
                    // pageMax is updated on every response, so the load-more limit follows the
                    // latest total.
                    pageMax = replyBean.getResult().getPages();
                    // The list is cleared only on the first response after a refresh or a sort
                    // switch. For example, after switching to time order, the loaded
                    // praise-ordered items are replaced by page 1 of the time order.
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    List<ReplyBean.ResultBean.ListBean> mList = replyBean.getResult().getList();
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Inflates the header for the top comment and fills it from noticeBean or commentInfo,
     * depending on from. The like icon shows as pressed when status is non-null and non-zero. All
     * of its clickable views report to onClick.
     */
    private void initHeaderView() {
        View view = View.inflate(this, R.layout.item_reply_header, null);
        ImageView header = (ImageView) view.findViewById(R.id.comment_header);
        TextView petName = (TextView) view.findViewById(R.id.comment_pet_name);
        TextView createTime = (TextView) view.findViewById(R.id.comment_create_time);
        TextView info = (TextView) view.findViewById(R.id.comment_info);
        praise_comment = (TextView) view.findViewById(R.id.praise_comment);
        time_comment = (TextView) view.findViewById(R.id.time_comment);
        icon = (ImageView) view.findViewById(R.id.header_icon_praise);
        comment_num = (TextView) view.findViewById(R.id.comment_num);
        praise_comment.setOnClickListener(this);
        time_comment.setOnClickListener(this);
        icon.setOnClickListener(this);
        header.setOnClickListener(this);
        petName.setOnClickListener(this);
        if ("notice".equals(from)) {
            Glide.with(this).load(noticeBean.getHeadImg()).into(header);
            petName.setText(noticeBean.getPetName());
            createTime.setText(CommonUtil.dateFormat4(noticeBean.getCreateTime()) + "");
            info.setText(noticeBean.getAcommentInfo());
            comment_num.setText(noticeBean.getPraiseNum() + "");
            if (noticeBean.getStatus() != null && noticeBean.getStatus() != 0) {
                icon.setImageResource(R.mipmap.show_icon_like_pressed2);
            } else {
                icon.setImageResource(R.mipmap.show_icon_like_default2);
            }
        } else {
            Glide.with(this).load(commentInfo.getUsers().getHeadImg()).into(header);
            petName.setText(commentInfo.getUsers().getPetName());
            createTime.setText(CommonUtil.dateFormat4(commentInfo.getGmtCreate()) + "");
            info.setText(commentInfo.getInfo());
            comment_num.setText(commentInfo.getPraiseNum() + "");
            if (commentInfo.getStatus() != null && commentInfo.getStatus() != 0) {
                icon.setImageResource(R.mipmap.show_icon_like_pressed2);
            } else {
                icon.setImageResource(R.mipmap.show_icon_like_default2);
            }
        }

        // Needs the adapter, so initRecyclerView must have run first.
        adapter.addHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Opens the top comment author's profile, taking the id and name from whichever source
            // initView loaded.
            case R.id.comment_header:
            case R.id.comment_pet_name:
                if (!"notice".equals(from)) {
                    bundle.putInt("userId", commentInfo.getUsers().getId());
                    bundle.putString("petName", commentInfo.getUsers().getPetName());
                } else {
                    bundle.putInt("userId", noticeBean.getToUserId());
                    bundle.putString("petName", noticeBean.getPetName());
                }
                openActivity(UserInfoActivity.class, bundle);
                break;
            // Switches to time order. It highlights the time label and removes that label's own
            // listener, so tapping the active sort does nothing. It re-enables the praise label
            // and reloads page 1, replacing the list.
            case R.id.time_comment:
                time_comment.setTextColor(Color.parseColor("#3f71a8"));
                praise_comment.setTextColor(Color.parseColor("#666666"));
                type = 2;
                time_comment.setOnClickListener(null);
                praise_comment.setOnClickListener(this);
                LogUtil.e("onclick", "time_comment" + type);
                isRefresh = true;
                page = 1;
                requestData(1, type);
                break;
            // The mirror of the time case: restores praise order with the same reset of page and
            // isRefresh.
            case R.id.praise_comment:
                time_comment.setTextColor(Color.parseColor("#666666"));
                praise_comment.setTextColor(Color.parseColor("#3f71a8"));
                type = 1;
                time_comment.setOnClickListener(this);
                praise_comment.setOnClickListener(null);
                LogUtil.e("onclick", "praise_comment" + type);
                isRefresh = true;
                page = 1;
                requestData(1, type);
                break;
            case R.id.header_icon_praise:
                praiseToComment();
                break;
            // Replying to the top comment needs a token. The input dialog hands its text to
            // sendBack.
            case R.id.reply:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录");
                    return;
                }
                keyMapDialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        // After 2000 ms it hides the dialog's progress indicator, sends the reply,
                        // and then closes the dialog.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                keyMapDialog.hideProgressdialog();
                                replyToComment(inputText);
                                keyMapDialog.dismiss();
                            }
                        }, 2000);

                    }
                });
                keyMapDialog.show(getSupportFragmentManager(), "dialog");
                break;
            // Replying to a reply first closes the action dialog. The text then goes to
            // ReplyToReply after 1000 ms, using the erJiCommentId set by the item tap.
            case R.id.tv_reply:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录");
                    return;
                }
                alertDialog.dismiss();
                keyMapDialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                keyMapDialog.hideProgressdialog();
                                ReplyToReply(inputText);
                                keyMapDialog.dismiss();
                            }
                        }, 1000);

                    }
                });
                keyMapDialog.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * Brings adapter position n into view. A position at or before the first visible one, or after
     * the last, uses scrollToPosition. A visible position is scrolled so that its top lines up
     * with the list's top.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt takes an index among the attached children, so n - firstItem converts the
            // position. Example: with first visible 3 and n 5, child 2's top offset is scrolled
            // away.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Posts the text as a reply to erJiCommentId. The parameters travel in the query string, with
     * the text URL-encoded by Uri.encode, and the form body is empty. The first item of the
     * response list is taken as the new reply.
     */
    private void ReplyToReply(String inputText) {
        LogUtil.e("ReplyToReply", erJiCommentId + "//");
        FormBody formBody = new FormBody.Builder()
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/addReply1" +
                "?comment=" + erJiCommentId + "&info=" + Uri.encode(inputText) + "&token=" + localToken, formBody,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException error) {
                        ToastUtil.showToast("回复失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (result != null) {
                            LogUtil.e("ReplyToReply", result);
                            ReplyBean replyBean = JsonUtil.parseJsonToBean(result, ReplyBean.class);
                            ReplyBean.ResultBean.ListBean listBean = replyBean.getResult().getList().get(0);
                            list.add(listBean);
                            // Appending, then removing the last element and inserting it at index
                            // 0, moves the new reply to the front. For example, [a, b] becomes [a,
                            // b, n] and then [n, a, b].
                            ReplyBean.ResultBean.ListBean temp = list.get(list.size() - 1);
                            list.remove(list.get(list.size() - 1));
                            list.add(0, temp);
                            adapter.notifyDataSetChanged();
                            // Position 0 is scrolled to so the newly inserted reply becomes
                            // visible.
                            MoveToPosition(layoutManager, recyclerView, 0);
                        }
                    }
                });
    }

    /**
     * Posts the text as a reply to the top comment commentId. It sends form field type 2 and the
     * same query parameters as ReplyToReply, and it repeats the token check before sending.
     */
    private void replyToComment(String inputText) {
        LogUtil.e("replyToComment", commentId + "//");
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录，才能回复");
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("type", "2")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/addReply" +
                "?comment=" + commentId + "&info=" + Uri.encode(inputText) + "&token=" + localToken, formBody,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException error) {
                        ToastUtil.showToast("回复失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        // A null response, or a response without a non-empty list, shows the
                        // failure toast. As a result, get(0) below only runs on a list that has at
                        // least one item.
                        if (result == null) {
                            ToastUtil.showToast("回复失败，请稍后重试");
                            return;
                        }
                        LogUtil.e("ReplyDetailsActivity", result);
                        ReplyBean replyBean = JsonUtil.parseJsonToBean(result, ReplyBean.class);
                        if (replyBean == null || replyBean.getResult() == null || replyBean.getResult().getList() == null
                                || replyBean.getResult().getList().isEmpty()) {
                            ToastUtil.showToast("回复失败，请稍后重试");
                            return;
                        }
                        ToastUtil.showToast("回复成功");
                        ReplyBean.ResultBean.ListBean listBean = replyBean.getResult().getList().get(0);
                        list.add(listBean);
                        // The same append-then-move-to-front sequence as in ReplyToReply, which
                        // puts the new reply at index 0.
                        ReplyBean.ResultBean.ListBean temp = list.get(list.size() - 1);
                        list.remove(list.get(list.size() - 1));
                        list.add(0, temp);
                        adapter.notifyDataSetChanged();
                        MoveToPosition(layoutManager, recyclerView, 0);
                    }
                });
    }

    /**
     * Installs the bound toolbar as the action bar and hides its built-in title in favour of the
     * custom title view. Tapping the up arrow finishes the activity.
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
        title.setText("全部评论");

    }

}
