/*
 * Lets a user search groups by keyword in pages, join a group from the results, or open group
 * creation. Tapping search resets page to 1 and calls searchGroup. That sends the keyword, page
 * number, page size 10 and the token to the server, and the success callback replaces or extends
 * the list shown by AllGroupAdapter and records the total page count. Pulling up to load more
 * increments page until it reaches pageMax. Tapping a row opens GroupActivity with that group's
 * details, and tapping a child view joins the group when a token is stored.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllGroupAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SearchGroupActivity extends BaseActivity {


    @Bind(R.id.input_search_group)
    EditText inputSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.btn_search)
    TextView btn_search;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.create_group)
    TextView createGroup;
    /**
     * Current page of the search. On page 1 the success callback clears old results before adding
     * new ones. A new search sets it back to 1, load-more raises it, and a failed request lowers
     * it.
     */
    private int page = 1;
    private String localToken;
    private AllGroupAdapter adapter;
    /**
     * Backing list handed to AllGroupAdapter. It is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<MyGroupBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Total page count from the last successful response. It starts at 0, so a load-more before
     * any result finds page 1 >= 0 and only shows the no-more toast.
     */
    private int pageMax;


    @Override
    protected int initLayout() {
        return R.layout.activity_search_group;
    }


    @Override
    protected void initView() {
        // An empty string when no token is stored, which the child-click handler treats as not
        // logged in.
        localToken = CacheUtil.getString(this, "localToken", "");
        initPullToRefresh();
        initRecyclerView();
        btn_search.setOnClickListener(this);
        createGroup.setOnClickListener(this);
    }


    private void initPullToRefresh() {
        //设置可以加载不可以刷新
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3, two successive pulls fetch pages 2 and 3; at page 3 the
                // next pull only toasts and ends the loading footer.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // The page is advanced before the request because searchGroup reads it; the
                    // error callback steps it back if the request fails.
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    searchGroup();
                }

            }
        });

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllGroupAdapter(R.layout.item_all_group, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到群聊界面
                if (list != null && list.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeName", list.get(position).getTypeName());
                    bundle.putInt("isJoin", list.get(position).getIsJoin());
                    bundle.putInt("groupId", list.get(position).getId());
                    bundle.putString("content", list.get(position).getContent());
                    bundle.putString("bgImg", list.get(position).getBgImg());
                    openActivity(GroupActivity.class, bundle);
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Joining needs the token because it is appended to the join URL path.
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录~");
                } else {
                    JoinGroup(position, view);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                //搜索群聊
                //先隐藏软键盘
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard by using the window token of the decor view before the
                // new search runs.
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                // A fresh search always starts from page 1, so the success callback discards
                // earlier results.
                page = 1;
                searchGroup();
                break;

            case R.id.create_group:
                //创建群聊界面
                openActivity(CreateGroupActivity.class);
                break;

        }
    }


    private void JoinGroup(final int position, final View view) {
        LogUtil.e("JoinGroup", list.get(position).getId() + "...");
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", list.get(position).getId());
        // The token goes into the URL path and the group id goes into params. The tapped child
        // view is kept for the success callback.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/addMember/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("加入失败，请检查网络");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("JoinGroup", result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // Success needs both code 200 and message "ok". Otherwise the server's result
                    // text is shown as the toast.
                    if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                        ToastUtil.showToast("加入成功");
                        // Only the tapped child view gets the joined background.
                        view.setBackgroundResource(R.drawable.groups_join_after);
                    } else {
                        ToastUtil.showToast(netBean.getResult());
                    }
                }
            }
        });
    }


    /**
     * 搜索群聊
     */
    private void searchGroup() {
        String keyWord = inputSearch.getText().toString().trim();
        // An empty or whitespace-only keyword sends no request. It clears the results, resets page
        // to 1, and ends any load-more in progress, for example when the user pulls up after
        // clearing the field.
        if ("".equals(keyWord)) {
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            if (smartRefresh != null) {
                smartRefresh.finishLoadmore();
            }
            ToastUtil.showToast("请输入要搜索的内容");
        } else {
            LogUtil.e("searchGroup_name", keyWord);
            Map<String, Object> params = new HashMap<>();
            if (localToken != null && localToken != null) {
                params.put("token", localToken);
            }
            // Each request asks for 10 items of the current page. The same fixed difference value
            // is sent with every search.
            params.put("pageNum", page);
            params.put("pageSize", 10);
            if (!("".equals(keyWord)) && keyWord != null) {
                params.put("name", keyWord);
            }
            params.put("difference", "小组");

            MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/findXiaozu", params, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    // Undoes the increment made by load-more, so a later pull requests the failed
                    // page again. Page is never taken below 1.
                    if (page > 1) {
                        page--;
                    }
                    if (smartRefresh != null) {
                        smartRefresh.finishLoadmore();
                    }
                    ToastUtil.showToast("网络异常，请稍后重试");
                }

                @Override
                public void onSuccess(Request request, String result) throws Exception {
                    LogUtil.e("searchGroup", result);
                    if (result != null) {
                        MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                        List<MyGroupBean.ResultBean.ListBean> myList = myGroupBean.getResult().getList();
                        // Refreshed on every successful response, this value bounds the next
                        // load-more check.
                        pageMax = myGroupBean.getResult().getPages();
                        // Page 1 replaces old results and later pages append. Example: a search
                        // returns 10 items, then load-more of page 2 adds 4, giving 14.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(myList);
                        adapter.notifyDataSetChanged();
                        // The create-group button appears only when the combined list is still
                        // empty after a response.
                        if (list.size() == 0) {
                            createGroup.setVisibility(View.VISIBLE);
                        } else {
                            createGroup.setVisibility(View.GONE);
                        }
                        if (smartRefresh != null) {
                            LogUtil.e("requestData", "smartRefresh");
                            // Ends the load-more footer that was started by the pull.
                            smartRefresh.finishLoadmore();
                        }
                    }
                }
            });
        }

    }


}
