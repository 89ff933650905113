/*
 * Shows a paged, pull-to-refresh list of items for one category, chosen as "recreation" (category
 * 10) or "work" (category 9). initView fixes the category number, sets up refresh, starts loading
 * page 1 and adds a header layout that depends on the category. Pulling from the top clears the
 * list and reloads page 1. Pulling from the bottom loads the next page until pagemax is reached.
 * requestSeq ties each response to the refresh that started it, so replies that arrive after a
 * reset are dropped.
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
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.SelfListAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class RecreationActivity extends BaseActivity {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;
    private int page = 1;
    private int number;
    /**
     * Stays 0 until the first successful response. Until then, pulling up finds page 1 >= 0, shows
     * the no-more toast and loads nothing.
     */
    private int pagemax;
    private SelfListAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private View headerView = null;
    private ListView listView;
    /**
     * Incremented on every pull from the top. Each request captures the value it started with, and
     * its callback does nothing once the two differ.
     */
    private int requestSeq;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        String from = getIntent().getStringExtra("from");

        // Switching on a String throws NullPointerException when the extra is absent. Any other
        // value leaves number at 0 and the title unset.
        switch (from) {
            case "recreation": // 娱乐
                number = 10;
                title.setText("娱乐");
                break;
            case "work": // 工作
                number = 9;
                title.setText("工作");
                break;
            default:
                break;
        }

        initPullToRefresh();

        initListView();

        initHeaderView();

        initListViewItemClick();
    }


    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as non-data rows, so position 2 maps to list index
                // 0. Taps on those first rows are ignored.
                if (position - 2 < 0) {
                    return;
                }
                openDetailsActivity("recreationUrl", list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "recreation", list.get(position - 2));
            }
        });
    }

    private void initHeaderView() {
        if (number == 10) {
            headerView = View.inflate(App.getContext(), R.layout.home_play_activity_header, null);
        } else if (number == 9) {
            headerView = View.inflate(App.getContext(), R.layout.home_work_activity_header, null);
        }

        listView.addHeaderView(headerView);
    }


    @Override
    public void onClick(View v) {

    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the list and bumps requestSeq before asking for page 1. This way an older
                // load-more response cannot append stale rows after the reset. page is reset after
                // the call, which is fine because requestData uses its argument, not the field.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestSeq++;
                    requestData(1);
                    page = 1;
                } else {
                    // For example, with pagemax 3 and page 3, pulling up only shows the toast and
                    // ends the refresh animation.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.onRefreshComplete();
                    } else {
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        // The first request starts before the adapter is created. Its success path calls
        // adapter.notifyDataSetChanged, so the adapter has to be assigned by the time the response
        // is handled.
        requestData(1);
        adapter = new SelfListAdapter(list);
        listView.setAdapter(adapter);

    }

    /**
     * 获取列表的数据
     *
     * @param page
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        // Both values are captured now, because the callback runs later, when the page field and
        // requestSeq may already have changed.
        final int seq = requestSeq;
        final int requestPage = page;
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/informationall/find/onetype/" + number, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the increment made before a failed load-more. For example, if page 3
                // fails, page goes back to 2, so the next pull up asks for page 3 again.
                if (requestPage > 1) {
                    RecreationActivity.this.page = requestPage - 1;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                if (seq != requestSeq) {
                    return;
                }
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // Rows are appended only for a parsed reply with code 200 and a result. In every
                // case, including a stale-free failure, the refresh indicator is then stopped.
                if (selfBean != null && selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pagemax = selfBean.getResult().getPages();
                    if (result != null && mList != null) {
                        LogUtil.e(mList.toString());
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
}
