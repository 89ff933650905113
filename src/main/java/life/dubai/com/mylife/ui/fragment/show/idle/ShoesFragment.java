/*
 * Presents one fixed category of entries in a pull-to-refresh list view, requested ten per page
 * for the cached userId. Setup needs a non-empty cached local token; then initListView attaches an
 * adapter to the shared list and requests page 1, initPullToRefresh serves both pull directions,
 * and initListViewItemClick opens a tapped entry. A pull from the start requests page 1 without
 * emptying the list, and the response for page 1 replaces the contents; a pull from the end
 * requests the next page while page is below pagemax. Each callback ends the refresh indicator
 * while the view is bound.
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

public class ShoesFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    /**
     * The adapter wraps this same list, so the callbacks change it and then call
     * notifyDataSetChanged.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private boolean isFirstRequestData = true;
    private ListView listView;
    private ArticleAdapter adapter;
    private int page = 1;
    /**
     * Stays 0 until a code-200 response with a result, so an earlier pull from the end only shows
     * the no-more toast.
     */
    private int pagemax;
    private int userId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {

        // With no cached token nothing is set up and listView stays null.
        String localToken = CacheUtil.getString(getActivity(), "localToken", "");
        if (localToken == null || "".equals(localToken)) {

        } else {
            userId = CacheUtil.getInt(getActivity(), "userId", 0);
            LogUtil.e("userId", userId + "....");
            // Must come first: it assigns listView and adapter, which the next two calls use.
            initListView();
            initPullToRefresh();
            initListViewItemClick();
        }
    }

    @Override
    public void onClick(View view) {

    }


    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position includes the pull-to-refresh header row
                SelfBean.ResultBean.ListBean bean = list.get(position - 1);
                // Gives openDetailsActivity the entry's web URL, its id and the entry itself,
                // along with the fixed strings "showUrl" and "showModel".
                openDetailsActivity("showUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "showModel", bean);
            }
        });
    }

    private void initPullToRefresh() {
        // BOTH allows a reload from the start and a load-more from the end.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // The list is cleared when page 1 arrives, so that it replaces the old entries
                    // instead of being added after them.
                    requestData(1);
                    // Reset so the next pull from the end asks for page 2.
                    page = 1;
                } else {
                    // Example with pagemax 4: pulls from the end fetch pages 2, 3 and 4, and the
                    // following pull finds 4 >= 4 and just shows the toast.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Raised before the request so onError can tell whether this request is
                        // still the latest.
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

        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);

    }

    private void requestData(final int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("twoTypeName", "\u978b\u53054");
        params.put("userId", userId);
        params.put("page", currentPage);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/show/twoType/list/", params, new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onError(Request request, IOException e) {
                // Rolls back a failed load-more: a failed page 2 puts page back to 1 so the next
                // pull retries page 2; a page already changed by a later pull stays.
                if (page == currentPage && page > 1)
                    page--;
                // Null after the binder's unbind has run.
                if (mPullRefreshList != null)
                    mPullRefreshList.onRefreshComplete();
            }

            @Override
            public void onSuccess(Request request, String result) {
                 SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);

                LogUtil.e("213213", result);

                // Items are appended only for code 200 with a non-null list. Any response
                // ends the refresh indicator.
                if (selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    // pagemax is taken from every successful response.
                    pagemax = selfBean.getResult().getPages();
                    if (result != null && mList != null) {
                        // When a reload fails, the list is not cleared, so the old entries stay on
                        // screen.
                        if (currentPage == 1)
                            list.clear();
                        list.addAll(mList);
                        LogUtil.e("list", list.size() + "");
                        adapter.notifyDataSetChanged();
                    }
                }
                if (mPullRefreshList != null)
                    mPullRefreshList.onRefreshComplete();
            }
        });
    }

}
