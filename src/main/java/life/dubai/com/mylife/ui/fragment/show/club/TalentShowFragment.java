/*
 * Shows a paged, pull-to-refresh list of entries in one category, fetched for the cached user, and
 * opens a detail screen on tap. initView builds the list and adapter, sends the first page-1
 * request and installs the listeners. Pulling down clears list and reloads page 1. Pulling up
 * requests the next page while page is below pagemax. A response counts only if it parses with
 * code 200 and a non-null result list; it then appends to list and updates pagemax. Network errors
 * and unusable responses both go through onRequestFailed, which ends the refresh state and may
 * roll page back.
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

/**
 * 才艺秀
 */

public class TalentShowFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    /**
     * Backing data that the adapter reads. Responses append to it and a pull-down clears it.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private ArticleAdapter adapter;
    private boolean isFirstRequestData = true;
    /**
     * Highest page requested so far. It is reset to 1 on pull-down and rolled back by
     * onRequestFailed when that page fails.
     */
    private int page = 1;

    /**
     * Server page count from the last successful response. It stays 0 until then, so an early
     * pull-up only shows the no-more toast.
     */
    private int pagemax;
    private ListView listView;
    private int userId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;

    }

    @Override
    protected void initView() {
        String localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // All setup below needs a cached, non-empty login token. Without one, no list, adapter or
        // listener is set up.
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

    //条目的点击监听
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats position 0 as a header row ahead of the items, so the entry
                // index is position - 1.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                //显示详情界面
                openDetailsActivity("showUrl", list.get(position - 1).getWebUrl(),
                        list.get(position - 1).getId(), "showModel", listBean);
            }
        });
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Old rows are cleared and the adapter is notified before page 1 is requested,
                    // so the reload does not stack onto stale entries.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: with pagemax 4, bottom pulls request pages 2, 3 and 4. The next
                    // pull finds 4 >= 4 and only shows the toast.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        // The refresh state is ended by a runnable posted 100 ms later, after this
                        // listener has returned.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //没有更多数据，结束刷新状态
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

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        adapter = new ArticleAdapter(list);
        // Only the first setup on this instance sends the initial request. The adapter already
        // exists when its callback notifies it.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    //数据请求
    private void requestData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("twoTypeName", "才艺秀4");
        map.put("userId", userId);
        map.put("page", page);
        map.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/show/twoType/list/", map,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        onRequestFailed(page);
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        LogUtil.e("213213", result);

                        // Success needs a parsed body, code 200 and a non-null result and list.
                        // Anything else, including an unparsable body, is handled like a network
                        // error.
                        if (selfBean != null && selfBean.getCode() == 200 && result != null
                                && selfBean.getResult() != null && selfBean.getResult().getList() != null) {
                            List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                            pagemax = selfBean.getResult().getPages();
                            list.addAll(mList);
                            LogUtil.e("list", list.size() + "");
                            adapter.notifyDataSetChanged();

                            // The refresh state ends here only on success. Every failure path ends
                            // it in onRequestFailed.
                            if (mPullRefreshList != null) {
                                mPullRefreshList.onRefreshComplete();
                            }
                        } else {
                            onRequestFailed(page);
                        }

                    }
                });
    }

    /**
     * Steps page back only when it still equals the page that failed. Example: page 3 fails while
     * page is 3, so page becomes 2 and the next pull-up retries 3. If a pull-down reset page to 1
     * meanwhile, page stays 1. Page 1 is never rolled back.
     */
    private void onRequestFailed(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
        // mPullRefreshList is null once the binder's unbind has run, so this check avoids touching
        // a released view.
        if (mPullRefreshList != null) {
            mPullRefreshList.onRefreshComplete();
        }
    }
}
