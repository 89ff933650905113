/*
 * Shows a paged, pull-to-refresh article list for one physiology category and opens the details
 * screen when a row is tapped. initView wires the refresh listener, sends the first page request,
 * and attaches the adapter and the item click handler. Each successful reply appends rows to the
 * list field behind the adapter. page and pageMax track the paging: pulling down clears the rows
 * and restarts at page 1, and pulling up asks for page + 1 until pageMax is reached.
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

public class AirFragment extends BaseFragment {

    /**
     * Limits the first-page request to one per fragment instance, even if initView runs again for
     * a rebuilt view.
     */
    private boolean isFirstRequetData = true;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private EmotionalAdapter adapter;
    /**
     * Backs the adapter. It belongs to the fragment, not the view, so rows already loaded stay
     * when a new adapter wraps it.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * This is the last page asked for. pageMax is the page count from the latest reply and stays 0
     * until one arrives, so a pull-up before then shows the no-more toast.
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

                // Pulling down clears the rows and shows them empty before page 1 is asked for.
                // page goes back to 1, so the next pull-up asks for page 2.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: with pageMax 3, pull-ups from page 1 request page 2 and then page
                    // 3. At page 3 the check 3 >= 3 stops them, and the indicator closes after 100
                    // ms without a request.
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
                // position runs one ahead of the list index, so position 1 opens list entry 0.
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
        // The first request is sent before this adapter exists; its callback reaches the adapter
        // through the field.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        // The category id is entry 3 of PhysiologyActivity.physiologyIdList, so that list needs at
        // least four entries first. DietFragment uses entry 0.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/information/find/twoType/" + PhysiologyActivity.physiologyIdList.get(3).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the page++ made before a pull-up request, so the next pull-up asks for
                // the failed page again. For example, a failed page 2 sets page back to 1.
                if (AirFragment.this.page > 1) {
                    AirFragment.this.page--;
                }
                // The binder's unbind nulls this field, so a reply that arrives after the view is
                // gone skips it.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // An unparsable body or a missing result still ends the indicator but leaves
                // pageMax and the rows unchanged.
                if (selfBean == null || selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                pageMax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                // Rows are appended only on code 200 with a non-null list. The refresh indicator
                // is ended in every case.
                if (selfBean.getCode() == 200) {
                    if (result != null && mList != null) {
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
