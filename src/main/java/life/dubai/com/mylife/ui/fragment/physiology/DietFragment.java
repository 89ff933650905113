/*
 * Shows a paged, pull-to-refresh article list for the diet category and opens the details screen
 * for a tapped row. initView sets the refresh listener, sends the first page request, and attaches
 * the adapter and the item click handler. Replies append rows to the list field behind the
 * adapter. page holds the last page asked for, and pageMax holds the page count from the latest
 * reply: pulling down restarts at page 1, and pulling up moves one page forward until pageMax.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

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
import life.dubai.com.mylife.ui.activity.PhysiologyActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 *  饮食
 */
public class DietFragment extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    /**
     * Keeps the first-page request to one per fragment instance when initView runs again for a
     * rebuilt view.
     */
    private boolean isFirstRequetData = true;
    private ListView listView;
    private EmotionalAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Starts at 1, the page initView loads. pageMax stays 0 until a reply arrives, so an early
     * pull-up only shows the no-more toast.
     */
    private int page = 1;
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

                // Pulling down empties the shown rows first, so the page 1 reply does not append
                // to old ones. page is reset to 1, so the next pull-up asks for page 2.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: after page 1 with pageMax 2, a pull-up raises page to 2 and
                    // requests it. The next pull-up finds 2 >= 2 and ends the indicator after 100
                    // ms.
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

    //初始化listview点击事件
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is one more than the list index, so tapping position 3 opens list entry
                // 2.
                final SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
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
        // The adapter wraps the fragment's list, which keeps the rows already loaded.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        // The category id is entry 0 of PhysiologyActivity.physiologyIdList, which must be filled
        // before this runs. AirFragment uses entry 3.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/information/find/twoType/" + PhysiologyActivity.physiologyIdList.get(0).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back the pull-up's page++ so the failed page is asked for again. Page 1 is
                // never lowered below 1.
                if (DietFragment.this.page > 1) {
                    DietFragment.this.page--;
                }
                // The field is null once the binder's unbind has run, so a late reply leaves the
                // view alone.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A body that does not parse, or one without a result, closes the indicator and
                // changes nothing else.
                if (selfBean == null || selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                pageMax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                // Rows are appended only on code 200 with a non-null list. The indicator is
                // closed for every response.
                if (selfBean.getCode() == 200) {
                    if (result != null && mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                } else if (DietFragment.this.page > 1) {
                    DietFragment.this.page--;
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
