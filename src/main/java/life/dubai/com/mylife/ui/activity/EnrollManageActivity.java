/*
 * Shows a paged, pull-to-refresh list of records fetched for the cached user id. initView reads
 * the cached token and user id, installs the refresh and load-more listeners, then
 * initRecyclerView requests page 1 and attaches an adapter over the shared list. Each successful
 * response in requestData appends its page to that list, first emptying it when a pull-to-refresh
 * has set isRefresh, and stores the server's page count in pageMax. A failed load-more rolls page
 * back. Tapping a row opens EnrollDetailActivity with that row's bean.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.EnrollManagerAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 报名管理页
 */

public class EnrollManageActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private EnrollManagerAdapter adapter;
    /**
     * Set by pull-to-refresh and cleared by the next successful response, which empties list
     * before appending so the refreshed page replaces the old rows.
     */
    private boolean isRefresh = false;
    /**
     * Highest page requested so far by load-more; it starts at 1 because the first request loads
     * page 1.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response; until one arrives it is 0, so a
     * load-more sees page 1 >= 0 and only reports that there is no more data.
     */
    private int pageMax;
    private boolean isFirstRequestData = true;
    /**
     * Backing list shared with the adapter; requestData mutates it in place and then notifies the
     * adapter.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private String localToken;
    private int userId;


    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {

        initToolBar();

        // Empty token and user id 0 are the fallbacks when nothing is cached; requestData leaves
        // the token out when it is empty.
        localToken = CacheUtil.getString(this, "localToken", "");
        userId = CacheUtil.getInt(this, "userId", 0);

        initPullToRefresh();

        initRecyclerView();

    }

    private void initPullToRefresh() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 and resets page, so the next load-more continues
                // from page 2.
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

                // Load-more stops once page reaches pageMax. For example, with pageMax 3, pulls at
                // pages 1 and 2 fetch pages 2 and 3, and the next pull only shows the no-more
                // toast and closes the footer.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // page is advanced before the request is sent; onError steps it back if this
                    // fetch fails.
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });

    }

    private void initRecyclerView() {

        // Only the first call of initRecyclerView triggers the initial page-1 request.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new EnrollManagerAdapter(R.layout.item_enroll_manager_view, list);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the same list the adapter shows, so the tapped row's bean is
                // passed on as the serializable "productBean" extra.
                SelfBean.ResultBean.ListBean listBean = list.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("productBean", listBean);
                openActivity(EnrollDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Fetches one page with type 1 and the cached user id, adding the token only when it is
     * non-empty. The parameter shadows the page field, so the callbacks can compare the requested
     * page with the current one.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 1);
        params.put("page", page);
        params.put("users", userId);

        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/getInfo", params, new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("onError", String.valueOf(e));
                // Rolls the field back only when this failed request is still the latest load-more
                // page. For example, if page 3 fails while page is 3, page becomes 2 and the next
                // load-more asks for 3 again. A failed page 1 leaves page unchanged.
                if (page > 1 && EnrollManageActivity.this.page == page) {
                    EnrollManageActivity.this.page = page - 1;
                }
                Toast.makeText(EnrollManageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // The null check covers a bound layout that has been cleared before the response
                // arrives.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {

                LogUtil.e("onSuccess", result);
                if (result != null) {

                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();

                    // pageMax is refreshed from every successful response, so the load-more limit
                    // follows the server's current count.
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }

                    // Each item's view type comes from its title image: a null or empty image
                    // gives type 2, anything else type 1.
                    for (int i = 0; i < mList.size(); i++) {
                        SelfBean.ResultBean.ListBean listBean = mList.get(i);

                        String titleImg = listBean.getTitleImg();
                        if (titleImg == null || "".equals(titleImg)) {
                            LogUtil.e("requestData", "2");
                            listBean.setItemType(2);
                        } else {
                            LogUtil.e("requestData", "3");
                            listBean.setItemType(1);
                            LogUtil.e("requestData", listBean.getItemType() + "..." + i);
                        }
                    }

                    // Rows are appended only after all their types are set, then the adapter is
                    // refreshed once with notifyDataSetChanged.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();

                    boolean b = smartRefresh == null;

                    LogUtil.e("requestData", b + "//");
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }

                }
            }
        });
    }

    private void initToolBar() {
        // Makes the toolbar the action bar with its built-in title hidden; the separate title view
        // shows the page name and the up arrow closes the activity.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("报名管理");
    }

    @Override
    public void onClick(View v) {

    }
}
