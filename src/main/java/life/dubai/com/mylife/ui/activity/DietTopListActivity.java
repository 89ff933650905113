/*
 * Shows one diet category as a paged list, with a title chosen by the dietTopId Intent extra.
 * initView sets the title and installs pull-to-refresh, then initListView fetches page 1 and
 * attaches the adapter over the shared list. requestData sends a GET with the page, a pagesize of
 * 10 and genre set to dietTopId. A good reply appends its rows and records the page count in
 * pagemax, while a failed one steps page back by one. Pulling from the top reloads page 1, and
 * pulling from the bottom loads the next page until pagemax is reached.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.DietBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.DietAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class DietTopListActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;

    private List<DietBean.ResultBean.DietlistBean> dietlist;
    private ArrayList<DietBean.ResultBean.DietlistBean> list = new ArrayList<>();
    private DietAdapter adapter;

    /**
     * Category id from the Intent, defaulting to 0. It picks the title and is sent as genre on
     * every request.
     */
    private int dietTopId;
    private int page = 1;
    private int pagemax;

    @Bind(R.id.title)
    TextView title;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {

        dietTopId = getIntent().getIntExtra("dietTopId",0);
        // Ids 1 to 7 each set a fixed title; any other id, including the default 0, leaves the
        // layout's title text unchanged.
        switch (dietTopId) {
            case 1:
                title.setText("养生");
                break;
            case 2:
                title.setText("菜谱");
                break;
            case 3:
                title.setText("外卖");
                break;
            case 4:
                title.setText("饮品");
                break;
            case 5:
                title.setText("家常");
                break;
            case 6:
                title.setText("火锅");
                break;
            case 7:
                title.setText("烧烤");
                break;
            default:
                break;
        }

        //初始化下拉
        initPullToRefresh();
        initListView();     //初始化 listview

    }


    private void initListView() {

        listView = mPullRefreshList.getRefreshableView();

        requestData(1);
        adapter = new DietAdapter(list);

        listView.setAdapter(adapter);
        listView.setDivider(null);
    }


    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {  //下拉

                            list.clear();
                            adapter.notifyDataSetChanged();
                            requestData(1); //请求据数
                            page = 1;      //初始化页面


                        } else {   //上拉 加载


                            // Example: pagemax 5 and page 5 makes no request and ends the spinner
                            // at once; page 4 would move to 5 and fetch it.
                            if (page >= pagemax) {
                                ToastUtil.showToastNoMore();
                                mPullRefreshList.onRefreshComplete ();


                                return;
                            }
                            page++;
                            requestData(page);
                        }

                    }
                });


    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        // dietTopId doubles as the genre filter sent to the server.
        params.put("genre", dietTopId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/diet/find", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // The parameter named page shadows the field, so the field is reached through the
                // outer instance. A failed page 3 sets it back to 2, and page 1 stays 1.
                if (DietTopListActivity.this.page > 1) {
                    DietTopListActivity.this.page--;
                }
                // The null check covers the case where unbind has already nulled the field before
                // the reply arrives.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete ();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                DietBean dietBean = JsonUtil.parseJsonToBean(result, DietBean.class);
                LogUtil.e("eeeeeeeeeee" + result);
                DietBean.ResultBean resultBean = dietBean != null ? dietBean.getResult() : null;
                if (resultBean != null) {
                    // pagemax is updated whenever a result is present, even when the code is not
                    // 200.
                    pagemax = resultBean.getPagemax();
                }
                dietlist = resultBean != null ? resultBean.getDietlist() : null;
                // Rows are appended only when the list is present and the code is 200. dietBean
                // cannot be null here, because dietlist was read from it.
                if (dietlist != null && dietBean.getCode() == 200 && result != null) {
                    list.addAll(dietlist);
                    adapter.notifyDataSetChanged();
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete ();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
