/*
 * Shows the members of one group, whose id comes from the launching intent's extras. The group
 * leader's avatar and name are fetched once into a header view. Members are fetched ten per page
 * and appended to a list that backs the RecyclerView adapter. initView sets up, in order, the
 * toolbar, the leader header, the load-more listener and the list, and the list setup requests
 * page 1. The load-more listener and the request callback share page and pageMax. Tapping a member
 * row or the leader header opens UserInfoActivity with that user's id and pet name.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import life.dubai.com.mylife.bean.LeaderBean;
import life.dubai.com.mylife.bean.MemberBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllMemberAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class AllGroupMemberActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.leader_head)
    ImageView leaderHead;
    @Bind(R.id.leader_name)
    TextView leaderName;
    @Bind(R.id.leader_view)
    RelativeLayout leaderView;
    @Bind(R.id.leader_group_leader)
    TextView groupLeader;
    private AllMemberAdapter adapter;
    private boolean isRefresh = false;
    /**
     * The last page requested, starting at 1. Load-more advances it, and a failed request steps it
     * back.
     */
    private int page = 1;
    /**
     * Makes sure initRecyclerView asks for page 1 only the first time it runs.
     */
    private boolean isFirstRequestData = true;
    /**
     * Rows shown by the adapter. Responses append to this list, and item clicks read from it by
     * position.
     */
    private ArrayList<MemberBean.ResultBean.ListBean> list = new ArrayList<>();
    private int groupId;
    private String localToken;
    /**
     * The page count from the latest member response. It stays 0 until the first response, so a
     * load-more before then takes the no-more branch, because page 1 >= 0.
     */
    private int pageMax;
    /**
     * Stays null until the leader request succeeds, and onClick ignores taps on the header until
     * then.
     */
    private LeaderBean.ResultBean leaderResultBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_all_member;
    }

    @Override
    protected void initView() {
        // getExtras() is used without a null check, so the activity must be started with extras.
        // getInt gives 0 if groupId is absent.
        groupId = getIntent().getExtras().getInt("groupId");
        localToken = CacheUtil.getString(this, "localToken", "");
        initToolBar();
        initLeaderView();
        initPullToRefresh();
        initRecyclerView();
        leaderView.setOnClickListener(this);
    }

    private void initLeaderView() {
        LogUtil.e("initLeaderView", groupId + "//");
        groupLeader.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", groupId);
        // The leader header is requested only once. onError is empty, so a failure leaves the
        // header blank and the field null.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/member/findGroupLeader", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("leader", result);
                    LeaderBean leaderBean = JsonUtil.parseJsonToBean(result, LeaderBean.class);
                    // Saved in a field so that onClick can open the leader's profile later.
                    leaderResultBean = leaderBean.getResult();
                    Glide.with(AllGroupMemberActivity.this)
                            .load(leaderResultBean.getHeadImg())
                            .into(leaderHead);
                    leaderName.setText(leaderResultBean.getPetName());
                }

            }
        });
    }

    private void initRecyclerView() {
        // Asks for page 1 before the adapter below is built. The response fills list and notifies
        // the adapter.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // list is handed to the adapter, and responses show new rows by adding to list and calling
        // notifyDataSetChanged.
        adapter = new AllMemberAdapter(R.layout.item_group_member, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, so each row has to match the list entry at the
                // same index.
                MemberBean.ResultBean.ListBean listBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("userId", listBean.getId());
                bundle.putString("petName", listBean.getPetName());
                openActivity(UserInfoActivity.class, bundle);
            }
        });
    }

    private void initPullToRefresh() {
        // Pull-down refresh is turned off here, so nothing on this screen clears list. It only
        // grows through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pageMax 3, a load-more after page 3 shows the no-more toast
                // and closes the footer without a request.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // page goes up before the request so that onError can step it back and the
                    // same page is asked for again next time.
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });
    }

    /**
     * The parameter hides the page field, so the callback reaches the field through
     * AllGroupMemberActivity.this.page.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", groupId);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/member/findUserByGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the increment made in onLoadmore, but never takes page below 1.
                if (AllGroupMemberActivity.this.page > 1) {
                    AllGroupMemberActivity.this.page--;
                }
                // smartRefresh is null after unbind, so the footer is closed only while the views
                // are still bound.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("AllGroupMemberActivity", result);
                    MemberBean memberBean = JsonUtil.parseJsonToBean(result, MemberBean.class);
                    List<MemberBean.ResultBean.ListBean> mList = memberBean.getResult().getList();
                    // Every successful response updates pageMax.
                    pageMax = memberBean.getResult().getPages();
                    // New members are appended without clearing first, because this screen never
                    // reloads from page 1.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }
            }
        });
    }

    private void initToolBar() {
        // The toolbar takes the place of the action bar with its built-in title hidden. The title
        // TextView shows the label, and the up arrow finishes the activity.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("全部成员");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leader_view:
                // Taps made before the leader response arrives do nothing.
                if (leaderResultBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", leaderResultBean.getId());
                    bundle.putString("petName", leaderResultBean.getPetName());
                    openActivity(UserInfoActivity.class, bundle);
                }
                break;


            default:
                break;
        }
    }
}
