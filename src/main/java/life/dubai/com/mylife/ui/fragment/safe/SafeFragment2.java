/*
 * Shows one category of items in a pull-to-refresh list, fetched over HTTP ten per page for the id
 * at index 1 of SafeActivity.safeIdList. Pulling down empties list and reloads page 1; pulling up
 * asks for page + 1 until page reaches pageMax. The HTTP callbacks add parsed items to list,
 * notify the adapter and end the refresh. The refresh listener and those callbacks share list,
 * page and pageMax.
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

public class SafeFragment2 extends BaseFragment {
    
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    /**
     * Stays false after the first request, so if initListView runs again on this instance it keeps
     * list and sends no new request.
     */
    private boolean isFirstRequetData = true;
    private ListView listView;
    private EmotionalAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Last page requested, counting from 1; raised before a load-more request and lowered again by
     * onError.
     */
    private int page = 1;
    /**
     * Page count from the latest response that had a result; it is 0 until one arrives, so a
     * pull-up before then only shows the no-more toast.
     */
    private int pageMax;
    
    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }
    
    
    @Override
    protected void initView() {
        initPullToRefresh();
        // initListViewItemClick must follow initListView, which assigns listView; the refresh
        // listener fires only on a gesture, after adapter exists.
        initListView();
        initListViewItemClick();
    }
    
    /**
     * 下拉刷新，数据请求(上拉加载)
     */
    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Clearing and redrawing first removes the old items at once; resetting page
                    // after the call is harmless because requestData receives 1 as its argument.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    //没有上拉加载时，数据重置（重新解除分页限制）
                    page = 1;
                } else {//上拉加载更多
                    
                    // Example: pageMax 3 with page 3 means the last page is already shown, so
                    // nothing is requested.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // The gesture has put the widget into its refreshing state; ending it 100
                        // ms later, after this listener has returned, clears that state without a
                        // request.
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
                // position 0 是下拉刷新的头部
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                // Passes the tapped item's web URL, id and bean, with two fixed string tags, to
                // BaseFragment's openDetailsActivity.
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "maslow", listBean);
                
            }
        });
    }
    
    
    /**
     * 各条目的数据适配
     */
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
        
    }
    
    
    @Override
    public void onClick(View v) {
    
    }
    
    
    /**
     * 请求内容数据
     */
    private void requestData(int page) {
        
        //该接口是从第一页开始请求
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/"
                        + SafeActivity.safeIdList.get(1).getId(),
                params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // A failed load-more returns to the previous page so it can be retried.
                        if (SafeFragment2.this.page > 1) {
                            SafeFragment2.this.page--;
                        }
                        // The ViewBinder's unbind sets mPullRefreshList to null, so a response
                        // arriving after that skips this step.
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }
                    
                    @Override
                    public void onSuccess(Request request, String result) {
                        //字符串转化为对象
                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        // A body that does not parse, or that has no result, only ends the
                        // refresh; list and pageMax keep their values.
                        if (selfBean == null || selfBean.getResult() == null) {
                            if (mPullRefreshList != null) {
                                mPullRefreshList.onRefreshComplete();
                            }
                            return;
                        }
                        List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                        // pageMax is taken from any response with a result, even one whose code is
                        // not 200.
                        pageMax = selfBean.getResult().getPages();
                        LogUtil.e(String.valueOf(mList));
                        // Items are added only for code 200 with a non-null list; a pull-down gets
                        // no duplicates because onRefresh cleared list beforehand.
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
