/*
 * Lists one fixed server category in a pull-to-refresh list, ten rows per page, through
 * SelfListAdapter. initView sets up pull handling, then the list view and adapter, then item taps,
 * and page 1 is requested only once per instance. A pull-down clears list and reloads page 1; a
 * pull-up increments page and loads it until pagemax is reached. Response handlers update pagemax,
 * append rows on code 200 and end the refresh, and a failure steps page back. A tap sends the
 * row's web URL to DetailsActivity in a Bundle.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

import android.os.Bundle;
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
import life.dubai.com.mylife.ui.activity.DetailsActivity;
import life.dubai.com.mylife.ui.adapter.SelfListAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class InfomationFragment extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    /**
     * Rows from every page loaded so far; the adapter reads this list.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * 1-based page last requested.
     */
    private int page = 1;
    private SelfListAdapter adapter;
    private int position;
    /**
     * Page count from the last parsed response; 0 until one arrives.
     */
    private int pagemax;
    /**
     * Keeps page 1 from being fetched again when initView repeats on this instance.
     */
    private boolean isFirstRequetData=true;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
        initPullToRefresh();
        initListView();
        // Must run after initListView, which sets listView.
        initListViewItemClick();
    }

    /**
     * 列表项点击事件
     */
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions run one ahead of list indexes, hence position - 1.
                bundle.putString("infomationListUrl", list.get(position - 1).getWebUrl());
                bundle.putString("from", "infomationList");
                openActivity(DetailsActivity.class, bundle);
            }
        });
    }


    /**
     * 设置上拉下拉时间，并对其操作
     */
    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        //上拉下拉加载数据
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Clearing and notifying first shows an empty list while page 1 reloads.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page=1;
                } else {
                    // Example: with pagemax 2 and page 2, everything is loaded, so the toast
                    // shows.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        // Ends the refresh at once, inside the callback, with no delay.
                        mPullRefreshList.onRefreshComplete();
                    }else{
                        // Claimed before the request; onError gives it back on failure.
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }


    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        //取消ListView的分割线
        listView.setDivider(null);
        if(isFirstRequetData){
            requestData(1);
            isFirstRequetData=false;
        }
        // The adapter and the response handlers share one list instance.
        adapter = new SelfListAdapter(list);
        listView.setAdapter(adapter);
    }


    /**
     * 请求网络数据
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/find/onetype/3", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed load-more gives back the page it claimed.
                if (InfomationFragment.this.page > 1) {
                    // Example: after pull-ups to page 4, a failure sets page to 3, so the next
                    // pull-up asks for 4 again; page never drops below 1 here.
                    InfomationFragment.this.page--;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A null bean or result gives a null mList, which skips the append but still ends
                // the refresh.
                SelfBean.ResultBean resultBean = selfBean != null ? selfBean.getResult() : null;
                List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                if (resultBean != null) {
                    // Updated from any parsed result, whatever its code.
                    pagemax = resultBean.getPages();
                }
                LogUtil.e(String.valueOf(mList));
                // Only a code-200 response appends rows; every response ends the refresh.
                // mPullRefreshList is null once the view has been unbound.
                if (mList != null && selfBean.getCode() == 200 && result != null) {
                    // selfBean is non-null here because mList came from it.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
                if(mPullRefreshList!=null){
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

}
