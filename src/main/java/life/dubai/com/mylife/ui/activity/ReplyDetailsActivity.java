/*
 * Shows one comment with all of its replies and lets a signed-in user add a reply. initView reads
 * the token from cache and the comment from the intent's "commentBean" extra, then builds the list
 * and a header view showing that comment. requestData fetches a page of replies and appends it to
 * the shared list behind the adapter. After a reply posts successfully, the list is emptied and
 * page 1 is fetched again. An EventBus event then tells other screens to refresh their comment
 * lists.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean;
import life.dubai.com.mylife.event.MyEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.CommentAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ReplyDetailsActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_reply_input)
    EditText inputReply;
    @Bind(R.id.bt_submit)
    Button submit;
    private boolean isRefresh = false;
    private int page = 1;
    private CommentAdapter adapter;
    private int pageMax;
    private boolean isFirstRequestData = true;
    private ArrayList<CommentBean.ResultBean.ListBean> list = new ArrayList<>();
    private int commentId;
    private String petName;
    private String headImg;
    private long mDate;
    private String mInfo;
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initView() {
        initToolBar();
        // An empty string stands for no signed-in user, and onClick checks for it before posting.
        localToken = CacheUtil.getString(this,"localToken","");
        // The extra must be present and hold a serialized ListBean; its fields are copied out so
        // the header and the reply requests can use them.
        CommentBean.ResultBean.ListBean listBean = (CommentBean.ResultBean.ListBean) getIntent().getExtras().getSerializable("commentBean");
        commentId = listBean.getCommentId();
        petName = listBean.getUsers().getPetName();
        headImg = listBean.getUsers().getHeadImg();
        mDate = listBean.getGmtCreate();
        mInfo = listBean.getInfo();
        submit.setOnClickListener(this);
        // The adapter is created here, so initRecyclerView has to run before initHeaderView, which
        // adds the header to it.
        initRecyclerView();
        initHeaderView();
    }

    private void initToolBar(){
        setSupportActionBar(toolBar);
        // The toolbar's own title is hidden, so only the title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("全部回复");
    }

    private void initRecyclerView(){
        // Loads page 1 of replies; the results are added to list, which is the same list the
        // adapter below is given.
        requestData(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加Android自带的分割线
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // The adapter holds the same list object that requestData appends to, so
        // notifyDataSetChanged is enough to show new replies.
        adapter = new CommentAdapter(R.layout.item_comment_view,list,"reply");
        recyclerView.setAdapter(adapter);
    }

    private void initHeaderView(){
        // The header repeats the comment being replied to: the author's name, an avatar that Glide
        // loads from headImg, the date and the text.
        View headerView = View.inflate(this, R.layout.item_comment_top_view,null);
        ImageView pic = (ImageView) headerView.findViewById(R.id.iv_comment_pic);
        TextView nickName = (TextView) headerView.findViewById(R.id.tv_comment_name);
        TextView date = (TextView) headerView.findViewById(R.id.tv_comment_date);
        TextView info = (TextView) headerView.findViewById(R.id.tv_comment_info);
        nickName.setText(petName);
        Glide.with(this).load(headImg).into(pic);
        date.setText(CommonUtil.dateFormat2(mDate));
        info.setText(mInfo);
        adapter.addHeaderView(headerView);
    }

    /**
     * 从服务器中请求数据
     */
    private void requestData(int page) {
        Map<String,Object> params = new HashMap<>();
        // Request parameters are the page number, a fixed page size of 20 and this comment's id.
        params.put("pageNum",page);
        params.put("pageSize",20);
        params.put("comment",commentId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/comment/getReply", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("加载失败，请检查网络");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("onSuccess",result);
                if (result != null) {
                    CommentBean commentBean = JsonUtil.parseJsonToBean(result, CommentBean.class);
                    List<CommentBean.ResultBean.ListBean> mList = commentBean.getResult().getList();
                    pageMax = commentBean.getResult().getPages();//获取总页数
                    // Results are appended, not replaced, so fetching page 1 again without
                    // clearing list first would show each reply twice.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
                // Without a cached token the reply is refused and the login toast below is shown.
                if (localToken!= null && !"".equals(localToken)){
                    String strReply = inputReply.getText().toString().trim();
                    // The body stays empty; the comment id, text and token all travel in the query
                    // string, with the reply text URL-encoded.
                    FormBody formBody = new FormBody.Builder().build();
                    // A blank reply, including one made only of spaces, is ignored silently and
                    // falls through to the break below.
                    if (!"".equals(strReply)){
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0) ;
                        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/comment/addReply" + "?comment=" + commentId + "&info=" + Uri.encode(strReply) + "&token=" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                            @Override
                            public void onError(Request request, IOException e) {
                                ToastUtil.showToast("回复失败，请检查网络");
                            }
                            @Override
                            public void onSuccess(Request request, String result) {
                                LogUtil.e("ReplyDetailsActivity",result);
                                inputReply.setText("");
                                ToastUtil.showToast("回复成功");
                                // Clearing before requestData(1) keeps the first page, when
                                // fetched again, from being appended to the replies already shown.
                                list.clear();
                                adapter.notifyDataSetChanged();
                                requestData(1);
                                EventBus.getDefault().post(new MyEvent("update_comment_list"));//通知评论列表刷新
                            }
                        });

                    }
                    // This break skips the login toast, so the toast appears only when the token
                    // is null or empty.
                    break;
                }
                ToastUtil.showToast("请先登录，才能回复");
                break;
        }
    }
}
