/*
 * Shows every group on the server in a pull-to-refresh list, ten a page, and lets a logged-in user
 * join a group from its row. initView reads the cached login token and then wires the refresh
 * listeners and the recycler view. Pull-down and load-more both go through requestData, which
 * shares page, pageMax and isRefresh with the listeners: a refresh marks the list to be replaced,
 * a load-more moves page forward, and a failed later page steps it back. A row tap opens the group
 * page, and the row's button calls joinGroup.
 */
package life.dubai.com.mylife.ui.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.GroupActivity;
import life.dubai.com.mylife.ui.adapter.AllGroupAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 全部小组: every group, ten a page. A row opens the group; its button joins it (logged in only).
 */
public class AllGroupFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * A new adapter is made on each view build, but always over the same list, so rows already
     * loaded reappear on a rebuilt view.
     */
    private AllGroupAdapter adapter;
    private ArrayList<MyGroupBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * The last page asked for. Load-more asks for page + 1, and the callbacks step it back on
     * failure so the next try asks for the same page.
     */
    private int page = 1;
    /**
     * The page count from the last good reply. It is 0 until a reply arrives, so a load-more
     * before then only shows the no-more toast (1 >= 0).
     */
    private int pageMax;
    /**
     * Set by a pull-down so the next good reply replaces the list instead of appending to it. It
     * is cleared by that reply or by an error.
     */
    private boolean isRefresh = false;
    /**
     * This field outlives view rebuilds, so page 1 is fetched once per fragment instance.
     */
    private boolean isFirstRequestData = true;
    /**
     * Read only in initView, with an empty string meaning logged out. A login made later is seen
     * only after the view is built again.
     */
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        initPullToRefresh();
        initRecyclerView();
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // page is reset here so that a load-more after the refresh counts on from 1.
                page = 1;
                requestData(1);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3 and page 3 the toast shows, and the footer is closed
                // here because no request will close it.
                if (page >= pageMax) {
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    requestData(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Only the first view build fetches page 1. Later builds show what list already holds.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllGroupAdapter(R.layout.item_all_group, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given by the adapter indexes list directly, since the adapter was
                // built over this same list.
                MyGroupBean.ResultBean.ListBean listBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("typeName", listBean.getTypeName());
                // isJoin passes on the row's joined flag exactly as the server sent it.
                bundle.putInt("isJoin", listBean.getIsJoin());
                bundle.putInt("groupId", listBean.getId());
                bundle.putString("content", listBean.getContent());
                bundle.putString("bgImg", listBean.getBgImg());
                openActivity(GroupActivity.class, bundle);
            }
        });
        // The adapter wires the join button only on groups not joined yet.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty token counts as logged out, and no request is sent.
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录~");
                } else {
                    joinGroup(position, view);
                }
            }
        });
    }

    /**
     * Sends the group's id to the join endpoint, with the token in the path. On success only the
     * tapped button's background changes to the joined image. The row's isJoin is left as it was,
     * so a rebuilt row shows whatever the server's next list reply says.
     */
    private void joinGroup(int position, final View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", list.get(position).getId());
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/addMember/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("加入失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("joinGroup", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Success needs both code 200 and msg "ok". Any other reply shows the server's
                // result text as the toast.
                if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                    ToastUtil.showToast("加入成功");
                    view.setBackgroundResource(R.drawable.groups_join_after);
                } else {
                    ToastUtil.showToast(netBean.getResult());
                }
            }
        });
    }

    /**
     * Fetches one page and either replaces list or extends it. The argument keeps the requested
     * page apart from the field of the same name, so the callbacks can set the field back to page
     * − 1. Example: a load-more from page 2 sets the field to 3 and asks for 3; if that fails, the
     * field goes back to 2.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        // The token goes into the query only when one is stored.
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/getAll/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (page > 1) {
                    AllGroupFragment.this.page = page - 1;
                }
                // An error also cancels a pending refresh, so the old rows stay in place.
                isRefresh = false;
                finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("AllGroupFragment", result);
                MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                // A reply without code 200 or without a result only rolls the page back. Both
                // spinners are closed either way.
                if (myGroupBean.getCode() == 200 && myGroupBean.getResult() != null) {
                    pageMax = myGroupBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // Rows are appended in server order, so after a refresh the list holds page 1
                    // only.
                    list.addAll(myGroupBean.getResult().getList());
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    AllGroupFragment.this.page = page - 1;
                }
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // The null check covers a reply that arrives after the binding field has been cleared.
        // Both spinners are closed because the callback does not know which one started the
        // request.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
