/*
 * Shows a paged, pull-to-refresh list of entries for one type from SuperegoActivity.idlist. The
 * type's index is read from the launching intent. initView sets the title from that type, wires
 * the refresh listener, fetches page 1 and puts an EmotionalAdapter over the list field. Each
 * successful reply appends its entries to that list and records the total page count in pagemax,
 * which the pull-up handler uses to stop paging. Tapping a row opens the details screen for that
 * entry.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SuperegoTopListActivity extends BaseActivity {

    private ListView listView;
    /**
     * Backing data for the adapter. Replies append to it and pull-down clears it.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    /**
     * Last page requested. It goes up by one on each pull-up and back down by one when that
     * request fails.
     */
    private int page = 1;
    /**
     * Total page count from the last successful reply. It stays 0 until one arrives, so a pull-up
     * before then finds page >= pagemax and loads nothing.
     */
    private int pagemax;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;
    /**
     * Index into SuperegoActivity.idlist, read from the intent extra with default 1. It picks both
     * the title and the type id in the request URL.
     */
    private int position;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        String from = getIntent().getStringExtra("from");
        switch (from) {
            case "superogoTop":
                position = getIntent().getIntExtra("position", 1);
                LogUtil.e("superogoTop", SuperegoActivity.idlist.get(position).getTypeName());
                title.setText(SuperegoActivity.idlist.get(position).getTypeName());
                break;
        }
        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }


    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新模式
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {// 刷新监听
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down empties the list and restarts at page 1. Pull-up asks for the next
                // page unless page has reached pagemax; for example, page 3 with pagemax 3 shows
                // the no-more toast instead.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        // The refresh indicator is finished 100 ms later rather than inside this
                        // callback.
                        mPullRefreshList.postDelayed(new Runnable() {  // 延迟100ms执行
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                        return;
                    }
                    page += 1;
                    requestData(page);
                }
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView(); //获得listVIew
        requestData(1); //请求数据
        adapter = new EmotionalAdapter(list); //实例化EmotionalAdapter
        listView.setAdapter(adapter);
    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + SuperegoActivity.idlist.get(position).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("requestDataonSuccess", SuperegoActivity.idlist.get(position) + ".........." + result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // Entries are appended only when the reply parses, has code 200 and has a non-null
                // result list. The refresh indicator is finished in every case.
                if (selfBean != null && selfBean.getCode() == 200 && result != null && selfBean.getResult() != null && selfBean.getResult().getList() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pagemax = selfBean.getResult().getPages();
                    LogUtil.e(mList.toString());
                    list.addAll(mList);
                    adapter.notifyDataSetChanged(); //刷新适配器
                }
                mPullRefreshList.onRefreshComplete(); //完成刷新
            }

            @Override
            public void onError(Request request, IOException e) {
                // Undoes the pull-up's increment so the same page is asked for next time, and page
                // 1 is never lowered. The field is qualified because the page parameter shadows
                // it.
                if (SuperegoTopListActivity.this.page > 1) {
                    SuperegoTopListActivity.this.page -= 1;
                }
                mPullRefreshList.onRefreshComplete();
            }
        });
    }


    private void initListViewItemClick() {
        /**
         * 跳转到详情页面
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The row position is one ahead of the index in
                                                // list, so position 1 opens list.get(0).
                                                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                                                openDetailsActivity("superegoTopUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "superegoTop", listBean);
                                            }
                                        }
        );
    }

    @Override
    public void onClick(View v) {
    }
}
