/*
 * Shows a paged list of entries of one fixed type for the cached userId, fetched from the show
 * list endpoint. Nothing is set up unless a non-empty localToken is cached. In that case initView
 * builds the adapter, sends the page-1 request once, and wires pull-to-refresh and the row click
 * handler. Pulling down clears the rows and reloads page 1; pulling up asks for the next page
 * until pagemax. A failed request rolls the page counter back, and both callbacks close the
 * refresh indicator.
 */
package life.dubai.com.mylife.ui.fragment.show;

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

public class ArticleFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private int page = 1;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private ListView listView;
    private ArticleAdapter adapter;
    /**
     * Page count from the latest response that has a result. It is 0 until then, so an early
     * pull-up is refused with the no-more toast.
     */
    private int pagemax;
    private boolean isFirstRequestData=true;
    /**
     * Read from the cache in initView with a default of 0, and sent with every request.
     */
    private int userId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
        String localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // With no cached token the list view gets no adapter, listener or request, so the screen
        // stays empty.
        if (localToken == null || "".equals(localToken)) {

        } else {
           userId  = CacheUtil.getInt(getActivity(),"userId",0);
            LogUtil.e("userId", userId + "....");

            // initListView runs before initPullToRefresh, so the first request is already sent
            // before the refresh listener is attached.
            initListView();
            initPullToRefresh();
            initListViewItemClick();
        }
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts one leading row ahead of the data, so row 1 maps to list index
                // 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("articleListUrl", list.get(position - 1).getWebUrl(), list
                        .get(position - 1).getId(),
                        "articleList", listBean);
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        // The adapter is created before the first request is sent, so onSuccess finds adapter
        // assigned.
        adapter = new ArticleAdapter(list);
        if(isFirstRequestData){
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);


    }


    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //判断是下拉刷新还是上拉加载
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: with pagemax 2 and page 2 no request is sent. The no-more toast
                    // shows and the indicator closes after 100 ms.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        page++;
                        requestData(page);
                    }

                }
            }
        });
    }

    /**
     * Requests one 1-based page of 10 entries under the pageSize key, together with the fixed type
     * name and the cached userId.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("twoTypeName", "文章");
        params.put("userId",userId);
        params.put("page", page);
        params.put("pageSize", 10);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/show/twoType/list/", params,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // A failed load-more gives back the page it claimed.
                        if (ArticleFragment.this.page > 1) {
                            ArticleFragment.this.page--;
                        }
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) {

                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        // A null bean or a missing result leaves mList null. The later condition
                        // then short-circuits before getCode, and only the indicator is closed.
                        SelfBean.ResultBean resultBean = selfBean != null ? selfBean.getResult() : null;
                        List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                        LogUtil.e("213213", result);
                        if (resultBean != null) {
                            // pagemax is updated from any response that has a result, even when
                            // the code is not 200.
                            pagemax = resultBean.getPages();
                        }
                        // Rows are appended only when the code is 200 and the list is non-null;
                        // every response closes the indicator.
                        if (mList != null && selfBean.getCode() == 200) {

                            if (result != null) {
                                // Appends for every page; page 1 starts from an empty list because
                                // the pull-down cleared it before the request.
                                list.addAll(mList);
                                LogUtil.e("list", list.size() + "");
                                adapter.notifyDataSetChanged();
                            }

                        }

                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }


                    }
                });

    }


    @Override
    public void onClick(View v) {

    }
}
