/*
 * Shows a paged pull-to-refresh article list for one fixed twoTypeName, set up only when a cached
 * login token exists. initView reads userId and then calls initListView, which creates the adapter
 * over the shared list and sends the page-1 request. It then installs the refresh listener and the
 * item-click listener, both of which need listView and adapter. Pulling from start clears list and
 * reloads page 1, while pulling from end increments page and requests it, and onError restores the
 * previous page. Each reply sets pagemax, appends accepted items and ends the refresh animation.
 */
package life.dubai.com.mylife.ui.fragment.show.idle;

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

/**
 * 功能：书籍
 */
public class BookFragment extends BaseFragment {
    /**
     * BookFragment$$ViewBinder writes this field directly and nulls it on unbind, so it cannot be
     * private and the callbacks must null-check it.
     */
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;  //刷新列表

    //基础数据
    private int userId;

    //个人数据
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Shares the list instance, so list changes show after notifyDataSetChanged.
     */
    private ArticleAdapter adapter;
    private ListView listView;
    /**
     * Guards initListView so page 1 is requested only on its first run for this instance.
     */
    private boolean isFirstRequestData = true;  //控制请求数据的次数
    /**
     * Holds the page last requested from a pull from end. A pull from start resets it to 1, and
     * onError moves it back one.
     */
    private int page = 1;  //加载的页数

    //页数
    private int pagemax;


    /**
     * 初始化Fragment布局
     */
    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        //基础数据
        String localToken = CacheUtil.getString(getActivity(), "localToken", "");  //判断是否有用户名密码登录
        // A missing or empty token leaves the fragment without adapter, data or listeners.
        if (localToken != null && !"".equals(localToken)) {
            // Uses 0 when no userId is cached, and that value is sent with every request.
            userId = CacheUtil.getInt(getActivity(), "userId", 0);
            LogUtil.e("userId", userId + "....");

            // Runs first because the next two calls depend on listView and adapter.
            initListView();
            initPullToRefresh();
            initListViewItemClick();
        }
    }

    /**
     * ListView条目点击
     */
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to list index with a one-row offset, so position 1 is list.get(0).
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("showUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(),"showModel",listBean);
            }
        });
    }

    /**
     * 加载分页
     */
    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);  //支持上拉和下拉刷新
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {  //下拉刷新
                    // The old rows go away immediately, and the page-1 reply refills the list.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);  //加载第一页
                    // Reset whether or not the request succeeds.
                    page = 1;
                } else {
                    // Before any parsed reply pagemax is 0, so every pull from end stops here.
                    // With pages = 4 and page = 4, no fifth page is requested.
                    if (page >= pagemax) {  //加载最大页
                        ToastUtil.showToastNoMore();
                        // onRefreshComplete is posted 100 ms later instead of called inside the
                        // listener; without it the footer stays refreshing.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {  //加载下一页
                        // Advanced before the reply. A failed request restores it, but a non-200
                        // or list-less reply leaves it advanced.
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        adapter = new ArticleAdapter(list);
        if (isFirstRequestData) {
            // Sent before setAdapter, but list is already wrapped by the adapter, so the rows
            // still appear.
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    /**
     * 请求数据
     *
     * @param mPage 当前页
     */
    private void requestData(final int mPage) {
        String api = "show/twoType/list/";
        Map<String, Object> params = new HashMap<>();
        params.put("twoTypeName", "书籍4");
        params.put("userId", userId);
        params.put("page", mPage);
        // Requests 10 items per page, and the reply's pages becomes pagemax.
        params.put("pageSize", 10);

        // Asynchronous; onError or onSuccess handles the outcome.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/" + api, params,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // Restores the previous page only if page still equals the failed one and
                        // is above 1. Example: page 3 fails, so page becomes 2; if a pull from
                        // start set 1 meanwhile, it stays 1.
                        if (mPage > 1 && page == mPage) {
                            page = mPage - 1;
                        }
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        // A null parse or missing result ends the refresh without touching pagemax
                        // or list.
                        if (selfBean == null || selfBean.getResult() == null) {
                            if (mPullRefreshList != null) {
                                mPullRefreshList.onRefreshComplete();
                            }
                            return;
                        }
                        List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                        LogUtil.e("213213", result);
                        //控制总的页数
                        pagemax = selfBean.getResult().getPages();

                        // pagemax is already updated from any parsed response, but items are
                        // appended only for code 200 with a non-null list.
                        if (selfBean.getCode() == 200 && result != null && mList != null) {
                            // Appends after existing rows, so earlier pages stay in view.
                            list.addAll(mList);
                            LogUtil.e("list", "" + list.size());
                            adapter.notifyDataSetChanged();
                        }
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }


                    }
                });
    }

    /**
     * Clicks routed here are ignored.
     */
    @Override
    public void onClick(View view) {

    }
}
