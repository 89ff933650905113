/*
 * Shows a pull-to-refresh list of SelfBean items loaded ten per page for the id held in entry 2 of
 * SuperSelfActivity.superSelfIdList. initView sets up the refresh listener, then the list view and
 * its adapter, then the item click, and page 1 is fetched once per fragment instance. A pull from
 * the top empties the list and fetches page 1, and a pull from the bottom fetches the next page
 * until pageMax is reached. Each valid response is appended to list, which the adapter, the
 * listeners and the HTTP callbacks share along with page and pageMax.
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

public class SuperSelfFragment3 extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * Set to false after the first request, so a repeated initView on this instance rebuilds the
     * adapter over the kept list without fetching again.
     */
    private boolean isFirstRequetData = true;
    /**
     * This same instance backs EmotionalAdapter, so it is changed in place and then notified.
     */
    private ArrayList<SelfBean.ResultBean.ListBean>   list = new ArrayList<>();
    private int page = 1;
    /**
     * Page count from the last parsed result. It stays 0 until then, so an early pull-up takes the
     * no-more branch.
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
        // BOTH enables pulling from either end, and the listener branches on which end was pulled.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // onSuccess only appends, so the list must be emptied here or page 1 would be
                    // added after the old items. Clearing also empties the screen at once.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: with pages = 4, a pull-up at page 4 only shows the toast, while a
                    // pull-up at page 2 raises page to 3 and requests page 3.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // No request is made, so completion is posted 100 ms later rather than
                        // called inside this listener.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // page is raised before the request so that onError can roll it back.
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
                // position is offset by one for the pull-to-refresh header
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                // Passes the tapped item, its web URL and id, with the fixed strings "maslowUrl"
                // and "maslow", to BaseFragment's openDetailsActivity.
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "maslow", listBean);
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();

        listView.setDivider(null);
        // The request starts before the adapter exists, and onSuccess uses adapter, so it relies
        // on the callback running after this method returns.
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the page field, so the callbacks reach the field through
     * SuperSelfFragment3.this.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        // superSelfIdList must hold at least three entries when this runs, or get(2) throws
        // IndexOutOfBoundsException.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + SuperSelfActivity.superSelfIdList.get(2).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the increment made by a load-more request. Example: page raised from 2 to
                // 3 and the request fails, so page returns to 2. After a refresh page is 1 and
                // stays 1.
                if (SuperSelfFragment3.this.page > 1) {
                    SuperSelfFragment3.this.page--;
                }
                // Redraws the list with whatever it holds after the failure, for example empty
                // after a failed pull from the top.
                adapter.notifyDataSetChanged();
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A null bean or result stops the indicator and leaves list and pageMax unchanged.
                if (selfBean == null || selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                // pageMax is taken from any non-null result, before the code is checked.
                pageMax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                // Items are appended only for code 200 with a non-null list. A refresh has already
                // cleared the list, so page 1 starts it fresh.
                if (selfBean.getCode() == 200 && result != null && mList != null) {
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
                // Completion runs whether or not items were added.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Empty; this fragment handles no clicks here.
     */
    @Override
    public void onClick(View view) {

    }
}
