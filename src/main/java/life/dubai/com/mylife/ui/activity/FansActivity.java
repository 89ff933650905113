/*
 * Shows a paged, vertically scrolling list of members for one user: followers when the "from"
 * extra is "fans", otherwise the accounts that user follows. initView picks the endpoint and
 * toolbar title, then sets up load-more and the recycler, and the recycler setup fires the first
 * page request. Each response appends its members to the list that backs the adapter and records
 * the total page count. The load-more listener compares that count with the current page before
 * asking for the next page. Pull-down refresh is off, so the list only grows, and tapping a row
 * opens that member's profile.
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
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.MemberBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllMemberAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class FansActivity extends BaseActivity {

    /**
     * Endpoint chosen once in initView; every requestData call uses it.
     */
    private String url;
    private String from;
    private int userId;
    private boolean isRefresh = false;
    /**
     * Last page requested, starting at 1; load-more raises it, and a failed request lowers it
     * again.
     */
    private int page = 1;
    /**
     * Total pages reported by the server. It stays 0 until a response arrives, so load-more before
     * then hits 1 >= 0 and shows the no-more toast.
     */
    private int pageMax;
    private AllMemberAdapter adapter;
    private boolean isFirstRequestData = true;
    /**
     * Same instance handed to the adapter, so appending here and notifying is what makes new rows
     * appear.
     */
    private ArrayList<MemberBean.ResultBean.ListBean> list = new ArrayList<>();

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        // Extras must be present; a missing or unexpected "from" falls through to the
        // followed-accounts endpoint.
        from = getIntent().getExtras().getString("from");
        userId = getIntent().getExtras().getInt("userId");
        LogUtil.e("initView", from + "...." + userId);
        if ("fans".equals(from)) {
            url = "http://203.0.113.10:8080/member/getFans";
            initToolBar("粉丝");
        } else {
            url = "http://203.0.113.10:8080/member/getStars";
            initToolBar("关注");
        }
        initPullToRefresh();
        initRecyclerView();
    }

    private void initToolBar(String fansOrStar) {
        //设置toolbar
        setSupportActionBar(toolBar);
        //去除默认的Title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(fansOrStar);
    }

    @Override
    public void onClick(View v) {

    }

    private void initRecyclerView() {
        // The flag makes sure page 1 is requested only once, even if this setup runs again.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllMemberAdapter(R.layout.item_group_member, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the activity's list directly, because the adapter was built on
                // the same list.
                MemberBean.ResultBean.ListBean listBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId", listBean.getId());
                openActivity(UserInfoActivity.class, bundle);
            }
        });
    }

    private void initPullToRefresh() {
        // Only the load-more gesture is active; there is no pull-to-refresh that would reset the
        // list.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageMax 3 and page 3, only the toast and finishLoadmore run. With page 2,
                // page becomes 3 and page 3 is requested.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    // The footer has to be finished on this branch too, or its loading state would
                    // never end.
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });
    }

    /**
     * The page parameter hides the field of the same name; it is sent as pageNum with a fixed
     * pageSize of 10.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("AllGroupMemberActivity", result);
                    MemberBean memberBean = JsonUtil.parseJsonToBean(result, MemberBean.class);
                    List<MemberBean.ResultBean.ListBean> mList = memberBean.getResult().getList();
                    // Refreshed from every response, so the load-more bound follows the server's
                    // latest count.
                    pageMax = memberBean.getResult().getPages();
                    // New members are appended rather than replacing the list, and
                    // notifyDataSetChanged redraws all rows.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();

                    // Guarded in case the bound view field has already been cleared when the
                    // response arrives.
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("requestData", "onError " + e);
                // This refers to the field, not the parameter: it undoes the load-more increment,
                // never going below 1, so the next load-more asks for the same page again.
                if (FansActivity.this.page > 1) {
                    FansActivity.this.page--;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                Toast.makeText(FansActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
