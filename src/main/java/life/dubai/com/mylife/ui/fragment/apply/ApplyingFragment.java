/*
 * Shows a pull-to-refresh list fetched ten items at a time from the showMyApply endpoint with the
 * stored token. Pull-down reloads page 1 and replaces the list, load-more asks for the next page
 * until the server's page count is reached, and both go through requestData, whose callback adds
 * to the list the adapter shares and then stops the spinners. A row tap opens GiveDetailActivity2
 * with the item's second web URL and the item itself.
 */
package life.dubai.com.mylife.ui.fragment.apply;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.GiveDetailActivity2;
import life.dubai.com.mylife.ui.adapter.ApplyingAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 进行中: the give-aways the logged-in user has applied for, ten a page; one opens its page.
 */
public class ApplyingFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private ApplyingAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * page is the last page asked for; pageMax is the server's page count, 0 until the first
     * successful response, so a load-more before then shows the no-more toast.
     */
    private int page = 1;
    private int pageMax;
    /**
     * Set by pull-down so the next successful response replaces the list instead of appending, and
     * so a failure skips the page rollback.
     */
    private boolean isRefresh = false;
    /**
     * Lives on the fragment, not the view, so if the view is rebuilt for the same instance the
     * list already held is reused instead of fetched again.
     */
    private boolean isFirstRequestData = true;
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        initPullToRefresh();
        initRecyclerView();
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // page is reset before the request so a later load-more continues from page 2.
                page = 1;
                requestData(1);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3 and page 3, no request is sent and the spinner is
                // stopped here.
                if (page >= pageMax) {
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // page is advanced before the request; onError steps it back if the request
                    // fails.
                    page++;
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps this same list, so responses only need to add to it and notify.
        adapter = new ApplyingAdapter(list);
        recyclerView.setAdapter(adapter);
        // The adapter calls this without a null check, so it is set before any row shows.
        adapter.setOnItemClickListener(new ApplyingAdapter.OnItemClickListener<ArrayList<SelfBean.ResultBean.ListBean>>() {
            @Override
            public void onItemClick(int position, ArrayList<SelfBean.ResultBean.ListBean> data) {
                SelfBean.ResultBean.ListBean listBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", listBean.getWebUrl2());
                bundle.putSerializable("listBean", listBean);
                openActivity(GiveDetailActivity2.class, bundle);
            }
        });
    }

    /**
     * Logged out there is nothing to ask for (MyApplyActivity is only opened when logged in).
     */
    private void requestData(int page) {
        // Stopping the spinners here keeps a user-started pull or load-more from spinning on.
        if (localToken == null || "".equals(localToken)) {
            finishRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/showMyApply/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (isRefresh) {
                    isRefresh = false;
                } else if (ApplyingFragment.this.page > 1) {
                    ApplyingFragment.this.page--;
                }
                finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("ApplyingFragment", result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A non-200 code or missing result leaves the list as it was; the spinners still
                // stop below.
                if (selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    list.addAll(selfBean.getResult().getList());
                    adapter.notifyDataSetChanged();
                }
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // smartRefresh is null once ButterKnife has unbound the view, and a response can arrive
        // after that.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
