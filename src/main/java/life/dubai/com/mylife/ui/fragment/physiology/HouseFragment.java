/*
 * Builds a list tab: initView registers the pull listener, then creates the list view and adapter,
 * then item taps, and page 1 is requested once per instance. A pull-down empties list and asks for
 * page 1 again. A pull-up bumps page and asks for the next page unless pageMax is reached. Each
 * response stores the page count, appends rows to the shared list on code 200 and ends the
 * refresh, and a failure steps page back. Tapping a row opens the details screen with that row.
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
 * Shows the items of the category at index 2 of PhysiologyActivity.physiologyIdList, ten per page,
 * in a pull-to-refresh list.
 */
public class HouseFragment extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    /**
     * Prevents a second page-1 request if initView runs again on this instance; list keeps its
     * rows and the new adapter shows them.
     */
    private boolean isFirstRequetData = true;
    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * Shared by the adapter and the response handler; grows by one page per successful response.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Stays 0 until the first parsed response, so an early pull-up is treated as having no more
     * pages.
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
        // Runs last because it uses listView, which initListView assigns.
        initListViewItemClick();
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        //上拉下拉加载数据
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    // The emptied list is shown at once, then page 1 is refetched and page is
                    // reset.
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // page at or past pageMax means the last known page is already loaded.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // The indicator is stopped after a 100 ms delay, not from inside
                        // onRefresh.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Incremented before the request, so onError has to undo it when the load
                        // fails.
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }


    private void initListViewItemClick() {
        //设置ListView的item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener's position is one ahead of the index in list, so subtracting 1
                // picks the tapped row.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(),
                        list.get(position - 1).getId(), "maslow", listBean);
            }
        });
    }


    private void initListView() {
        // 给ListView设置Adapter
        listView = mPullRefreshList.getRefreshableView();
        //取消ListView的分割线
        listView.setDivider(null);
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        // Wraps the list the handlers append to, so notifyDataSetChanged is enough to show new
        // rows.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }


    /**
     * The page argument only feeds the query; the callbacks read and write the field through
     * HouseFragment.this.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pagesize", 10);
        // physiologyIdList must hold at least three entries; index 2 picks this tab's category.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + PhysiologyActivity.physiologyIdList.get(2).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed load-more gives back the page it claimed.
                if (HouseFragment.this.page > 1) {
                    // Example: after pull-ups to page 3, a failure brings the field to 2, so the
                    // next pull-up asks for 3 again; this happens whichever page the failed call
                    // asked for.
                    HouseFragment.this.page--;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // Each level is null-checked, so a missing bean or result leaves mList null, which
                // skips the append but still ends the refresh.
                SelfBean.ResultBean resultBean = selfBean != null ? selfBean.getResult() : null;
                List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                if (resultBean != null) {
                    // Updated even when the code is not 200.
                    pageMax = resultBean.getPages();
                }
                LogUtil.e(String.valueOf(mList));
                // Only a code-200 response appends rows; every response ends the refresh.
                // mPullRefreshList is null once the view has been unbound.
                if (mList != null && selfBean.getCode() == 200 && result != null) {
                    // selfBean is non-null here, because mList is only set from a non-null bean.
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
