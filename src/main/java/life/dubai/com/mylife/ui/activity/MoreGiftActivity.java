/*
 * Two independent requests fill one scrolling list. requestGifts fills a header with the total and
 * a four-column grid of gift kinds, and requestPresentors adds pages of givers below it. Pull to
 * refresh is turned off, so pages only grow, and a pull up asks for the next page until pageMax is
 * reached. The grid's list is cleared and refilled on each gifts reply, while the givers are only
 * ever appended.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GiftListBean;
import life.dubai.com.mylife.bean.GiftShowBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllGiftAdapter;
import life.dubai.com.mylife.ui.adapter.GiftListAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 礼物: every gift a user has received, with how many of each, and below it the users who gave
 * them, ranked by what they spent, a page at a time. Opened with the user's id (userId) and the
 * logged-in user's id (localId).
 */
public class MoreGiftActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private int userId;
    /**
     * Compared with userId only to choose the title. Both are zero when their extras are missing,
     * and in that case the own-gifts title shows.
     */
    private int localId;
    /**
     * The last page asked for; it starts at 1 to match the first requestPresentors call.
     */
    private int page = 1;
    /**
     * Page count from the last good givers reply. It is zero before that, so an early pull up
     * shows the no-more toast.
     */
    private int pageMax;
    /**
     * Header views, set in initRecyclerView before either request is sent; requestGifts's callback
     * writes to them.
     */
    private TextView giftTotal;
    private TextView giftHint;
    /**
     * Backs the header grid; each requestGifts reply clears and refills it.
     */
    private ArrayList<GiftShowBean.ResultBean.FindNumBean> giftList = new ArrayList<>();
    private AllGiftAdapter giftAdapter;
    /**
     * Backs the givers rows below the header; it is only ever appended to.
     */
    private ArrayList<GiftListBean.ResultBean.EveryPageBean> list = new ArrayList<>();
    private GiftListAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_more_gift;
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", 0);
        localId = getIntent().getIntExtra("localId", 0);
        initToolBar();
        initRecyclerView();
        initLoadMore();
        requestGifts();
        requestPresentors(1);
    }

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
        title.setText(userId == localId ? "我的礼物" : "TA的礼物");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        adapter = new GiftListAdapter(R.layout.item_more_gift_presentor, list);

        // The received gifts sit above the givers, as the list's header.
        View header = View.inflate(this, R.layout.view_more_gift_header, null);
        giftTotal = (TextView) header.findViewById(R.id.more_gift_total);
        giftHint = (TextView) header.findViewById(R.id.more_gift_hint);
        RecyclerView giftGrid = (RecyclerView) header.findViewById(R.id.more_gift_grid);
        // Four gift kinds per row.
        giftGrid.setLayoutManager(new GridLayoutManager(this, 4));
        giftAdapter = new AllGiftAdapter(R.layout.item_more_gift, giftList);
        giftGrid.setAdapter(giftAdapter);
        adapter.addHeaderView(header);

        recyclerView.setAdapter(adapter);
    }

    private void initLoadMore() {
        // Only load-more is live. With no refresh, nothing clears list, so each new page goes
        // after the ones before it.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page >= pageMax) {
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    requestPresentors(page);
                }
            }
        });
    }

    /**
     * Every kind of gift the user has received, with its count, and the total.
     */
    private void requestGifts() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // Errors are ignored here: the header keeps its inflated state, and the givers list loads
        // on its own regardless.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/gift/all", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("MoreGiftActivity", result);
                GiftShowBean giftShowBean = JsonUtil.parseJsonToBean(result, GiftShowBean.class);
                List<GiftShowBean.ResultBean> resultList = giftShowBean.getResult();
                // Only the first element of result is used, for both the total and the per-kind
                // counts. A missing or empty result leaves the header unchanged.
                if (resultList == null || resultList.size() == 0) {
                    return;
                }
                giftTotal.setText("礼物  (" + resultList.get(0).getTotal() + ")");
                List<GiftShowBean.ResultBean.FindNumBean> findNum = resultList.get(0).getFindNum();
                giftList.clear();
                if (findNum != null) {
                    giftList.addAll(findNum);
                }
                // The hint shows only when no gift kinds came back, for example when findNum is
                // null or empty.
                giftHint.setVisibility(giftList.size() > 0 ? View.GONE : View.VISIBLE);
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One page of the users who gave this user gifts, in rank order.
     */
    private void requestPresentors(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/uDetail/allPresentors", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // The page argument is final so this callback can read it. On failure the field is
                // set back by one: a failed page 3 leaves page at 2, so the next pull asks for 3
                // again. Page 1 is never set back.
                if (page > 1) {
                    MoreGiftActivity.this.page = page - 1;
                }
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("MoreGiftActivity", result);
                GiftListBean giftListBean = JsonUtil.parseJsonToBean(result, GiftListBean.class);
                if (giftListBean.getCode() == 200 && giftListBean.getResult() != null) {
                    // The reply's pages value becomes the limit the load-more listener checks. For
                    // example, with pages 2 the first pull up loads page 2, and the second shows
                    // the no-more toast.
                    pageMax = giftListBean.getResult().getPages();
                    List<GiftListBean.ResultBean.EveryPageBean> everyPage = giftListBean.getResult().getEveryPage();
                    if (everyPage != null) {
                        list.addAll(everyPage);
                    }
                    adapter.notifyDataSetChanged();
                }
                smartRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
