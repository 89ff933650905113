/*
 * Lists the articles of one Maslow level in a pull-to-refresh list, ten a page. A logged-in user
 * can like or unlike an article, and any user can open an article's detail page. The class also
 * serves as a base: subclasses override listUrl, putListParams and openFrom to list other articles
 * with the same paging, row layouts and like handling. requestData shares page, pageMax and
 * isRefresh with the refresh and load-more listeners. The shared list outlives view rebuilds.
 */
package life.dubai.com.mylife.ui.fragment.maslow;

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
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.DetailActivity2;
import life.dubai.com.mylife.ui.adapter.AllListAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 全部: every article of one Maslow level (argument oneTypeId), ten a page; like one or open it.
 */
public class AllFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Protected so that subclasses can add header views to it. It is replaced on every view build.
     */
    protected AllListAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int oneTypeId;
    private int page = 1;
    /**
     * Stays 0 until the first good reply, so an early load-more only shows the no-more toast.
     */
    private int pageMax;
    /**
     * Set by a pull-down so the next good reply clears list first. An error clears the flag, which
     * keeps the old rows.
     */
    private boolean isRefresh = false;
    private boolean isFirstRequestData = true;
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            oneTypeId = bundle.getInt("oneTypeId");
        }
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        initPullToRefresh();
        initRecyclerView();
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // page is reset here so that later load-mores count on from 1.
                page = 1;
                requestData(1);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 2 and page 2 the footer is closed here, because no request
                // will close it.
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

    /**
     * The list outlives the view: a rebuilt view shows the pages already read, and page 1 is asked
     * once per fragment.
     */
    private void initRecyclerView() {
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AllListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", listBean.getWebUrl());
                bundle.putSerializable("listBean", listBean);
                // openFrom is null in this class. Subclasses pass their own marker to the detail
                // page.
                bundle.putString("from", openFrom());
                openActivity(DetailActivity2.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like icon is handled here. Taps on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.icon_praise:
                        // A null or empty token counts as logged out, and no request is sent.
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录");
                        } else {
                            playPraise(position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The server toggles the like: msg "Y" means liked now, and result is the new count.
     */
    private void playPraise(final int position) {
        // The form carries the article id and the stored token. It is only built after the tap
        // handler has checked that the token is not empty.
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(list.get(position).getId()))
                .add("token", localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络异常");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (intBean.getCode() == 200) {
                    if ("Y".equals(intBean.getMsg())) {
                        // The row takes the server's state (1 liked, 0 not) and the server's count
                        // instead of flipping them locally.
                        list.get(position).setStatus(1);
                    } else {
                        list.get(position).setStatus(0);
                    }
                    list.get(position).setPraiseNum(intBean.getResult());
                    // notifyDataSetChanged redraws every row, including any header a subclass has
                    // added.
                    adapter.notifyDataSetChanged();
                } else if (intBean.getCode() == 406) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    /**
     * Puts in page, pageSize and, when present, the token. putListParams runs next, so a subclass
     * key with the same name replaces the one set here. The request then goes to listUrl(). On
     * failure a later page is rolled back to page − 1, as the callbacks below show.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        putListParams(params);
        MyOkHttpClient.getInstance().asyncGet(listUrl(), params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (page > 1) {
                    AllFragment.this.page = page - 1;
                }
                isRefresh = false;
                finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e(getClass().getSimpleName(), result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // A reply without code 200 or without a result only rolls the page back. The
                // spinners close either way.
                if (selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // Rows with a picture use the picture layout (1), the others the text one (2).
                    for (SelfBean.ResultBean.ListBean listBean : mList) {
                        String titleImg = listBean.getTitleImg();
                        if (titleImg == null || "".equals(titleImg)) {
                            listBean.setItemType(2);
                        } else {
                            listBean.setItemType(1);
                        }
                    }
                    // The new rows are appended after their item types are set, so the adapter
                    // picks the right layout when it redraws.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    AllFragment.this.page = page - 1;
                }
                finishRefresh();
            }
        });
    }

    /** Where the list's pages come from: the level's articles. */
    protected String listUrl() {
        // Subclasses replace this path. Here the level id ends it, and the id is 0 when no
        // arguments were given.
        return "http://203.0.113.10:8080/information/find/oneType/" + oneTypeId;
    }

    /** Query fields of the list's pages beside page, pageSize and token. */
    protected void putListParams(Map<String, Object> params) {
    }

    /** The "from" the opened article page gets. */
    protected String openFrom() {
        // null means no "from" value reaches the detail page.
        return null;
    }

    private void finishRefresh() {
        // Skipped when the binding field has already been cleared. Both spinners are closed
        // because the caller does not track which one is running.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
