/*
 * Shows the signed-in user's paged record list with pull-down refresh and load-more. initView
 * reads the stored token, then sets up the toolbar, the refresh listeners and the list, and the
 * list setup sends the page-1 request. requestData posts page and size to a path ending in the
 * token and appends each reply to the shared list, while isRefresh, page and pageMax coordinate
 * reloads and paging in the listeners.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ZsRecordBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ZsRecordAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class ZsDetailRecordActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set by pull-down refresh so that the next successful reply clears the list before adding
     * rows.
     */
    private boolean isRefresh = false;
    private int page = 1;
    private boolean isFirstRequestData = true;
    private ArrayList<ZsRecordBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Page count from the last reply. It is 0 before any reply, so load-more then only shows the
     * no-more toast.
     */
    private int pageMax;
    private String localToken;
    private ZsRecordAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {

        // Read before initRecyclerView, because its first request puts localToken into the URL.
        localToken = CacheUtil.getString(this, "localToken", "");
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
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
        title.setText("收支明细");
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isRefresh is raised before the request so its reply replaces the rows rather
                // than extending them; page returns to 1 so load-more restarts from the first
                // page.
                isRefresh = true;
                requestData(1);
                page = 1;
                smartRefresh.finishRefresh();
                refreshlayout.finishRefresh(3000);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: page 1 with pageMax 4 moves to page 2 and requests it. Once page
                // reaches 4, a further pull only shows the toast and closes the footer.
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
        // Sends the page-1 request once, before the layout manager and adapter are set.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        //滑动效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //分割线
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);

        LogUtil.e("initRecyclerView", list.size() + "");
        // The adapter receives this same list, which requestData then fills and announces with
        // notifyDataSetChanged.
        adapter = new ZsRecordAdapter(R.layout.item_record, list);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Posts one page request with the page size fixed at 10. page is captured so that a failure
     * can roll the shared counter back.
     */
    private void requestData(final int page) {


        //构造表单
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "10")
                .build();


        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/zs/listByUsers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed page above 1 lowers page again so the next load-more retries it; for
                // example, a failed page 3 leaves page at 2.
                if (page > 1) {
                    ZsDetailRecordActivity.this.page = page - 1;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ZsRecordBean recordOutBean = JsonUtil.parseJsonToBean(result, ZsRecordBean.class);
                // A reply that parses to nothing or has no result still closes the load-more
                // footer, and it leaves list and pageMax unchanged.
                if (recordOutBean == null || recordOutBean.getResult() == null) {
                    if (smartRefresh != null) {
                        smartRefresh.finishLoadmore();
                    }
                    return;
                }
                pageMax = recordOutBean.getResult().getPages();
                LogUtil.e("zs", pageMax + result);
                List<ZsRecordBean.ResultBean.ListBean> mList = recordOutBean.getResult().getList();
                // Clearing only once a reply is in hand keeps the old rows on screen until the new
                // ones arrive.
                if (isRefresh) {
                    list.clear();
                    isRefresh = false;
                }

                list.addAll(mList);
                adapter.notifyDataSetChanged();

                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }
        });
    }
}
