/*
 * Displays one category of articles for the signed-in user in a paged pull-to-refresh list. Unlike
 * its sibling lists, it empties the list at the moment of a pull-down rather than when page 1
 * arrives. initView does the setup only when a local token is cached, and initListView sends the
 * first request. The requestData callback appends results to the list behind the adapter. The page
 * and pagemax fields carry paging state between refresh events and callbacks, and a row tap opens
 * that entry's details screen.
 */
package life.dubai.com.mylife.ui.fragment.show.club;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ArticleAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class MarketFragment extends BaseFragment {
    /**
     * Page count from the last response that had a result. It is 0 until then, so a pull-up before
     * any data arrives shows the no-more toast.
     */
    private int pagemax;
    private ArticleAdapter adapter;
    /**
     * Adapter's backing list. A pull-down clears it, the request callback appends to it, and the
     * click handler reads it by position.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    /**
     * Requests page 1 only once per fragment instance, even if initView runs again for a new view.
     */
    private boolean isFirstRequestData = true;
    /**
     * Last page requested. Pull-up raises it before the request, and onError lowers it when that
     * request fails.
     */
    private int page = 1;
    private int userId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
        String localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // Without a cached token no adapter, listeners or data are set up. userId defaults to 0.
        if (localToken != null && !"".equals(localToken)) {
            userId = CacheUtil.getInt(getActivity(), "userId", 0);
            LogUtil.e("userId", userId + "....");
            initListView();
            initPullToRefresh();
            initListViewItemClick();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("showUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "showModel", listBean);
            }
        });
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // The list is emptied and redrawn before the request, because onSuccess here
                    // only appends. The view stays empty until page 1 succeeds.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: with pagemax 3 and page 3, no request is sent. The toast shows, and
                    // postDelayed closes the indicator 100 ms later, after this listener returns.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Raising the field first keeps it equal to the callback's page, which
                        // onError compares before rolling back.
                        page++;
                        requestData(page);
                    }

                }
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        adapter = new ArticleAdapter(list);
        // The first page lands in a list that is still empty, so appending in onSuccess gives the
        // right contents without a clear.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        // The query is this category name, the user id, the page and a page size of 10.
        params.put("twoTypeName", "跳骚市场4");
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/show/twoType/list/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes a failed pull-up so the same page is retried: failing page 2 while the
                // field is 2 sets it to 1. Page 1 is never undone, and neither is a request after
                // which a pull-down has reset the field.
                if (page > 1 && MarketFragment.this.page == page) {
                    MarketFragment.this.page = page - 1;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // Each step tolerates nulls, so bad JSON or a missing result falls through to
                // closing the indicator instead of returning early.
                SelfBean.ResultBean resultBean = selfBean == null ? null : selfBean.getResult();
                List<SelfBean.ResultBean.ListBean> mList = resultBean == null ? null : resultBean.getList();
                LogUtil.e("213213", result);
                if (resultBean != null) {
                    // pagemax keeps its previous value when the response has no result.
                    pagemax = resultBean.getPages();
                }
                // Items are appended only for code 200 with a non-null list.
                if (selfBean != null && selfBean.getCode() == 200 && result != null && mList != null) {

                    list.addAll(mList);
                    LogUtil.e("list", "" + list.size());
                    adapter.notifyDataSetChanged();
                }

                // Every response reaches this point, so the indicator closes even when nothing was
                // appended.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

}
