/*
 * Shows one category's items in a pull-to-refresh list, loading them ten per page over HTTP and
 * opening a details screen when a row is tapped. initView wires the refresh listener, then builds
 * the ListView and adapter, then attaches the click handler, which needs listView and so must run
 * after initListView. A pull-down clears the shared list and reloads page 1. A pull-up advances
 * page until it reaches pageMax, which responses with a result update. Responses append into list,
 * which backs the adapter.
 */
package life.dubai.com.mylife.ui.fragment.zwsx;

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
import life.dubai.com.mylife.ui.activity.ZwsxActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class ZwsxFragment6 extends BaseFragment {

    /**
     * Limits the initial page-1 request to the first initView on this instance; later view
     * rebuilds reuse the retained list.
     */
    private boolean isFirstRequetData = true;
    private ListView listView;
    /**
     * Package-visible so the view binder can assign it; the binder's unbind sets it back to null.
     */
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    /**
     * Holds every loaded page in order and is shared by the adapter, the refresh listener and the
     * response callbacks.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    /**
     * The last page requested: a pull-down resets it to 1 and a pull-up increments it before
     * requesting.
     */
    private int page = 1;
    /**
     * Stays 0 until a result arrives, so a pull-up before then takes the no-more branch, because 1
     * >= 0.
     */
    private int pageMax;

    public ZwsxFragment6() {
        // Required empty public constructor
    }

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
    public void onClick(View v) {

    }

    /**
     * 初始化listview
     * 设置刷新模式，设置刷新监听回调
     */
    private void initPullToRefresh() {
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Do work to refresh the list here.
                    list.clear();
                    // The adapter is notified at once, so the list shows empty while page 1 loads.
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    // The reset comes after the call, but requestData takes the page as an
                    // argument, so the request is unaffected.
                    page = 1;
                } else {
                    // Do work to refresh the list here.
                    if (page >= pageMax) {
                        // Reached once the last page is loaded: with pageMax 3, two pull-ups
                        // request pages 2 and 3, and a third finds 3 >= 3.
                        ToastUtil.showToastNoMore();
                        // No request is made here, so no callback will end the indicator; it is
                        // ended after 100 ms instead.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Incremented before the request; onError rolls it back if that page
                        // fails.
                        page++;
                        requestData(page);
                    }

                }
            }
        });
    }

    /**
     * item的事件监听
     */
    private void initListViewItemClick() {
        // 设置列表的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one, so position 1 maps to list index 0; this
                // expects one row ahead of the data rows.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(),
                        list.get(position - 1).getId(), "maslow", listBean);
            }
        });
    }

    /**
     * 显示listview里面的数据
     */
    private void initListView() {
        // The ListView inside the pull-to-refresh wrapper; the item-click setup reads this field.
        listView = mPullRefreshList.getRefreshableView();
        // 设置空item的分割线
        listView.setDivider(null);

        // 得到数据
        if (isFirstRequetData) {

            // Issued before adapter is assigned, while onSuccess calls adapter, so this relies on
            // the reply arriving after this method returns.
            requestData(1);
            isFirstRequetData = false;

        }
        // The adapter wraps this same list instance, so callback additions appear after
        // notifyDataSetChanged.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * Requests one page for the category whose id is the sixth entry of ZwsxActivity.zwsxIdList,
     * sending page and a page size of 10. Results are appended, never replaced, so a reload must
     * clear list first.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + ZwsxActivity.zwsxIdList.get(5).getId(),
                params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // Rolls back only if the failed page is still current: if page 3 fails
                        // while page is 3, page becomes 2 and the next pull-up retries 3. Page-1
                        // failures, and failures overtaken by a pull-down, leave page alone.
                        if (page > 1 && ZwsxFragment6.this.page == page) {
                            ZwsxFragment6.this.page = page - 1;
                        }
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) {

                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        SelfBean.ResultBean resultBean = selfBean.getResult();
                        // A missing result gives a null mList, so nothing is appended, and pageMax
                        // keeps its earlier value.
                        List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                        if (resultBean != null) {
                            // Taken from any result, even when the code is not 200.
                            pageMax = resultBean.getPages();
                        }
                        LogUtil.e(String.valueOf(mList));
                        // Items are appended only for code 200 with a non-null list; the
                        // indicator is closed in every case.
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

}
