/*
 * Shows a paged pull-to-refresh list for the third entry of EmotionActivity.emotionIdList, loaded
 * from the twoType endpoint ten items per request. initView installs the refresh listener, then
 * the list view and adapter, then the item click handler, which uses the listView assigned in
 * initListView. The refresh listener and the async callbacks share the item list, the page counter
 * and pageMax. Pull-down restarts from an empty list at page 1, and pull-up appends the next page
 * until the server's page count is reached.
 */
package life.dubai.com.mylife.ui.fragment.emotion;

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
import life.dubai.com.mylife.ui.activity.EmotionActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class EmotionFragment3 extends BaseFragment {
    /**
     * Filled by bind and nulled by unbind in the view binder, so the callbacks test it before
     * ending the refresh indicator.
     */
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private EmotionalAdapter adapter;
    /**
     * Ensures only the first initView fetches page 1; later calls reuse the items already held in
     * list.
     */
    private boolean isFirstRequetData = true;    //用于判断是否第一次访问网络
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Page last requested by pull-up; starts at 1 to match the initial fetch.
     */
    private int page = 1;
    /**
     * Server page count, 0 until the first response with a result, so until then pull-up shows the
     * no-more toast.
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

    /**
     * 设置下拉刷新和上拉加载
     */
    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // The old items are cleared before page 1 is requested so they are replaced
                    // rather than duplicated.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {

                    // Example: pageMax 4 and page 3 leads to a request for page 4; at page 4
                    // pull-up shows the toast and requests nothing.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // The indicator is completed 100 ms later via a posted runnable instead of
                        // inside onRefresh.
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
     * 设置监听item监听事件，跳转到详情新闻
     */
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the first item in list, so the tapped item is at position - 1.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "maslow", listBean);
            }
        });
    }

    private void initListView() {
        // The ListView inside the pull-to-refresh view gets the divider setting, adapter and click
        // listener.
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);     //page当前页数，pageSize页面最大值
        params.put("pagesize", 10);
        // The path ends with the id of element 2 of EmotionActivity.emotionIdList, so that list
        // needs at least three entries.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + EmotionActivity.emotionIdList.get(2).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back only a failed pull-up whose page is still current. Example: page 4
                // fails while page is 4, so page drops to 3; if a pull-down has since set page to
                // 1, nothing changes.
                if (page > 1 && EmotionFragment3.this.page == page) {
                    EmotionFragment3.this.page--;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A bean without a result, or a null bean, leaves mList null, so nothing is
                // appended and only the indicator is ended.
                SelfBean.ResultBean resultBean = selfBean == null ? null : selfBean.getResult();
                List<SelfBean.ResultBean.ListBean> mList = resultBean == null ? null : resultBean.getList();
                // The page count is taken from every response carrying a result, before the code check.
                if (resultBean != null) {
                    pageMax = resultBean.getPages();
                }
                LogUtil.e(String.valueOf(mList));
                // Items are appended only for code 200 with a non-null list.
                if (selfBean != null && selfBean.getCode() == 200 && result != null && mList != null) {
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();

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
