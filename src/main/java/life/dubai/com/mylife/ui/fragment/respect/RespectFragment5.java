/*
 * Shows a paged, pull-to-refresh list of items. A pull-down empties the list and reloads page 1,
 * and a pull-up appends the next page until the page counter reaches pageMax. initView sets up
 * refresh handling, then the list view and adapter, then item clicks, and page 1 is requested once
 * per instance. Requests ask for 10 items under the id at index 4 of
 * RespectActivity.respectIdList. The callback appends the items, records pageMax and ends the
 * refresh, and it returns early when the response carries no result. The refresh listener and the
 * callbacks share the list, page and pageMax.
 */
package life.dubai.com.mylife.ui.fragment.respect;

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
import life.dubai.com.mylife.ui.activity.RespectActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class RespectFragment5 extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    /**
     * Guards the first page-1 request so that a repeated initListView does not reload items that
     * are already held.
     */
    private boolean isFirstRequetData = true;
    /**
     * Backing list for the adapter. Each clear or addAll is followed by notifyDataSetChanged.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    /**
     * Page last requested by a load-more, or 1 after the first load or a pull-down.
     */
    private int page = 1;
    /**
     * Page count from the latest successful response. Starting at 0 means a pull-up before any
     * reply shows the no-more toast.
     */
    private int pageMax;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
        // initListView must run before initListViewItemClick, because it assigns the listView that
        // the click listener is set on.
        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears shown rows immediately, then requests page 1 and resets the
                // counter.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // With page 5 and pageMax 5 nothing loads. With page 4 and pageMax 5, the
                    // counter moves to 5 and page 5 is fetched.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // No request is made here, so the spinner is stopped after 100 ms.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        ++page;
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
                // Position is shifted down by one to index list, so tapping position 1 opens list
                // item 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "maslow", listBean);
            }
        });
    }


    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        // list itself is passed to the adapter, which is why notifyDataSetChanged after changing
        // list refreshes the rows.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * Loads one page of 10. The final parameter page shadows the field, so the callbacks reach the
     * counter as RespectFragment5.this.page.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        // The id comes from index 4 of RespectActivity.respectIdList at request time, so that
        // shared list needs at least five entries.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + RespectActivity.respectIdList.get(4).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed load-more leaves the page field on the last page actually shown.
                if (page > 1 && RespectFragment5.this.page == page) {
                    // With the counter at 4, a failed page 4 drops it to 3. A failed page-1 load
                    // never changes it.
                    RespectFragment5.this.page--;
                }
                // unbind nulls this field, so the check keeps a late callback away from the view.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A missing bean or result ends the refresh and returns, leaving list and pageMax
                // unchanged.
                if (selfBean == null || selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                // pageMax is updated even when code is not 200, as long as a result is present.
                pageMax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                // Items are appended only for code 200 with a list present.
                if (selfBean.getCode() == 200 && result != null && mList != null) {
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
