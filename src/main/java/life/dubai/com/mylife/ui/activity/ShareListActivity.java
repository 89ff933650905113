/*
 * Paged list of one user's shares, filtered by a type passed in the Intent. initView reads the
 * signed-in user from the cache and the viewed user, type and nickname from the extras. It then
 * sets the title, registers refresh and load-more, and requests page 1. requestData fetches a page
 * asynchronously and appends its items to list, which the adapter displays; a refresh sets
 * isRefresh so the next response replaces the list instead. page, pageMax and isRefresh are shared
 * between the gesture handlers and the response callback.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 分享成功，分享中，我的分享
 */

public class ShareListActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    /**
     * Id of the user whose shares are listed; compared with localUserId to choose the "我的" titles
     * and the "self" flag for details.
     */
    private int userId;
    /**
     * Values 1, 2 or 3 choose the title and are sent as the type parameter; any other value leaves
     * the title unset.
     */
    private int type;
    private int localUserId;
    private String petName;
    private String localToken;
    /**
     * Set by pull-to-refresh and cleared by the next successful response, which empties list
     * before appending.
     */
    private boolean isRefresh = false;
    /**
     * Highest page requested so far, starting at 1; load-more increments it and a failed request
     * rolls it back.
     */
    private int page = 1;

    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private AllListAdapter adapter;
    /**
     * Page count from the last response; it is 0 until one arrives, so a load-more before then
     * shows the no-more toast.
     */
    private int pageMax;
    private boolean isFirstRequestData = true;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(this, "localToken", "");
        localUserId = CacheUtil.getInt(this, "userId", 0);

        Bundle bundle = this.getIntent().getExtras();
        // The Intent must carry extras, because getExtras returns null otherwise and this line
        // would throw.
        userId = bundle.getInt("userId", 0);
        type = bundle.getInt("type", 0);
        petName = bundle.getString("petName");
        // initToolBar reads type, userId and petName, so the extras have to be read before it
        // runs.
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isRefresh is set before the request so its response clears the old items, and
                // page resets to 1 so load-more continues from the first page.
                isRefresh = true;
                requestData(1);
                page = 1;
                // The indicator is closed at once and again after a 3000 ms delay, whenever the
                // response arrives.
                smartRefresh.finishRefresh();
                refreshlayout.finishRefresh(3000);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3 and page 3, a load-more shows the toast and closes the
                // indicator without a request; at page 2 it moves to 3 and fetches that page.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        // The flag keeps page 1 from being requested a second time if this method runs again.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelfBean.ResultBean.ListBean listData = list.get(position);
                // The item's second web URL and the item itself are passed on; "self" is added
                // only when viewing one's own list, and null otherwise.
                openGiveDetailActivity(listData.getWebUrl2(), listData, userId == localUserId ? "self" : null);
            }
        });
    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        // The page parameter here is the method argument, not the field, so refresh can ask for
        // page 1 before the field is reset.
        params.put("pageNum", page);
        params.put("type", type);
        params.put("users", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/getInfo", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // On failure the load-more increment is undone so the same page is tried next
                // time; page 1 is never lowered.
                if (ShareListActivity.this.page > 1) {
                    ShareListActivity.this.page--;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String res) throws Exception {
                LogUtil.e("onSuccess", res);
                if (res != null) {
                    SelfBean selfBean = JsonUtil.parseJsonToBean(res, SelfBean.class);
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    // pageMax is taken from every response, so the load-more limit follows the
                    // server's latest page count.
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // Items with no title image get item type 2 and the rest type 1, and the
                    // adapter receives these types with the items.
                    for (int i = 0; i < mList.size(); i++) {
                        SelfBean.ResultBean.ListBean listBean = mList.get(i);
                        String titleImg = listBean.getTitleImg();
                        if (titleImg == null || "".equals(titleImg)) {
                            LogUtil.e("requestData", "2");
                            listBean.setItemType(2);
                        } else {
                            LogUtil.e("requestData", "3");
                            listBean.setItemType(1);
                            LogUtil.e("requestData", listBean.getItemType() + "..." + i);
                        }
                    }

                    // Items are appended to the same list object the adapter was built on, so
                    // notifyDataSetChanged redraws from it directly.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    LogUtil.e("requestData", (smartRefresh == null) + "//");

                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }
        });

    }


    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Example: type 2 with userId equal to localUserId shows "我的分享中"; for another user, the
        // title starts with petName instead.
        switch (type) {
            case 1:
                if (userId == localUserId) {
                    title.setText("我的分享");
                } else {
                    title.setText(petName + "的分享");
                }
                break;
            case 2:
                if (userId == localUserId) {
                    title.setText("我的分享中");
                } else {
                    title.setText(petName + "的分享中");
                }
                break;
            case 3:
                if (userId == localUserId) {
                    title.setText("我的分享成功");
                } else {
                    title.setText(petName + "的分享成功");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
