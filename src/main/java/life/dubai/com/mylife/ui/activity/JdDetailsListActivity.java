/*
 * Shows the token owner's detailed records in a pull-to-refresh list, loaded by POST in pages of
 * 20. initView reads the cached token, wires the refresh listener and requests page 1 before the
 * adapter is attached. A pull from the top clears the shared list and reloads page 1. A pull from
 * the bottom advances page until pageMax. Successful responses append to the list that backs the
 * adapter, and every callback closes the refresh indicator.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.JdRecordBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.JdDetailsListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class JdDetailsListActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private JdDetailsListAdapter adapter;
    /**
     * Current page. It is raised before a load-more request and rolled back by onError, so a
     * failed page is asked for again on the next pull.
     */
    private int page = 1;
    /**
     * Set from each 200 response with a result. It stays 0 before the first one, so an early
     * load-more is treated as having no more pages.
     */
    private int pageMax;
    private ListView listView;
    private String localToken;
    /**
     * Shared with the adapter. It is cleared on pull-down and appended to by each successful
     * response.
     */
    private ArrayList<JdRecordBean.ResultBean.ListBean> list = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("收支明细");
        localToken = CacheUtil.getString(this, "localToken", "");
        initPullToRefresh();
        initListView();
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        adapter = new JdDetailsListAdapter(list);
        // Items arrive in a later callback, after the adapter below is attached, and are shown
        // through notifyDataSetChanged.
        requestData(1);
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    // The request already has 1 as its argument, so this reset only matters for
                    // later load-more and error rollback.
                    page = 1;
                } else {
                    //上拉加载
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Example: page 1 and pageMax 4 gives a request for page 2. At page 4 the
                        // toast branch runs instead.
                        ++page;
                        requestData(page);
                    }
                }
            }
        });
    }

    /**
     * Posts page and pageSize 20 as form fields to the list endpoint for the cached token.
     */
    private void requestData(int page) {
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "20")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/jd/listByUsers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // The parameter shadows the field, so the field is read here. It is stepped back
                // only when above 1, undoing the increment made before a load-more.
                if (JdDetailsListActivity.this.page > 1) {
                    JdDetailsListActivity.this.page--;
                }
                mPullRefreshList.onRefreshComplete();
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("ImazamoxRecord",result);
                JdRecordBean recordOutBean = JsonUtil.parseJsonToBean(result, JdRecordBean.class);
                // pageMax and the items change only for code 200 with a result. The indicator is
                // closed after either outcome.
                if (recordOutBean.getCode() == 200 && recordOutBean.getResult() != null) {
                    pageMax = recordOutBean.getResult().getPages();
                    List<JdRecordBean.ResultBean.ListBean> mList = recordOutBean.getResult().getList();
                    if (mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
                mPullRefreshList.onRefreshComplete();
            }

        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
