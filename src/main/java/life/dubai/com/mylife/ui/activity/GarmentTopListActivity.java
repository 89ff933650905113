/*
 * Shows a paged list of garment items for the category passed in the "topPageId" extra, titled
 * with the "typeName" extra. requestData fetches pages of ten from the server. Pulling down clears
 * the list and reloads page 1; pulling up fetches the next page until the page count reported by
 * the server is reached. The refresh listener and the request callbacks share the page counter and
 * the page count, and each callback ends the refresh spinner. Tapping a row opens DetailsActivity
 * with that item's web URL.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import life.dubai.com.mylife.bean.GarmentBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GarmentAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 服装分类的详情Activity
 */

public class GarmentTopListActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private GarmentAdapter adapter;
    /**
     * Shared with the adapter; rows are only ever appended or cleared.
     */
    private ArrayList<GarmentBean.ResultBean.ListBean> list = new ArrayList<GarmentBean.ResultBean.ListBean>();
    private List<GarmentBean.ResultBean.ListBean> garmentInfo;

    /**
     * Total page count from the last successful response. It stays 0 until one arrives, so a
     * pull-up before then shows the no-more toast.
     */
    private int pagemax;
    /**
     * 1-based index of the last page requested.
     */
    private int page = 1;
    private int topPageId;
    private int position;

    @Bind(R.id.title)
    TextView title;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }
    @Override
    protected void initView() {
        Intent intent = getIntent();
        topPageId = intent.getIntExtra("topPageId",0);
        String typeName = intent.getStringExtra("typeName");
        LogUtil.e("GarmentTopListActivity",topPageId+"");
        title.setText(typeName);
        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }
    @Override
    public void onClick(View v) {

    }
    //条目跳转
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list puts a header row ahead of the data, so tapped position
                // 1 is list index 0.
                bundle.putString("garmentUrl",list.get(position - 1).getWeburl());
                bundle.putString("from","garment");
                openActivity(DetailsActivity.class,bundle);
            }
        });
    }

    //初始化列表
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        requestData(1);
        adapter = new GarmentAdapter(list);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    //初始化上下拉加载
    private void initPullToRefresh() {
        // BOTH enables pull-down and pull-up; onRefresh tells them apart by the current mode.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // With pagemax 3 and page 3, for example, no request is made. The spinner is
                    // stopped here because no callback will stop it.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.onRefreshComplete();
                    } else {
                        // The counter moves forward before the request, and onError moves it back
                        // if that page fails.
                        page++;
                        requestData(page);

                    }
                }
            }
        });


    }

    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/find/" + topPageId, params, new  MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("hahahaha" + result);
                GarmentBean garmentBean = JsonUtil.parseJsonToBean(result, GarmentBean.class);
                // pagemax is only updated on code 200 with a result, so other responses leave
                // paging as it was.
                if (garmentBean.getCode() == 200 && garmentBean.getResult() != null) {
                    pagemax = garmentBean.getResult().getPages();
                    List<GarmentBean.ResultBean.ListBean> garmentList = garmentBean.getResult().getList();
                    if (result != null && garmentList != null) {
                        list.addAll(garmentList);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (mPullRefreshList!=null){
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // Rolls back a failed pull-up: with page advanced from 2 to 3 and page 3 failing,
                // the counter returns to 2 so the next pull-up asks for 3 again. The equality
                // check leaves the counter alone if it has changed since.
                if (page > 1 && GarmentTopListActivity.this.page == page) {
                    GarmentTopListActivity.this.page--;
                }
                if (mPullRefreshList!=null){
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

}
