/*
 * Loads the evaluations page by page, ten per request, into one list that backs the adapter. A
 * pull to refresh sets isRefresh and asks for page 1, so the next good reply clears the list
 * before adding to it. A pull up asks for page + 1 unless the last reply's page count has been
 * reached. Any failure runs onRequestFailed, which undoes whichever of those moves started the
 * request, and both pull indicators are stopped after every reply.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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
import life.dubai.com.mylife.bean.EvaluateBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.MoreEvaluateAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 全部评价: every evaluation a user has received, a page at a time. Opened with the
 * user's id (userId).
 */
public class MoreEvaluateActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Zero when the extra is missing; it is sent unchanged as the userId query value.
     */
    private int userId;
    /**
     * The highest page asked for so far. It moves forward before a request and is moved back by
     * onRequestFailed if that request fails.
     */
    private int page = 1;
    /**
     * Page count from the last good reply. It is zero until then, so a pull up before the first
     * reply only shows the no-more toast.
     */
    private int pageMax;
    /**
     * True from a pull to refresh until its reply arrives, telling onSuccess to drop the old rows
     * first.
     */
    private boolean isRefresh = false;
    private ArrayList<EvaluateBean.ResultBean.ListBean> list = new ArrayList<>();
    private MoreEvaluateAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_more_evaluate;
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", 0);
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
        requestData(1);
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
        title.setText("全部评价");
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 1;
                requestData(1);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3 and pages 1 and 2 loaded, a pull asks for page 3; the
                // pull after that finds 3 >= 3 and stops.
                if (page >= pageMax) {
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    requestData(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        // The rows are changed later only by editing list in place and then calling
        // notifyDataSetChanged; the adapter is never replaced.
        adapter = new MoreEvaluateAdapter(R.layout.item_more_evaluate, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field. Callers pass 1 for the first load and for refresh, or the
     * field's new value for load more.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/assess/finds", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                onRequestFailed();
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("MoreEvaluateActivity", result);
                EvaluateBean evaluateBean = JsonUtil.parseJsonToBean(result, EvaluateBean.class);
                if (evaluateBean.getCode() == 200 && evaluateBean.getResult() != null) {
                    pageMax = evaluateBean.getResult().getPages();
                    List<EvaluateBean.ResultBean.ListBean> mList = evaluateBean.getResult().getList();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // A good reply with a null list still updates pageMax and, on a refresh,
                    // leaves the screen empty.
                    if (mList != null) {
                        list.addAll(mList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    onRequestFailed();
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Example: with pages 1 and 2 shown, a pull up moves page to 3; if that request fails, page
     * drops back to 2, so the next pull asks for 3 again. A failed refresh only clears the flag
     * and leaves the rows on screen as they were.
     */
    private void onRequestFailed() {
        if (isRefresh) {
            isRefresh = false;
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
