/*
 * Shows a paged list of items for one category, whose number arrives in the launching intent.
 * initView sets the title from that number, wires pull-to-refresh, requests the first page and
 * installs the click handler. Each requestData call fetches ten items and appends them to the
 * shared list that EmotionalAdapter displays. Pulling down empties the list and restarts at page
 * 1. Pulling up asks for the next page until page reaches pagemax, the page count from the latest
 * response.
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

public class RecreationListActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;

    /**
     * Last page requested: 1 after the first load, reset by pull-down and raised by one on each
     * pull-up.
     */
    private int page = 1;
    /**
     * Category number from the intent; it also ends the request path.
     */
    private int number;
    /**
     * The adapter displays this one instance and responses are appended to it, so it must be kept
     * and changed in place.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<SelfBean.ResultBean.ListBean>();
    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * Page count from the latest response that had a result. It stays 0 until one arrives, so an
     * early pull-up ends at once with the no-more toast.
     */
    private int pagemax;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {

        number = getIntent().getIntExtra("number", 0);

        // Numbers 129 to 143 each pick a fixed title. Any other value, including the default 0
        // when the extra is missing, leaves the title untouched.
        switch (number) {
            case 129:
                title.setText("手机随手拍");
                break;
            case 130:
                title.setText("爱自拍");
                break;
            case 131:
                title.setText("才艺秀");
                break;
            case 132:
                title.setText("主题/壁纸/音乐");
                break;
            case 133:
                title.setText("安卓游戏");
                break;
            case 134:
                title.setText("游戏赛事");
                break;
            case 135:
                title.setText("开源硬件俱乐部");
                break;
            case 136:
                title.setText("玩机技巧");
                break;
            case 137:
                title.setText("校园俱乐部");
                break;
            case 138:
                title.setText("跳蚤市场");
                break;
            case 139:
                title.setText("我是收藏家");
                break;
            case 140:
                title.setText("玩粉杂谈");
                break;
            case 141:
                title.setText("玩粉同城会");
                break;
            case 142:
                title.setText("爆米花");
                break;
            case 143:
                title.setText("酷玩帮");
                break;
        }

        // Order matters: initListView assigns listView, which initListViewItemClick then uses.
        initPullToRefresh();
        initListView();

        initListViewItemClick();
    }


    private void initPullToRefresh() {

        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // BOTH mode allows pulling from either end; the listener tells the two apart by the
        // current mode.
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // The rows are emptied and the adapter notified before the request, so page 1
                    // is appended to an empty list.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;

                } else {
                    // Example: with pagemax 3, pull-ups from page 1 request pages 2 and 3. The
                    // next pull-up finds 3 >= 3 and only shows the toast.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        // The refresh indicator must still be ended; this happens 100 ms later
                        // through a posted Runnable.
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

        // The adapter is created after the first request is issued. The response handler calls
        // adapter.notifyDataSetChanged, so it relies on the adapter being set by then.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);

    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position is one past the list index, so position 1 reads element 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);

                openDetailsActivity("recreationUrl", list.get(position - 1).getWebUrl(), list.get(position - 1).getId(), "recreation", listBean);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取数据，更新list集合
     */
    private void requestData(int currentPage) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("pagesize", 10);

        // Each request sends page and a pagesize of 10; the path ends with number.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + number, params, new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(Request request, String result) {

                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                SelfBean.ResultBean resultBean = selfBean.getResult();
                // mList is null when the response has no result, which skips the append below.
                List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                //赋值
                if (resultBean != null) {
                    pagemax = resultBean.getPages();
                }
                LogUtil.e(String.valueOf(mList));
                // pagemax is stored even when this check fails. The refresh indicator is ended
                // either way.
                if (selfBean.getCode() == 200 && result != null && mList != null) {
                    //将数据添加到数据源，刷新adapter
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
                // unbind sets this field to null, so the check skips ending the refresh once the
                // views are unbound.
                if (mPullRefreshList != null) {
                    //结束刷新状态
                    mPullRefreshList.onRefreshComplete();
                }

            }

            @Override
            public void onError(Request request, IOException e) {
                // On a network error the list is left as it is; only the refresh indicator is
                // ended.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

}
