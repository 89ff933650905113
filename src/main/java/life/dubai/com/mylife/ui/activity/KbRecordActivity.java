/*
 * Shows the user's records as a paged list that pull-to-refresh reloads and load-more extends.
 * initView reads the stored token, then builds the toolbar, the refresh listeners and the list,
 * and the list setup requests page 1. Each request POSTs page and pageSize to a URL ending in the
 * token. On success the reply's page count becomes pageMax and its items join the adapter's list,
 * which is first cleared when isRefresh is set.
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
import life.dubai.com.mylife.bean.KbRecordBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.KbRecordAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class KbRecordActivity extends BaseActivity {


    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set by pull-to-refresh and cleared by either callback: onSuccess first empties the list so
     * the reply replaces it, and onError only drops the flag.
     */
    private boolean isRefresh = false;
    /**
     * 本地登陆token
     */
    private String localToken;
    /**
     * 请求页数
     */
    private int page = 1;
    /**
     * 页数最大值
     */
    private int pageMax;
    /**
     * 首次请求数据
     */
    private boolean isFirstRequestData = true;
    /**
     * Recycler列表数据集合对象
     */
    private ArrayList<KbRecordBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * list适配器
     */
    private KbRecordAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        // Must be read before initRecyclerView, because requestData appends it to the URL; the
        // empty default gives a URL ending in a slash.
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
            public void onClick(View v) {
                finish();
            }
        });
        // The detail view is bound but keeps the layout's visibility and gets no click listener
        // here.
        title.setText("贡献榜");
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the async request so its reply replaces the list, and
                // page goes back to 1 so the next load-more asks for page 2.
                isRefresh = true;
                requestData(1);
                page = 1;
                smartRefresh.finishRefresh();
                refreshlayout.finishRefresh(3000);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            /**
             * 当Refresh底部完全脱离时下拉，则触发LoadMore回调,
             * 数据加载完成,更新数据，设置结束标志
             */
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageMax is 0 until the first reply, so an early load-more finds 1 >= 0 and only
                // shows the toast; later, with pageMax 3, page 2 becomes 3 and is requested, while
                // page 3 stops here.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置默认下划线
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        LogUtil.e("initRecyclerView", list.size() + "");
        // The adapter is given the same list object, so the callback's clear and addAll followed
        // by notifyDataSetChanged change the rows on screen.
        adapter = new KbRecordAdapter(R.layout.item_record, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the page field, which is why the callbacks write
     * KbRecordActivity.this.page; each request asks for 10 items.
     */
    private void requestData(int page) {
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "10")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/kb/listByUsers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed refresh only clears the flag and leaves page alone; a failed load-more
                // lowers page, so after page 3 fails page is 2 and the next load-more retries 3.
                // No message is shown.
                if (isRefresh) {
                    isRefresh = false;
                } else if (KbRecordActivity.this.page > 1) {
                    KbRecordActivity.this.page--;
                }
                // smartRefresh is null once the binder's unbind has run, so the footer is only
                // closed while the view is still bound.
                if (null != smartRefresh) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                KbRecordBean kbRecordBean = JsonUtil.parseJsonToBean(result, KbRecordBean.class);
                pageMax = kbRecordBean.getResult().getPages();
                LogUtil.e("ImazamoxRecord", pageMax + result);
                List<KbRecordBean.ResultBean.ListBean> mList = kbRecordBean.getResult().getList();
                if (isRefresh) {
                    list.clear();
                    isRefresh = false;
                }
                list.addAll(mList);
                adapter.notifyDataSetChanged();
                if (null != smartRefresh) {
                    smartRefresh.finishLoadmore();
                }
            }
        });
    }

    /**
     * Has no body because this screen registers no click listener that points at the activity.
     */
    @Override
    public void onClick(View v) {
    }
}
