/*
 * Shows a paged record of diamonds obtained, with a link to a detailed list. initView reads the
 * cached token, then initListView requests page 1 into the shared list shown by the adapter.
 * initPullToRefresh makes a pull from the top reload from page 1 and a pull from the bottom fetch
 * the next page. requestData posts the page number and a page size of 20, appends any returned
 * rows to list and records the total page count in pageMax. On failure it steps page back by one
 * and shows a toast.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ZsRecordBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ZsDetailsListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class DiamondsRecordActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.detailedList)
    TextView detailedList;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;

    private ZsDetailsListAdapter adapter;

    private String localToken;

    /**
     * Last page requested. It goes up before a load-more request and back down if that request
     * fails, so it tracks the last page that loaded.
     */
    private int page = 1;
    private ArrayList<ZsRecordBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Total pages reported by the last successful response. It stays 0 until then, so a pull from
     * the bottom before any reply takes the no-more branch, since page 1 >= 0.
     */
    private int pageMax;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("钻石获取");
        // Falls back to an empty string if no token was cached, and the request URL then ends with
        // the bare path.
        localToken = CacheUtil.getString(this, "localToken", "");
        detailedList.setVisibility(View.VISIBLE);
        detailedList.setOnClickListener(this);
        //初始化数据
        initListView();
        initPullToRefresh();
    }

    private void initListView() {

        listView = mPullRefreshList.getRefreshableView();
        adapter = new ZsDetailsListAdapter(list);

        //设置adapter
        requestData(1);
        listView.setAdapter(adapter);

    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull from the top: the rows are dropped and shown as empty at once, then
                        // page 1 is fetched again.
                        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            requestData(1); //请求据数
                            page = 1;      //初始化页面

                        } else {
                            // Example: with pageMax 3 and page 3 no request is made, and the
                            // spinner is still ended after a 100 ms delay; with page 2 it would
                            // move to 3 and fetch that page.
                            if (page >= pageMax) {
                                ToastUtil.showToastNoMore();
                                mPullRefreshList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPullRefreshList.onRefreshComplete();
                                    }
                                }, 100);
                                return;
                            }
                            page++;
                            requestData(page);
                        }
                    }
                });

    }

    private void requestData(int page) {
        String url = "http://203.0.113.10:8080/zs/ZsjustByUsers/";
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "20")
                .build();
        MyOkHttpClient.getInstance().asyncPost(url + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // The parameter shadows the field, so the field is reached through the outer
                // instance. A failed page 4 sets it back to 3, and page 1 is never lowered.
                if (DiamondsRecordActivity.this.page > 1) {
                    DiamondsRecordActivity.this.page--;
                }
                mPullRefreshList.onRefreshComplete();
                Toast.makeText(DiamondsRecordActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("ImazamoxRecord", result);
                ZsRecordBean zsRecordBean = JsonUtil.parseJsonToBean(result, ZsRecordBean.class);
                // Rows are added only for a non-null bean with code 200 and a result; either way
                // the refresh spinner is stopped below.
                if (zsRecordBean != null && zsRecordBean.getCode() == 200 && zsRecordBean.getResult() != null) {
                    pageMax = zsRecordBean.getResult().getPages();
                    List<ZsRecordBean.ResultBean.ListBean> mList = zsRecordBean.getResult().getList();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detailedList:  //明细列表
                openActivity(ZsDetailsListActivity.class);
                break;
        }
    }
}
