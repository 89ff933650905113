/*
 * Shows a paged, pull-to-refresh list for either a grid entry or the combined recommendation,
 * picked by the intent's type extra. initView sets the title and stores the grid position or the
 * number. It then wires refresh, loads page 1 and installs the click handler. requestData builds
 * the request path from that state and asks for ten items per page. Each response is appended to
 * the list shown by EmotionalAdapter, which is emptied first when page 1 returns. pagemax from
 * each response caps pull-up.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import life.dubai.com.mylife.mvp.model.SelfActModel;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SelfListActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;

    /**
     * Last page requested; pull-down resets it to 1 and pull-up raises it by one until pagemax.
     */
    private int page = 1;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<SelfBean.ResultBean.ListBean>();
    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * Used only in the zonghe case, where it ends the request path; defaults to 0.
     */
    private int number;
    /**
     * Either gride or zonghe; it decides both the title and the request path.
     */
    private String type;
    /**
     * Index into SelfActModel.idlist for the gride case; defaults to 1 if the extra is missing. In
     * onItemClick, the parameter of the same name hides this field.
     */
    private int position;
    /**
     * Stays 0 until a response with a result arrives, so an early pull-up shows the no-more toast
     * at once.
     */
    private int pagemax;

    @Override
    protected int initLayout() {
        //使用两个activity用一个 ,fragment_diet
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        //接收上一个界面传值

        type = getIntent().getStringExtra("type");


        // The type extra must be present, since a switch on a null String throws
        // NullPointerException. Any other value sets no title and leaves position and number at
        // their defaults.
        switch (type) {
            case "gride":
                position = getIntent().getIntExtra("position", 1);
                title.setText(SelfActModel.idlist.get(position).getTypeName());
                break;

            case "zonghe":
                number = getIntent().getIntExtra("number", 0);
                title.setText("综合推荐");
                break;
        }

        LogUtil.e("SelfListActivity" + position);

        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }

    private void initPullToRefresh() {

        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // In BOTH mode the listener runs for either end and checks the current mode to choose
        // between refresh and load-more.
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Cleared when the first page arrives, because responses are appended, not swapped in.
                    requestData(1);
                    page = 1;

                } else {
                    // Example: with pagemax 4 and page 4, the next pull-up only shows the toast;
                    // with page 2 it requests page 3.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        // The indicator is still ended, 100 ms later, through a posted Runnable.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        //上拉加载更多
                        page++;
                        requestData(page);

                    }
                }

            }
        });

    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();

        //第一次加载数据
        requestData(1);

        // The adapter is set up after the first request is issued. The response handler needs it
        // when it calls notifyDataSetChanged.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);

    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one past the list index: position 1 reads element 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);

                openDetailsActivity("selfListUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "selfList", listBean);

            }

        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取数据，更新list集合
     */
    private void requestData(final int currentPage) {

        //添加网络请求，更新list，刷新adapter

        String url = null;

        // currentPage is final so the callback can read it to decide whether to clear the list.
        // For a type other than zonghe or gride the url stays null.
        if ("zonghe".equals(type)) {
            url = "http://203.0.113.10:8080/information/find/oneType/" + number;
        } else if ("gride".equals(type)) {
            // For a grid entry, the path ends with the id of the idlist entry at position.
            url = "http://203.0.113.10:8080/information/find/twoType/" + SelfActModel.idlist.get(position).getId();
            LogUtil.e("过傻逼", "http://203.0.113.10:8080/informationall/find/" + SelfActModel.idlist.get(position).getId());
        }

        //输入参数
        Map<String, Object> params = new HashMap<>();
        // Every page request asks for 10 items.
        params.put("page", currentPage);
        params.put("pagesize", 10);

        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {

                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // With no result, the indicator is ended and the method returns before pagemax or
                // the list is touched.
                if (selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                //赋值
                pagemax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                if (selfBean.getCode() == 200 && result != null && mList != null) {
                    //将数据添加到数据源，刷新adapter
                    if (currentPage == 1) {
                        // Clearing here, not before the request, keeps the old rows visible until
                        // page 1 replaces them.
                        list.clear();
                    }
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    if (mPullRefreshList != null) {
                        //结束刷新状态
                        mPullRefreshList.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // The indicator is ended and the toast shown only while the list view is still
                // bound.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                    Toast.makeText(SelfListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initHeaderView() {
    }
}
