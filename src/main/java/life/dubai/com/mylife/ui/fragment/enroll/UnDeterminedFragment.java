/*
 * Lists the applicants that showUsers returns with type 0 for the productId argument, and lets the
 * owner choose one of them. A tick in a row arrives as a "check_ok" broadcast. checkReceiver then
 * asks for confirmation, and selectUser sends the choice to addRecord with the cached token. The
 * list is read again after a network failure and after a success. A success also sends
 * "update_num" so other screens read their lists again. The receiver is registered in initView and
 * unregistered in onDestroyView.
 */
package life.dubai.com.mylife.ui.fragment.enroll;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.ui.adapter.UnDeterminedAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 待通过: the applicants of the owner's give-away (argument productId) not chosen yet. Ticking one
 * and confirming chooses that user; a row opens the user's profile.
 */
public class UnDeterminedFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private UnDeterminedAdapter adapter;
    /**
     * The adapter holds this same list, and it is only cleared and refilled, never reassigned.
     */
    private ArrayList<EnrollUserBean.ResultBean.ListBean> list = new ArrayList<>();
    private int productId;
    /**
     * Read once per view, so a login that happens after the view is built is not seen here.
     */
    private String localToken;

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
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // Paired with unregisterReceiver in onDestroyView, which runs once per view.
        registerBroadcast();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UnDeterminedAdapter(list);
        recyclerView.setAdapter(adapter);
        // The adapter calls this without a null check, so it is set before any row shows.
        adapter.setOnItemClickListener(new UnDeterminedAdapter.OnItemClickListener<ArrayList<EnrollUserBean.ResultBean.ListBean>>() {
            @Override
            public void onItemClick(int position, ArrayList<EnrollUserBean.ResultBean.ListBean> data) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", data.get(position).getId());
                openActivity(UserInfoActivity.class, bundle);
            }
        });
        requestData();
    }

    /**
     * Ticking a row's box makes UnDeterminedAdapter broadcast "check_ok" with that user's id.
     */
    private BroadcastReceiver checkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 if the broadcast carries no usersBuyer extra.
            final int usersBuyer = intent.getIntExtra("usersBuyer", 0);
            // Nothing is sent until the owner confirms, and cancelling only closes the dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle("确定选择TA吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectUser(usersBuyer);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    };

    /**
     * The receiver is registered on the activity, so ticks are heard for as long as it stays
     * registered.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("check_ok");
        getActivity().registerReceiver(checkReceiver, filter);
    }

    /**
     * On success the user leaves this list, and "update_num" tells the other tab (AdoptFragment)
     * and EnrollDetailActivity.
     */
    private void selectUser(int usersBuyer) {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("usersBuyer", usersBuyer);
        // productId and the chosen user's id go as parameters, and the token goes at the end of
        // the path.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/addRecord/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("选择失败");
                // Read again after a failure, so the rows match the server again.
                requestData();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("selectUser", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (netBean.getCode() == 200) {
                    ToastUtil.showToast("选择成功");
                    // This reread drops the chosen user, who is no longer among the type-0
                    // applicants.
                    requestData();
                    if (getActivity() != null) {
                        // Checked because the reply may arrive after the fragment has left its
                        // activity.
                        getActivity().sendBroadcast(new Intent("update_num"));
                    }
                } else {
                    // Otherwise the server's result text is shown as a toast, and the list is not
                    // read again.
                    ToastUtil.showToast(netBean.getResult());
                }
            }
        });
    }

    /**
     * type 0: the applicants not chosen.
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("type", 0);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/showUsers/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed read only stops the spinner.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("UnDeterminedFragment", result);
                EnrollUserBean enrollUserBean = JsonUtil.parseJsonToBean(result, EnrollUserBean.class);
                if (enrollUserBean.getCode() == 200 && enrollUserBean.getResult() != null) {
                    // Cleared before adding, so each read replaces the rows rather than appending
                    // to them.
                    list.clear();
                    list.addAll(enrollUserBean.getResult().getList());
                    adapter.notifyDataSetChanged();
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(checkReceiver);
    }

    @Override
    public void onClick(View v) {

    }
}
