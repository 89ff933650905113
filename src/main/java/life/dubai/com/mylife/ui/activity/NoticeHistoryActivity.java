/*
 * Shows the user's notification history as a paged list. Opening the screen clears the cached
 * unread count, announces zero unread over EventBus, and fetches page 1. Further pages load only
 * through pull-up load-more, which compares the current page with the page count from the last
 * response. Each successful response appends its items to one shared list behind the adapter, and
 * tapping an item routes by its classify value to a group, reply or web detail screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.event.UnRedMessageEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.NoticeHistoryAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知列表
 */

public class NoticeHistoryActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Backing list shared with the adapter; it only grows, since pages are appended and never
     * cleared.
     */
    private ArrayList<NoticeHistoryBean.ResultBean.ListBean> list = new ArrayList<>();
    private String localToken;
    /**
     * page is the last page requested and pageMax the page count from the latest response; pageMax
     * stays 0 until a response arrives.
     */
    private int page = 1;
    private int pageMax;
    private NoticeHistoryAdapter adapter;


    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        LogUtil.e("jijiji", "jijijiji");
        localToken = CacheUtil.getString(this, "localToken", "");
        // Opening the list counts as reading everything: the stored unread count is reset, and an
        // UnRedMessageEvent(0) lets listeners update their count.
        CacheUtil.putInt(this, "noticeNum", 0);

        EventBus.getDefault().post(new UnRedMessageEvent(0));
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }
    private void initPullToRefresh() {
        // Pull-down refresh is off, so the list is only ever extended, never reloaded.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Example: with pageMax 3, page 1 or 2 leads to page++ and a request for page 2 or
                // 3, while page 3 shows the no-more toast. Before the first response pageMax is 0,
                // so any load-more lands in this branch.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    // The load-more indicator must be closed here because no request will close
                    // it.
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);

                }
            }
        });
    }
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
        title.setText("通知记录");
    }

    private void initRecyclerView() {
        // The request is asynchronous; its result reaches the screen through list and the adapter
        // built below.
        requestData(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new NoticeHistoryAdapter(R.layout.item_notice_history, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeHistoryBean.ResultBean.ListBean listBean = list.get(position);
                int classify = listBean.getClassify();
                if (classify == 4) { //班级邀请
                    // Classify 4 opens GroupActivity for that group with isJoin set to 1.
                    Bundle bundle = new Bundle();
                    bundle.putString("typeName",listBean.getGroupName());
                    bundle.putInt("isJoin", 1);
                    bundle.putInt("groupId",listBean.getGroupId());
                    openActivity(GroupActivity.class, bundle);
                }
                else if (classify == 8 ||classify == 7 ||classify == 6){ // 消息回复
                    // Classify 6, 7 and 8 hand the whole item to ReplyActivity as a Serializable,
                    // tagged as coming from "notice".
                    Bundle bundle = new Bundle();
                    bundle.putString("from","notice");
                    bundle.putSerializable("noticeBean",listBean);
                    openActivity(ReplyActivity.class,bundle);
                }
                else { // H5
                    openNoticeDetailActivity(listBean.getWebUrl(),"notice",listBean);
                }
            }
        });
    }

    /**
     * Fetches one page of history. The parameter shadows the page field, so the failure handling
     * below edits the field through NoticeHistoryActivity.this.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/history/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back the page counter so the next load-more retries the same page: if page
                // 3 fails, page returns to 2 and the next pull asks for 3 again. Page 1 is never
                // decremented.
                if (NoticeHistoryActivity.this.page > 1) {
                    NoticeHistoryActivity.this.page--;
                }
                // The binder's unbind sets this view to null, so a response arriving after that
                // skips it.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                Toast.makeText(NoticeHistoryActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                // A null body skips both the list update and finishLoadmore.
                if (result != null) {

                    LogUtil.e("requestData",result);

                    NoticeHistoryBean noticeHistoryBean = JsonUtil.parseJsonToBean(result, NoticeHistoryBean.class);
                    LogUtil.e("NoticeHistoryAdapter","1");
                    List<NoticeHistoryBean.ResultBean.ListBean> mList = noticeHistoryBean.getResult().getList();
                    LogUtil.e("NoticeHistoryAdapter","2");
                    // pageMax is refreshed from every response, so the next load-more uses the
                    // server's latest page count.
                    pageMax = noticeHistoryBean.getResult().getPages();
                    LogUtil.e("NoticeHistoryAdapter","3");
                    // Appending in place keeps the adapter's reference valid; notifyDataSetChanged
                    // then redraws all rows.
                    list.addAll(mList);

                    LogUtil.e("NoticeHistoryAdapter",(list==null)+"..."+list.size());
                    adapter.notifyDataSetChanged();
                    if (smartRefresh != null){

                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }


            }
        });
    }



    @Override
    public void onClick(View v) {

    }
}
