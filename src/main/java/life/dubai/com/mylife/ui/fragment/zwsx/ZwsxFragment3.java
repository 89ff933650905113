/*
 * Shows a pull-to-refresh list of items loaded ten at a time from the twoType endpoint for the
 * third id in ZwsxActivity.zwsxIdList, and opens a details screen when a row is tapped. initView
 * installs the refresh listener, then the list view, which fires the first page 1 request, then
 * the click handler. A pull-down empties list and fetches page 1, and a pull-up fetches page + 1
 * until page reaches pageMax. The callbacks append each good page to list, set pageMax, step page
 * back on failure and always end the refresh animation.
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

/**
 * 自我实现第三个页面
 */

public class ZwsxFragment3 extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    /**
     * Becomes false in the first initListView, so a repeated initView rebuilds the adapter over
     * the same list without a new page 1 request.
     */
    private boolean isFirstRequetData=true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Latest page requested. It goes up before a pull-up request is sent and back down in onError
     * if that page fails.
     */
    private int page=1;
    private EmotionalAdapter mAdapter;
    /**
     * 0 until the first reply with a result, so a pull-up before then is treated as past the last
     * page.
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
        // The click handler is set last because it needs the listView field from initListView.
        initListViewItemClick();

    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                    // Emptied before sending, because onSuccess never clears. A failed page 1
                    // therefore leaves no rows.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    requestData(1);
                    page=1;
                }else{
                    // Example: after page 5 of pageMax 5 loads, 5 >= 5 stops further requests,
                    // shows the toast and ends the animation 100 ms later.
                    if(page >= pageMax){
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    }else{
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Position 1 in the list view is element 0 of list, hence the minus one.
                SelfBean.ResultBean.ListBean bean = list.get(position -1);

                openDetailsActivity("maslowUrl", list.get(position -1).getWebUrl(), list.get(position -1).getId(), "maslow",bean);
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if (isFirstRequetData){
            requestData(1);
            isFirstRequetData=false;
        }
        mAdapter = new EmotionalAdapter(list);
        listView.setAdapter(mAdapter);

    }

    private void requestData(final int pager) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page", pager);
        parameters.put("pagesize", 10);
        // get(2) needs zwsxIdList to hold at least three entries whenever a request is sent.
        String url = "http://203.0.113.10:8080/information/find/twoType/"+ ZwsxActivity.zwsxIdList.get(2).getId();
        MyOkHttpClient.getInstance().asyncGet(url, parameters, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Roll back only if no later page was requested since. A failed page 2 with page
                // at 2 sets page to 1, and a page 1 failure changes nothing.
                if (pager > 1 && page == pager) {
                    page--;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean bean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // No bean or no result: end the refresh and return, keeping list and pageMax as
                // they were.
                if (bean == null || bean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = bean.getResult().getList();
                // Set before the code check, so a reply with a result updates pageMax whatever its
                // code.
                pageMax = bean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));

                // Only a 200 reply with a list is appended. Any other reply leaves list as it is;
                // the refresh is ended for every reply.
                if(bean.getCode() == 200 && result != null && mList != null){
                    // Appended even for page 1, since the pull-down listener and the first load
                    // both start from an empty list.
                    list.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                }
                if(mPullRefreshList != null){
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
