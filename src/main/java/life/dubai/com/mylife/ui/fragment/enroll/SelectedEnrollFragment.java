/*
 * Lists the users that showUsers returns with type 1 for the productId argument, and opens a
 * user's profile when a row is tapped. initView sets up the refresh layout, the list and the click
 * listener, then calls requestData. A pull also calls requestData. The fragment owns the list the
 * adapter shows: a successful reply replaces its contents in place and notifies the adapter.
 * requestData is protected so a subclass can read the list again, as AdoptFragment does when it
 * gets a broadcast.
 */
package life.dubai.com.mylife.ui.fragment.enroll;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EnrollUserBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.ui.adapter.AdpotAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

/**
 * 已选中: the applicants the owner has chosen for a give-away (argument productId), as anyone sees
 * them; a row opens the user's profile.
 */
public class SelectedEnrollFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private AdpotAdapter adapter;
    /**
     * The adapter holds this same list. The list is cleared and refilled here, never reassigned,
     * so the adapter always draws the current rows.
     */
    private ArrayList<EnrollUserBean.ResultBean.ListBean> list = new ArrayList<>();
    private int productId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("productId");
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AdpotAdapter(list);
        recyclerView.setAdapter(adapter);
        // The adapter calls this without a null check, so it is set before any row shows.
        adapter.setOnItemClickListener(new AdpotAdapter.OnItemClickListener<ArrayList<EnrollUserBean.ResultBean.ListBean>>() {
            @Override
            public void onItemClick(int position, ArrayList<EnrollUserBean.ResultBean.ListBean> data) {
                Bundle bundle = new Bundle();
                // position indexes the list the adapter hands back. The user's id goes to
                // UserInfoActivity as the userId extra.
                bundle.putInt("userId", data.get(position).getId());
                openActivity(UserInfoActivity.class, bundle);
            }
        });
        requestData();
    }

    /**
     * type 1: the applicants chosen.
     */
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("type", 1);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/showUsers/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed read only stops the spinner, and the rows already shown stay.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e(getClass().getSimpleName(), result);
                EnrollUserBean enrollUserBean = JsonUtil.parseJsonToBean(result, EnrollUserBean.class);
                // Any other code, or a missing result, keeps the old rows, but the spinner is
                // still stopped below.
                if (enrollUserBean.getCode() == 200 && enrollUserBean.getResult() != null) {
                    // The list is cleared first, so a repeat read from a pull or a broadcast
                    // replaces the rows instead of appending. For example, 3 rows followed by a
                    // reply of 2 leaves 2.
                    list.clear();
                    list.addAll(enrollUserBean.getResult().getList());
                    adapter.notifyDataSetChanged();
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
