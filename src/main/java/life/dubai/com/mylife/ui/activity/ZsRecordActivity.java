/*
 * Shows a paged list of diamond records for the cached user, with pull-to-refresh and load-more.
 * initView loads the token, then sets up the toolbar, the refresh listeners and the list, and
 * setting up the list fires the first request for page 1. requestData fetches one page of ten rows
 * and updates pageMax from each reply. The callback appends the rows to the list shared with the
 * adapter, clearing the list first when a refresh is in progress. The page field and the isRefresh
 * flag are shared between the listeners and the callback, which steps page back when a load-more
 * fails.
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

/**
 * 钻石获取
 */

public class ZsRecordActivity extends BaseActivity {


    /**
     * Set by pull-to-refresh so the next reply replaces the list instead of adding to it. It is
     * cleared once a reply or an error arrives.
     */
    private boolean isRefresh = false;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Last page requested. pageMax is 0 until the first reply arrives, so a load-more before then
     * reports that there are no more pages.
     */
    private int page = 1;
    private int pageMax;
    private boolean isFirstRequestData = true;
    /**
     * The adapter is given this same list instance, so rows added here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ZsRecordBean.ResultBean.ListBean> list = new ArrayList<>();
    private ZsRecordAdapter adapter;

    private String localToken;

    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.detail)
    TextView detail;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;

    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(this, "localToken", "");
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("钻石获取");
        detail.setVisibility(View.VISIBLE);
        detail.setOnClickListener(this);

    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // requestData takes the page as its argument, so resetting the field after the
                // call still requests page 1. Later load-more steps then count on from 1.
                requestData(1);
                page = 1;

            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example with pageMax 3: at page 3 no request is made and the indicator stops,
                // while at page 2 the field becomes 3 and that page is requested.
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
        // The first page is requested before the adapter exists. The reply's callback uses
        // adapter, which is assigned further down in this method.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置item增加&移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        DividerItemDecoration mDividerItemDecoration = new
                DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        //数据适配器
        LogUtil.e("initRecyclerView",list.size()+"");
        adapter = new ZsRecordAdapter(R.layout.item_record, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 网络请求
     *
     * @param page 页数
     */

    private void requestData(int page) {
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "10")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/zs/ZsjustByUsers/" + localToken, formBody,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // Undoes the state change of the failed request. A failed refresh only
                        // drops its flag, while a failed load-more steps page back, for example
                        // from 3 to 2, so the next attempt asks for the same page again.
                        if (isRefresh) {
                            isRefresh = false;
                        } else if (ZsRecordActivity.this.page > 1) {
                            ZsRecordActivity.this.page--;
                        }
                        // The binder's unbind sets this field to null, hence the check before
                        // stopping both indicators.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        // pageMax is updated from every reply, so the load-more limit follows the
                        // server's latest page count.
                        ZsRecordBean recordOutBean = JsonUtil.parseJsonToBean(result, ZsRecordBean.class);
                        pageMax = recordOutBean.getResult().getPages();
                        LogUtil.e("zs",pageMax+result);
                        List<ZsRecordBean.ResultBean.ListBean> mList = recordOutBean.getResult().getList();


                        if (isRefresh) {
                            list.clear();
                            isRefresh = false;
                        }

                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Opens ZsDetailRecordActivity from the detail link that initToolBar makes visible.
            case R.id. detail:
                openActivity(ZsDetailRecordActivity.class);
                break;  default:

                break;
        }
    }
}
