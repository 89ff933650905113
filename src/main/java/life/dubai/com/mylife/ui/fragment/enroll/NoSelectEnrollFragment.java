/*
 * Shows the users the showUsers endpoint returns with type 0 for the productId argument, read once
 * per view. initView reads the argument, builds the list and calls requestData. A successful reply
 * appends rows to the adapter and turns pull-to-refresh off. A network error shows a toast and
 * turns pulling on, so the user can try again. Each request keeps the adapter it was made for, so
 * a reply for an older view or an unbound view leaves the current widgets alone.
 */
package life.dubai.com.mylife.ui.fragment.enroll;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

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
import life.dubai.com.mylife.ui.adapter.NoSelectedEnrollAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

/**
 * 未选中: the applicants of a give-away (argument productId) not chosen, by pet name.
 */
public class NoSelectEnrollFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private NoSelectedEnrollAdapter adapter;
    private int productId;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        // Without arguments productId stays 0, and 0 is sent as the information parameter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("productId");
        }
        // The adapter can only add rows, so the list is read once per view; pulling is offered only after a failed read.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NoSelectedEnrollAdapter();
        recyclerView.setAdapter(adapter);
        requestData();
    }

    /**
     * type 0: the applicants not chosen.
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("information", productId);
        params.put("type", 0);
        // Captured so a late reply can tell whether its view is still current: a rebuilt view gets
        // a new adapter, and unbinding sets smartRefresh to null.
        final NoSelectedEnrollAdapter viewAdapter = adapter;
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/showUsers/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("NoSelectEnrollFragment", String.valueOf(e));
                // The reply is stale if the view was rebuilt or unbound, or the fragment has left
                // its activity. In that case no toast is shown and no widget is changed.
                if (viewAdapter != adapter || smartRefresh == null || getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误，请下拉重试", Toast.LENGTH_SHORT).show();
                smartRefresh.finishRefresh();
                // Pulling is the only retry, since requestData runs by itself only once per view.
                smartRefresh.setEnableRefresh(true);
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("NoSelectEnrollFragment", result);
                if (viewAdapter == adapter && smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
                // A code other than 200 or a missing result adds no rows and leaves pulling as it
                // was. Pulling stays off after the first read and stays on after an earlier error.
                EnrollUserBean enrollUserBean = JsonUtil.parseJsonToBean(result, EnrollUserBean.class);
                if (enrollUserBean.getCode() == 200 && enrollUserBean.getResult() != null) {
                    // The rows go into a fresh ArrayList, so the adapter gets its own list rather
                    // than the bean's.
                    viewAdapter.addDatas(new ArrayList<>(enrollUserBean.getResult().getList()));
                    if (viewAdapter == adapter && smartRefresh != null) {
                        // Pulling is turned off again once rows are in, because a second read
                        // would append the same users a second time.
                        smartRefresh.setEnableRefresh(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
