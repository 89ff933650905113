/*
 * Shows the paged list for the category whose id is entry 6 of SafeActivity.safeIdList, in a
 * pull-to-refresh list. initView sets up the refresh listener, the adapter over the shared list
 * and the row click handler, and sends the page-1 request once. Pulling down empties the list at
 * once and requests page 1. Pulling up requests the next page while page is below pageMax. A
 * successful response sets pageMax and appends its rows, so rows are removed only by a pull-down.
 */
package life.dubai.com.mylife.ui.fragment.safe;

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
import life.dubai.com.mylife.ui.activity.SafeActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SafeFragment7 extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private EmotionalAdapter adapter;
    private boolean isFirstRequetData = true;
    /**
     * Backing list shared with the adapter. A pull-down clears it and each successful response
     * appends to it; page 1 is not cleared in the callback.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Total pages from the last response with a result. It is 0 before that, so load-more is
     * refused until a response arrives.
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

    private void initPullToRefresh() {

        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down clears the rows and notifies the adapter before sending the request,
                // so the list is blank until page 1 returns.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: after page 2 of pageMax 2, a pull-up only shows the no-more toast
                    // and closes the indicator 100 ms later.
                    if (page >= pageMax) {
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

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts one leading row ahead of the data, so row 1 maps to list index
                // 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list
                        .get(position - 1).getId(), "maslow",listBean);
            }
        });
    }

    private void initListView() {

        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        // The request is sent before the adapter is created, and onSuccess notifies adapter. So
        // adapter must be set by the time rows arrive.
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * Asks for one page of 10 entries. The parameter is used only in the request, and the
     * callbacks work on the page field instead.
     */
    private void requestData(int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/"
                + SafeActivity.safeIdList.get(6).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back the page field rather than the requested page. A failed page 3 leaves
                // page at 2, and a failure at page 1 leaves it at 1.
                if (SafeFragment7.this.page > 1) {
                    SafeFragment7.this.page--;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {

                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // An unparsable body or one without a result only closes the indicator, leaving
                // the rows and pageMax unchanged.
                if (selfBean == null || selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();

                pageMax = selfBean.getResult().getPages();

                LogUtil.e(String.valueOf(mList));


                // Rows are added only when the code is 200 and the list is non-null;
                // onRefreshComplete is called in every case.
                if (selfBean.getCode() == 200) {

                    if (result != null && mList != null) {
                        // Appends for page 1 too, which depends on the pull-down or the initially
                        // empty list having left no rows.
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

    @Override
    public void onClick(View v) {

    }
}
