/*
 * Lists the groups a user created or joined, chosen by the "from" extra, and pages through them
 * with load-more only. initView picks the endpoint and title, installs the load-more listener,
 * then initRecyclerView requests page 1 and attaches ShowAdapter over the shared list. Each
 * successful response appends its page to list and updates pageMax, which the load-more listener
 * compares with page to decide whether to fetch more; a failed request steps page back so that
 * page is asked for again. Tapping a row opens GroupActivity with that group's fields.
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
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ShowAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class MyGroupActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private boolean isRefresh = false;
    /**
     * Makes initRecyclerView request page 1 only the first time it runs.
     */
    private boolean isFirstRequestData = true;
    /**
     * Number of the last page requested; starts at 1 to match the initial request.
     */
    private int page = 1;
    /**
     * Total page count from the latest response. It is 0 until a response arrives, so a load-more
     * before then sees page 1 >= 0 and reports no more data.
     */
    private int pageMax;
    private ShowAdapter adapter;
    /**
     * Holds every loaded page in order; ShowAdapter reads this same list, so it is changed in
     * place and never replaced.
     */
    private ArrayList<MyGroupBean.ResultBean.ListBean> list = new ArrayList<>();
    private int userId;
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras; getInt gives 0 when userId is absent.
        userId = getIntent().getExtras().getInt("userId");
        LogUtil.e("MyGroupActivity", userId + "");
        String from = getIntent().getExtras().getString("from");
        LogUtil.e("from", from);
        // A "from" extra is required here; any value other than "myGroup" selects joined groups.
        if (from.equals("myGroup")) {
            url = "http://203.0.113.1:8080/type/ownGroup";
            initToolBar("全部创建小组");
        } else {
            url = "http://203.0.113.1:8080/type/joinedGroup/";
            initToolBar("加入的小组");
        }
        initPullToRefresh();
        initRecyclerView();
    }

    private void initToolBar(String titleText) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleText);
    }

    private void initPullToRefresh() {
        // Pull-down refresh is off, so load-more is the only gesture that fetches data.
        smartRefresh.setEnableRefresh(false);

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3, page 3 shows the no-more toast, while page 2 becomes 3
                // and page 3 is requested. finishLoadmore is needed in this branch so the footer
                // stops loading.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // page is raised before the request; onError lowers it again if the request
                    // fails.
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);

                    requestMyGroupData(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        if (isFirstRequestData) {
            requestMyGroupData(1);
            isFirstRequestData = false;
        }

        // Vertical list with a divider that follows the layout manager's orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(mDividerItemDecoration);

        adapter = new ShowAdapter(R.layout.item_show_group, list);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Ignores taps while no data has loaded.
                if (list != null && list.size() > 0) {
                    bundle.putString("typeName", list.get(position).getTypeName());
                    bundle.putInt("isJoin", list.get(position).getIsJoin());
                    bundle.putInt("groupId", list.get(position).getId());
                    bundle.putString("content", list.get(position).getContent());

                    openActivity(GroupActivity.class, bundle);
                }
            }
        });

    }

    /**
     * The parameter shadows the field, so the callbacks can roll the field back to the page before
     * the one that failed.
     */
    private void requestMyGroupData(final int page) {
        LogUtil.e("requestMyGroupData", userId + "");
        Map<String, Object> params = new HashMap<>();

        // Ten groups per page; the server's page count in pageMax is based on this size.
        params.put("pageSize", 10);
        params.put("pageNum", page);
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Example: if page 3 fails the field returns to 2, so the next load-more asks for
                // 3 again; a failed page 1 leaves page at 1.
                if (page > 1) {
                    MyGroupActivity.this.page = page - 1;
                }
                // The callback can arrive after unbind has nulled the view fields.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                Toast.makeText(MyGroupActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("ShowFragment", result);
                if (result != null) {
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    // Only a 200 code is applied; any other code leaves list, pageMax and page
                    // unchanged.
                    if (myGroupBean.getCode() == 200) {
                        List<MyGroupBean.ResultBean.ListBean> mList = myGroupBean.getResult().getList();

                        // Refreshed on every page so the load-more check uses the server's latest
                        // count.
                        pageMax = myGroupBean.getResult().getPages();
                        LogUtil.e("requestData", list.size() + "");

                        // Pages are appended, not replaced, so requesting the same page twice
                        // would show its groups twice.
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

    @Override
    public void onClick(View v) {

    }
}
