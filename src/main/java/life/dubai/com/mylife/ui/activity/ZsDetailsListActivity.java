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
import life.dubai.com.mylife.bean.ZsRecordBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ZsDetailsListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Lists the current user's income and expense records page by page. Each request posts the page
 * number and a page size of 20 to an endpoint keyed by the cached token. initView loads the token
 * before the first request, since every URL is built from it. Pull-down does not clear the list up
 * front; instead the page 1 reply replaces it, so old rows stay visible until new ones arrive.
 */
public class ZsDetailsListActivity extends BaseActivity {

    private ZsDetailsListAdapter adapter;
    private int page = 1;
    /**
     * Total page count from the latest reply. Pull-up stops once page reaches it.
     */
    private int pageMax;
    private ListView listView;
    /**
     * Token read once in initView and appended to every request URL.
     */
    private String localToken;
    private ArrayList<ZsRecordBean.ResultBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("收支明细");
        localToken = CacheUtil.getString(this, "localToken", ""); //获得token
        initPullToRefresh();
        initListView();
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView(); //获得listVIew
        adapter = new ZsDetailsListAdapter(list); //实例化ZsDetailsListAdapter
        requestData(1); //请求数据
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新模式
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {// 刷新监听
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Pull-down refetches page 1 without clearing the list. Pull-up fetches the
                    // next page unless page has reached pageMax; for example, page 2 with pageMax
                    // 2 shows the no-more toast instead.
                    requestData(1);
                    page = 1;
                } else {
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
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

    /**
     * The page parameter is final so the callbacks can read it. It shadows the field, which they
     * reach through ZsDetailsListActivity.this.
     */
    private void requestData(final int page) {
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("pageSize", "20")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/zs/listByUsers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
               LogUtil.e("ImazamoxRecord" , result);
                ZsRecordBean zsRecordBean = JsonUtil.parseJsonToBean(result, ZsRecordBean.class);
                if (zsRecordBean != null && zsRecordBean.getCode() == 200 && zsRecordBean.getResult() != null) {
                    pageMax = zsRecordBean.getResult().getPages();
                    List<ZsRecordBean.ResultBean.ListBean> mList = zsRecordBean.getResult().getList();
                    if (mList != null) {
                        // A page 1 reply replaces the entries; later pages are appended after
                        // them.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(mList);
                        adapter.notifyDataSetChanged(); //刷新适配器
                    }
                }
                mPullRefreshList.onRefreshComplete(); //完成刷新
            }

            @Override
            public void onError(Request request, IOException e) {
                // If loading page 3 fails, the field goes back to 2, so the next pull-up asks for
                // page 3 again. A failed page 1 leaves it unchanged.
                if (page > 1) {
                    ZsDetailsListActivity.this.page = page - 1;
                }
                mPullRefreshList.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
