/*
 * Shows a paged list of items for the entry at index 5 of SuperSelfActivity.superSelfIdList in a
 * pull-to-refresh list that allows both pull-down and pull-up. initView sets the refresh listener,
 * builds the list view and adapter over the shared list field with a first page-1 request, then
 * hooks item clicks. Pull-down clears list and reloads page 1; pull-up requests page + 1 until
 * page reaches pageMax. Replies with code 200 set pageMax and append rows, and each callback ends
 * the refresh indicator if the view is still bound.
 */
package life.dubai.com.mylife.ui.fragment.superself;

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
import life.dubai.com.mylife.ui.activity.SuperSelfActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SuperSelfFragment6 extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private EmotionalAdapter adapter;
    /**
     * Makes initListView request page 1 only once per fragment instance, so a rebuilt view reuses
     * the rows already in list.
     */
    private boolean isFirstRequetData = true;
    /**
     * Rows shared with EmotionalAdapter; replies append to it and pull-down empties it.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Last page requested; pull-up raises it and a failed request may lower it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; while it is 0, pull-up always reports no more
     * since 1 >= 0.
     */
    private int pageMax;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }


    @Override
    public void onClick(View view) {

    }

    private void initPullToRefresh() {
        //设置可以上拉加载下拉刷新
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

        //监听事件
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1; the page is passed to requestData, so assigning
                // the field after the call does not change the request.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: page 1 with pageMax 2 requests page 2; after that, 2 >= 2 shows the
                    // no-more toast.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // Without a request nothing else ends the pull-up indicator, so
                        // onRefreshComplete is posted 100 ms later.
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

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs one ahead of the index in list, so position 1 maps to list.get(0).
                SelfBean.ResultBean.ListBean list_bean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "maslow",list_bean);
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);

        // The request is sent before adapter exists; the callbacks use adapter and so depend on it
        // being set when they run.
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        // Page number and a fixed size of 10 are sent as params to the endpoint built from the id
        // at index 5 of superSelfIdList.
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + SuperSelfActivity.superSelfIdList.get(5).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back only if the field still holds the failed page: a failed page 2 with
                // page 2 sets page 1, but if a pull-down has reset page to 1 it is left alone.
                if (page > 1 && SuperSelfFragment6.this.page == page) {
                    SuperSelfFragment6.this.page = page - 1;
                }
                // A null field means unbind already ran, so the indicator is skipped.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // Only a parsed reply with code 200 and a result updates pageMax and rows;
                // anything else just ends the refresh.
                if (selfBean != null && selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pageMax = selfBean.getResult().getPages();
                    // Each page's rows are added after those already loaded, then the adapter is
                    // told to redraw.
                    if (result != null && mList != null) {
                        LogUtil.e(mList.toString());
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }

            }
        });
    }
}
