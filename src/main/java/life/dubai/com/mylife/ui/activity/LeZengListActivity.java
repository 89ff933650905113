/*
 * Shows a paged, pull-to-refresh list of items for one third-level type id passed in the launching
 * intent, and lets a logged-in user praise an item. initView reads the intent extras and the
 * cached token, then sets up the toolbar, the refresh listeners and the RecyclerView, which issues
 * the first request for page 1. requestData fetches ten items per page, tags each item with an
 * itemType, appends the items to the shared list and notifies the adapter. A pull-down sets
 * isRefresh so that the next successful response replaces the list. A load-more advances page
 * until it reaches pageMax, and a failed load-more rolls page back.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class LeZengListActivity extends BaseActivity {

    /**
     * These fields have no private modifier because the binder assigns them directly during bind.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    private AllListAdapter adapter;
    /**
     * Set by a pull-down and consumed by the next successful response, which clears the list. A
     * failed response also resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * The highest page number requested through load-more. The initial request and refreshes
     * always ask for page 1.
     */
    private int page = 1;
    private boolean isFirstRequestData = true;
    /**
     * The list handed to the adapter. Responses append to it, and click handlers index into it by
     * adapter position.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Read from the cache once in initView. An empty string means the user is not logged in.
     */
    private String localToken;
    /**
     * The id of the item whose praise area was tapped last. It is set just before playPraise,
     * which sends it.
     */
    private int productId;
    /**
     * The total page count reported by the most recent successful response. It is 0 until then, so
     * a load-more before the first response finds page >= pageMax and shows the no-more toast.
     */
    private int pageMax;
    private int threeTypeId;
    private String threeTypeName;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null here. getInt returns 0 when the key is missing.
        threeTypeId = getIntent().getExtras().getInt("threeTypeId");
        threeTypeName = getIntent().getExtras().getString("threeTypeName");
        localToken = CacheUtil.getString(this, "localToken", "");
        // The extras must be read first because initToolBar puts threeTypeName into the title.
        initToolBar();
        initPullToRefresh();
        initRecyclerView();
    }

    //下拉刷新
    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                isRefresh = true;
                // A refresh always requests page 1. The page field is reset only when that
                // response succeeds.
                requestData(1);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // For example, with pageMax 3 and page 3, the toast is shown and the footer stops.
                // With page 2, page becomes 3 and page 3 is requested.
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
        // The request is asynchronous, and its success callback calls
        // adapter.notifyDataSetChanged. The adapter is assigned a few lines below.
        requestData(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new AllListAdapter(list);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list != null) {
                    SelfBean.ResultBean.ListBean listBean = list.get(position);
                    openGiveDetailActivity(listBean.getWebUrl2(), listBean);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    // Only the praise area inside a row is handled; taps on any other child view
                    // fall through.
                    case R.id.ll_praise_info:
                        LogUtil.e("icon_praise", "点击了");
                        // Without a token, the praise request is not sent and the user is asked to
                        // log in.
                        if (localToken == null || "".equals(localToken)) {
                            ToastUtil.showToast("请先登录");
                        } else {
                            productId = list.get(position).getId();
                            playPraise(view, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posts the item id and the token. A 200 response with msg "Y" marks the item as praised
     * (status 1). Any other msg marks it as not praised (status 0). In both cases the praise count
     * is taken from the result. A 406 asks the user to log in, and other codes change nothing.
     */
    private void playPraise(final View view, final int position) {
        LogUtil.e("playPraise", "playPraise");
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .add("token", localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (intBean.getCode() == 200) {
                    if ("Y".equals(intBean.getMsg())) {
                        list.get(position).setStatus(1);
                        list.get(position).setPraiseNum(intBean.getResult());
                        adapter.notifyDataSetChanged();
                        // Removes the click listener from the tapped child view once the praise is
                        // confirmed.
                        view.setOnClickListener(null);
                    } else {
                        list.get(position).setStatus(0);
                        list.get(position).setPraiseNum(intBean.getResult());
                        adapter.notifyDataSetChanged();
                    }
                } else if (intBean.getCode() == 406) {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    /**
     * The parameter page shadows the field, so the callbacks write to the field through
     * LeZengListActivity.this.page.
     */
    private void requestData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        // The token is sent only when one is cached, so anonymous requests leave it out.
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);

        }
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/threeType/" + threeTypeId, params,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // This undoes the increment made by load-more. If page 3 fails, the field
                        // goes back to 2, so the next load-more asks for page 3 again. A failed
                        // page-1 request leaves the field unchanged.
                        if (page > 1) {
                            LeZengListActivity.this.page = page - 1;
                        }
                        isRefresh = false;
                        // unbind sets smartRefresh to null, so the refresh and load-more
                        // animations are finished only while the view is still bound.
                        if (smartRefresh != null) {
                            smartRefresh.finishLoadmore();
                            smartRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        LogUtil.e("cccccccccccc", result);
                        if (result != null) {
                            SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                            List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                            // pageMax is overwritten by every response, including load-more
                            // responses.
                            pageMax = selfBean.getResult().getPages();
                            // Clearing before appending makes a refresh replace the content.
                            // Resetting page to 1 makes the next load-more ask for page 2.
                            if (isRefresh) {
                                list.clear();
                                isRefresh = false;
                                LeZengListActivity.this.page = 1;
                            }
                            for (int i = 0; i < mList.size(); i++) {
                                SelfBean.ResultBean.ListBean listBean = mList.get(i);
                                String titleImg = listBean.getTitleImg();
                                // Items with a non-empty title image get itemType 1, and all
                                // others get itemType 2.
                                if (titleImg != null && !"".equals(titleImg)) {
                                    LogUtil.e("requestData", "3");
                                    listBean.setItemType(1);
                                    LogUtil.e("requestData", listBean.getItemType() + "..." + i);
                                } else {
                                    LogUtil.e("requestData", "2");
                                    listBean.setItemType(2);
                                }
                            }
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                            LogUtil.e("requestData", (smartRefresh == null) + "//");
                            if (smartRefresh != null) {
                                LogUtil.e("requestData", "smartRefresh");
                                smartRefresh.finishLoadmore();
                                smartRefresh.finishRefresh();
                            }
                        }
                    }

                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hides the default action bar title and shows the up arrow, which closes the screen. The
     * centred title view shows the type name from the intent.
     */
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
        LogUtil.e("initToolBar", threeTypeName);
        title.setText(threeTypeName);
    }
}
