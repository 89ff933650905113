/*
 * Shows a paged, pull-to-refresh list of items for one subcategory, chosen by the "position"
 * intent extra as an index into EmotionalActivity.idList. initView reads that entry for the title,
 * then sets up refresh, the list and item clicks. requestData fetches pages by the entry's id and
 * appends them to the shared list that the adapter wraps.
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
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class EmotionalListActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;

    /**
     * Index into EmotionalActivity.idList; it must be in range of the list stored there, since
     * both the title and every request URL read that entry.
     */
    private int position;
    private ListView listView;
    /**
     * Page last requested; pull-up increments it before requesting, and onError undoes that.
     */
    private int page = 1;
    private int pagemax;
    private EmotionalAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {

        // A missing extra gives index 0, the first subcategory.
        position = getIntent().getIntExtra("position",0);
        title.setText(EmotionalActivity.idList.get(position).getTypeName());

        initPullToRefresh();
        initListView();
        initListViewItemClick();
    }

    private void initPullToRefresh() {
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
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Example: with page 1 and pagemax 3, pull-up sets page to 2 and requests
                        // it; if that fails, onError sets it back to 1.
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        // The request is made before the adapter exists; the adapter wraps the same list the
        // callback fills.
        requestData(1);

        adapter = new EmotionalAdapter(list);

        listView.setAdapter(adapter);
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去下拉刷新头
                SelfBean.ResultBean.ListBean obj = list.get(position - 1);
                openDetailsActivity("emotionalUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(),"emotional",obj);
            }
        });
    }

    private void requestData(int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/"+EmotionalActivity.idList.get(position).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back the increment made by pull-up, but only if no other request has
                // changed the field since; a failed page 1 needs no rollback.
                if (page > 1 && EmotionalListActivity.this.page == page) {
                    EmotionalListActivity.this.page = page - 1;
                }
                // The view field is null after unbind, so a late callback skips the UI work.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                    Toast.makeText(EmotionalListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                if (selfBean.getCode() == 200) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    // pagemax changes only on code 200, unlike in EmotionalActivity.
                    pagemax = selfBean.getResult().getPages();
                    LogUtil.e(String.valueOf(mList));
                    if (result != null && mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                        // The refresh indicator is completed here, after the rows are appended.
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }
                }
            }
        });
    }


}
