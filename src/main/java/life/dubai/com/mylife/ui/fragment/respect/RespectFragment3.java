/*
 * Shows the category whose id sits at index 2 of RespectActivity.respectIdList in a
 * pull-to-refresh list, ten entries per page. initView wires the refresh listener, then the list
 * and adapter, then the item click, and requests page 1 only on first setup. Pulling down empties
 * the list and reloads page 1, and pulling up fetches page + 1 until pageMax; the asynchronous
 * callbacks of requestData append entries, set pageMax and end the refresh animation.
 * respectIdList needs at least three entries before the first request, because index 2 supplies
 * the id that ends the request path.
 */
package life.dubai.com.mylife.ui.fragment.respect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import life.dubai.com.mylife.ui.activity.RespectActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class RespectFragment3 extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * False after the first setup, so a later initView shows the kept list through a new adapter
     * without requesting page 1 again.
     */
    private boolean isFirstRequetData = true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Page count from the last reply with a result; it starts at 0, so an early pull-up shows the
     * no-more toast since 1 >= 0.
     */
    private int pageMax;
    private int page = 1;   // 当前的页码

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    protected void initView() {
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
                    // The list is emptied up front so the page 1 reply appends into it; page is
                    // reset after the asynchronous call is made.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Example: pageMax 2 with page 2 shows the toast only; page 1 becomes 2 and
                    // page 2 is fetched.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // Completion is posted 100 ms later rather than called inside the
                        // listener, so it runs after the view has entered its refreshing state.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        page = page + 1;
                        requestData(page);
                    }

                }
            }
        });
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the first entry gives position 1, which reads list index 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                /*
                 * 一定要 position-1; 因为ListView的头部有一个mHeadView  所以setOnItemClickListener 回调方法
                 * position还要再加1
                 */
                // 点击 Item 跳转 详情页
                openDetailsActivity("maslowUrl", list.get(position - 1).getWebUrl(),
                        list.get(position - 1).getId(), "maslow", listBean);

            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if (isFirstRequetData) {
            // Sent before the adapter is created below; the callback needs adapter only once the
            // reply arrives.
            requestData(1);
            isFirstRequetData = false;
        }
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
    }

    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + RespectActivity.respectIdList.get(2).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed request moves the field back one page when it names the failed page,
                // e.g. a failed page 3 leaves 2; page 1 is never lowered.
                if (page > 1 && RespectFragment3.this.page == page) {
                    RespectFragment3.this.page = page - 1;
                }
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A reply without a result only ends the refresh; list and pageMax keep their
                // values.
                if (selfBean.getResult() == null) {
                    if (mPullRefreshList != null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                pageMax = selfBean.getResult().getPages();
                LogUtil.e(String.valueOf(mList));
                // Entries are appended only when the code is 200 and the list is present, while
                // pageMax was already taken from the result.
                if (selfBean.getCode() == 200) {
                    if (result != null && mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Null after unbind once the view is gone, so a late reply skips the view.
                if (mPullRefreshList != null) {

                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }
}
