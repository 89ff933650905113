/*
 * Lists the groups returned for the cached user id as a paged list that grows only by pulling up
 * to load more, since pull-down refresh is switched off. initView reads the cached id and then
 * sets up the toolbar, the load-more listener and the list; list setup fires the first request for
 * page 1. Each successful response appends its items to the shared list shown by the adapter and
 * stores the server's page count in pageMax. The load-more listener compares page with pageMax
 * before asking for the next page. Tapping a row opens GroupActivity with that group's details.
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
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ShowAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class AllMyGroupActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Displays the same list instance that onSuccess appends to, so adding to list and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private ShowAdapter adapter;

    private String localToken;
    private int userId;

    /**
     * When true, the next successful response replaces the contents of list instead of extending
     * them; onSuccess resets it to false after clearing.
     */
    private boolean isRefresh = false;
    /**
     * Last page requested, starting at 1; pageMax stays 0 until a successful response arrives, so
     * pulling up before then only reports that there is no more data.
     */
    private int page = 1;
    private int pageMax;
    /**
     * Makes initRecyclerView request page 1 only on its first run.
     */
    private boolean isFirstRequestData = true;
    private ArrayList<MyGroupBean.ResultBean.ListBean> list = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(this, "localToken", "");
        // userId defaults to 0 when nothing is cached, and it is sent as is in every page request.
        userId = CacheUtil.getInt(this, "userId", 0);
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {

    }

    private void initPullToRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3 and page 3 the listener only shows the no-more toast and
                // ends the loading spinner; with page 2 it moves to page 3 and requests it, and
                // the response or error callback then calls finishLoadmore.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }

        //实例化线性布局对象
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //给recyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //RecyclerView中没有实现条目之间的分割线，需要我们自己实现ItemDecoration的对象
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        //给recyclerview添加分割线
        recyclerView.addItemDecoration(mDividerItemDecoration);

        //实例化adapter对象
        adapter = new ShowAdapter(R.layout.item_show_group, list);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped group's fields into a bundle under fixed keys, using position
                // as an index into list.
                if (list.size() > 0 && list != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", list.get(position).getContent());
                    bundle.putString("typeName", list.get(position).getTypeName());
                    bundle.putInt("isJoin", list.get(position).getIsJoin());
                    bundle.putInt("groupId", list.get(position).getId());
                    bundle.putString("bgImg", list.get(position).getBgImg());
                    openActivity(GroupActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Requests one page of 10 groups for userId; the parameter shadows the page field, so the
     * callbacks reach the field through AllMyGroupActivity.this.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", page);
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/userGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the page++ made by the load-more listener so the next pull asks for the
                // same page again; page 1 is never lowered.
                if (AllMyGroupActivity.this.page > 1) {
                    AllMyGroupActivity.this.page--;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("ShowFragment", result);
                if (result != null) {
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    // Only a response code of 200 updates pageMax and the list; any other code
                    // leaves both unchanged.
                    if (myGroupBean.getCode() == 200) {
                        List<MyGroupBean.ResultBean.ListBean> mList = myGroupBean.getResult().getList();
                        pageMax = myGroupBean.getResult().getPages();
                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }
                        LogUtil.e("requestData", "" + list.size());
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                        if (smartRefresh != null) {
                            LogUtil.e("requestData", "smartRefresh");
                            smartRefresh.finishLoadmore();
                        }
                    }
                }
            }
        });
    }

    private void initToolBar() {
        //将toolBar与ActionBar关联
        setSupportActionBar(toolBar);
        //去除默认Title显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Shows the up arrow, whose tap the listener below handles by calling finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置返回键监听
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我的小组");
    }
}
