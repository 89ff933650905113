/*
 * Lists one user's posts in a pull-to-refresh list, ten a page, and each post opens the article
 * detail page. The user id comes from the arguments and is sent with every page request, along
 * with the cached token when one is stored. requestData shares page, pageMax and isRefresh with
 * the refresh and load-more listeners. It replaces list on a refresh reply and appends to it
 * otherwise. Each row gets one of three layouts according to its picture field.
 */
package life.dubai.com.mylife.ui.fragment.userinfo;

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
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.DetailActivity2;
import life.dubai.com.mylife.ui.adapter.SayAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 说说: the posts of the profile's user (argument userId), ten a page; a post opens its page.
 */
public class ShuoShuoFragment extends BaseFragment {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private SayAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments, and is sent as it is.
     */
    private int userId;
    private int page = 1;
    /**
     * Stays 0 until a good reply arrives, so a load-more before then only shows the no-more toast.
     */
    private int pageMax;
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
            userId = bundle.getInt("userId");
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
                // Example: with pageMax 4 and page 4 the footer is closed here, because no request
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

    private void initRecyclerView() {
        // Only the first view build fetches page 1. Later builds reuse list.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is made on each build over the same list, so rows already loaded reappear.
        adapter = new SayAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly. No "from" key is put into the bundle here.
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", listBean.getWebUrl());
                bundle.putSerializable("listBean", listBean);
                openActivity(DetailActivity2.class, bundle);
            }
        });
    }

    /**
     * The callbacks read the page field, not this argument. An error during a refresh only clears
     * isRefresh and leaves page at 1. A failed load-more steps the field back, for example from 3
     * to 2. A reply without code 200 or without a result changes neither list nor page.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", 10);
        // The token goes into the query only when one is stored.
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/show/findshuoshuo/list/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                if (isRefresh) {
                    isRefresh = false;
                } else if (ShuoShuoFragment.this.page > 1) {
                    ShuoShuoFragment.this.page--;
                }
                finishRefresh();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("ShuoShuoFragment", result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                if (selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // SayAdapter's layouts: 1 one picture, 2 two pictures, 3 text only. A post
                    // without pictures may come with titleImg null or "".
                    for (SelfBean.ResultBean.ListBean listBean : mList) {
                        String titleImg = listBean.getTitleImg();
                        if (titleImg == null || "".equals(titleImg)) {
                            listBean.setItemType(3);
                        } else if (titleImg.split(",").length == 1) {
                            listBean.setItemType(1);
                        } else {
                            listBean.setItemType(2);
                        }
                    }
                    // The rows are appended after their item types are set, so the adapter draws
                    // each one with the right layout.
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // Skipped when the binding field has already been cleared. Both spinners are closed
        // because the callback does not track which one is running.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
