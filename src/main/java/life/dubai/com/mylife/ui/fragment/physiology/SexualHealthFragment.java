/*
 * Shows a paged list of items fetched over HTTP in a pull-to-refresh list, and opens a detail
 * screen when a row is tapped. initView sets up the refresh listener, then the list view and
 * adapter, then the click listener. That order matters because the click step uses the listView
 * field that the list step assigns. The fields list, page and pageMax are shared by the refresh
 * listener and the asynchronous callbacks. Pulling down clears the list and reloads page 1,
 * pulling up requests the next page until pageMax is reached, and each response appends rows and
 * ends the refresh animation.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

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
import life.dubai.com.mylife.ui.activity.PhysiologyActivity;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SexualHealthFragment extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    private ListView listView;
    private EmotionalAdapter adapter;
    /**
     * Makes the first-page request happen once per fragment instance, even if initView runs again
     * for the same instance.
     */
    private boolean isFirstRequetData=true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Last page requested, starting at 1. pageMax holds the page count from the latest parsed
     * response and stays 0 until one arrives.
     */
    private int page=1;
    private int pageMax;

    @Override
    protected int initFragmentLayout() {
        return R.layout.pulltorefresh;
    }

    @Override
    public void onClick(View view) {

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
                // Do work to refresh the list here.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) { //下拉刷新
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);//请求数据
                    page=1;
                } else { //上拉加载更多
                    // Because pageMax starts at 0, a pull-up before any response takes this branch
                    // (1 >= 0). With page 3 and pageMax 3 it also stops here.
                    if(page>=pageMax){
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    }else{
                        page++;
                        requestData(page);//请求数据
                    }
                }
            }
        });
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row positions are one ahead of list indexes, so position 1 reads list index 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
                openDetailsActivity("maslowUrl",list.get(position - 1).getWebUrl(),list.get(position - 1).getId(),"maslow",listBean);
            }
        });
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        listView.setDivider(null);
        if(isFirstRequetData) {
            requestData(1);//请求数据
            isFirstRequetData=false;
        }
        // The adapter is built over list, and the callbacks show new rows by appending to list and
        // then calling notifyDataSetChanged on this adapter.
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    //请求网络
    private void requestData(final int page){
        // The page argument shadows the field of the same name, so the callbacks reach the field
        // through SexualHealthFragment.this.page. Each request asks for 10 items.
        Map<String,Object> params=new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        // physiologyIdList must already hold at least seven entries, since index 6 is read.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/"+ PhysiologyActivity.physiologyIdList.get(6).getId(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes a failed pull-up. If page 3 was requested and the field still reads 3, it
                // becomes 2, so the next pull-up asks for page 3 again. A failed page 1 leaves the
                // field as it is.
                if (page > 1 && SexualHealthFragment.this.page == page) {
                    SexualHealthFragment.this.page = page - 1;
                }
                // unbind sets mPullRefreshList to null, so a response that arrives after that
                // point skips the view.
                if(mPullRefreshList!=null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A body that cannot be parsed, or one with no result, only ends the refresh and
                // leaves list and pageMax unchanged.
                if (selfBean == null || selfBean.getResult() == null) {
                    if(mPullRefreshList!=null) {
                        mPullRefreshList.onRefreshComplete();
                    }
                    return;
                }
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                pageMax = selfBean.getResult().getPages();//当前最大页数
                LogUtil.e(String.valueOf(mList));
                // pageMax has already been updated at this point, but rows are appended only when
                // the code is 200 and the list is non-null.
                if (selfBean.getCode()==200&&result!=null&&mList!=null) {
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();//数据刷新
                }
                if(mPullRefreshList!=null) {
                    mPullRefreshList.onRefreshComplete();//脱离刷新模式
                }
            }
        });
    }
}
