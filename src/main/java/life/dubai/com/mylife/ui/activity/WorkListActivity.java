/*
 * Shows a pageable, pull-to-refresh list of items for a category passed in the launching intent.
 * Startup has two steps: the second-level id from the intent goes to a type lookup, and only when
 * that returns a first entry are its id and name stored and the toolbar and list set up, which
 * sends the first page request. requestData appends each page to the shared list and refreshes the
 * adapter, while isRefresh, page and pageMax tie pull-down reloads to load-more. Tapping a row
 * opens its web detail, and tapping the praise icon posts a praise toggle and updates that row
 * from the reply.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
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
import life.dubai.com.mylife.bean.ThreeQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.WorkListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class WorkListActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set by a pull-down refresh and consumed by the next successful page reply, which then clears
     * list before appending, so the reload replaces the old rows.
     */
    private boolean isRefresh = false;
    /**
     * Last page number requested: load-more raises it, a failed load above page 1 steps it back,
     * and a refresh resets it to 1.
     */
    private int page = 1;
    private boolean isFirstRequestData = true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private String typeName;
    /**
     * Total page count from the latest reply. It stays 0 until one arrives, so an early load-more
     * sees 1 >= 0 and only shows the no-more toast.
     */
    private int pageMax;
    private WorkListAdapter adapter;
    /**
     * Third-level type id stored by getThreeId; it is the last path segment of every requestData
     * URL.
     */
    private int id;
    private String localToken;
    /**
     * Id of the row whose praise icon was last tapped, read by playPraise when it builds its form.
     */
    private int productId;

    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {
        // The list and the toolbar both wait for getThreeId to answer, but localToken and the
        // refresh listeners are set here straight away.
        Bundle extras = getIntent().getExtras();
        Integer twoTypeId = extras.getInt("listId");
        LogUtil.e("twoTypeId", twoTypeId + "");
        if (twoTypeId != null) {
            getThreeId(twoTypeId);
        }
        localToken = CacheUtil.getString(this, "localToken", "");
        initPullToRefresh();

    }

    private void getThreeId(int twoTypeId) {
        final String url = "http://203.0.113.1:8080/type/three/" + twoTypeId;
        MyOkHttpClient.getInstance().asyncGet(url, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络错误");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("getThreeId", result);
                if (result != null) {
                    ThreeQueryBean threeQueryBean = JsonUtil.parseJsonToBean(result, ThreeQueryBean.class);
                    // An empty or missing result leaves id unset and skips the toolbar and list
                    // setup, so no adapter exists and a pull-down refresh just closes.
                    if (threeQueryBean.getResult() == null || threeQueryBean.getResult().isEmpty()) {
                        return;
                    }
                    // Only the first entry is used: its id drives the list request and its name
                    // becomes the toolbar title.
                    id = threeQueryBean.getResult().get(0).getId();
                    typeName = threeQueryBean.getResult().get(0).getTypeName();
                    LogUtil.e("getThreeId", id + "...." + typeName);
                    // initToolBar needs typeName and initRecyclerView sends the first request with
                    // id, so both must follow these assignments.
                    initToolBar();
                    initRecyclerView();
                }
            }
        });
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Until getThreeId has built the adapter there is nothing to reload, so the
                // gesture is closed at once.
                if (adapter == null) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // isRefresh is raised before the request so that its reply clears the old rows
                // instead of appending to them.
                isRefresh = true;
                requestData(1);
                page = 1;
                smartRefresh.finishRefresh();
                refreshlayout.finishRefresh(3000);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3, page 2 becomes 3 and page 3 is requested; on the next
                // pull 3 >= 3, so only the toast shows and the footer closes.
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
        // Ensures the initial page-1 request is sent only once even if this setup runs again.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        //滑动效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given this same list; later code changes rows through list and then calls
        // notifyDataSetChanged rather than handing over new data.
        adapter = new WorkListAdapter(list);
        recyclerView.setAdapter(adapter);

        /*条目点击事件*/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (list != null && !"".equals(list)) {
                    SelfBean.ResultBean.ListBean listBean = list.get(position);
                    String webUrlItem = listBean.getWebUrl();
                    openDetailActivity(webUrlItem, listBean);
                }
            }
        });
        //点赞功能：子控件点击交给BaseQuickAdapter处理
        adapter.setOnItemChildClickListener(new MyOnItemChildClickListener());
    }


    /**
     * Sends the tapped row's id from productId and the token as a form. A reply with code 200
     * carries the new state in msg and the new count in result: "Y" marks the row at position as
     * praised (status 1), any other msg as not praised (status 0). Code 406 shows the login
     * prompt, while other codes and network errors change nothing.
     */
    private void playPraise(View view, final int position) {
        LogUtil.e("playPraise", "playPraise");

        //构造表单
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .add("token", localToken)
                .build();

        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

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
     * Fetches one page of ten items for the current id, and adds the token as a query parameter
     * only when one is stored. The page argument is captured so that a failed request can roll the
     * shared page field back.
     */
    private void requestData(final int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        LogUtil.e("requestData", id + "~");
        String url = "http://203.0.113.1:8080/informationall/find1/" + id;
        MyOkHttpClient.getInstance().asyncGet(url, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Example: load-more raised page to 3 and the request failed, so page returns to 2
                // and the next pull asks for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    WorkListActivity.this.page = page - 1;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("onSuccess", result);
                if (result != null) {
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    // pageMax is taken from every reply, so the load-more limit follows the
                    // server's current page count.
                    pageMax = selfBean.getResult().getPages();
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;

                    }
                    for (int i = 0; i < mList.size(); i++) {

                        SelfBean.ResultBean.ListBean listBean = mList.get(i);
                        String titleImg = listBean.getTitleImg();
                        // Rows with no title image, null or empty, get item type 2 and all others
                        // get type 1; the type is set before the rows are added to list.
                        if (titleImg == null || "".equals(titleImg)) {
                            LogUtil.e("requestData", "2");
                            listBean.setItemType(2);
                        } else {
                            LogUtil.e("requestData", "3");
                            listBean.setItemType(1);
                            LogUtil.e("requestData", listBean.getItemType() + "..." + i);
                        }
                    }

                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    LogUtil.e("requestData", (smartRefresh == null) + "//");
                    if (smartRefresh != null) {
                        LogUtil.e("requestData", "smartRefresh");
                        smartRefresh.finishLoadmore();
                    }
                }

            }
        });
    }

    /**
     * Acts only on taps on the praise icon inside a row. Without a stored token it shows the login
     * prompt and sends nothing. Otherwise the row's id is put into productId before playPraise
     * runs, because playPraise reads that field.
     */
    class MyOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.icon_praise:
                    LogUtil.e("icon_praise", "点击了");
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
    }

    /**
     * Uses the toolbar as the action bar with its own title hidden, so typeName appears only
     * through the separate title view. The up arrow closes the activity.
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
        LogUtil.e("initToolBar", typeName);
        title.setText(typeName);
    }

    @Override
    public void onClick(View v) {

    }
}
