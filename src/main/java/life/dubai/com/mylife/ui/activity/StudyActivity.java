/*
 * Shows a paged, pull-to-refresh list of study articles under a header made of a rotating banner
 * and an eight-icon grid. initView sets up the refresh listener, then the list and adapter (which
 * starts the page-1 request), then the header, then the click handlers. The order matters because
 * later steps use listView and gridView, which earlier steps create. requestData appends each
 * page's items to the shared list that the adapter displays and records the page count, which the
 * pull-up branch compares with page. A separate request fills idList, which the grid's click
 * handler uses to open WorkListActivity.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.adapter.StudyGridAdapter;
import life.dubai.com.mylife.ui.adapter.WorkBannerAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class StudyActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;

    /**
     * Last page requested by a pull-up load; a pull-down resets it to 1.
     */
    private int page = 1;
    /**
     * Backing data for adapter; requestData appends to it and a pull-down clears it, so it holds
     * every loaded page in order.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<SelfBean.ResultBean.ListBean>();
    /**
     * Lets initListView send the page-1 request only while this flag is still true.
     */
    private boolean isFirstRequestData = true;
    private ListView listView;
    /**
     * Total page count from the latest 200 response; it stays 0 until one arrives, so an early
     * pull-up takes the no-more branch (page 1 >= 0).
     */
    private int pageMax;
    private EmotionalAdapter adapter;
    private RollPagerView viewPager;
    private GridView gridView;

    /**
     * Second-level categories from getIdList; null until that request succeeds, which the grid
     * click handler checks.
     */
    private List<ErJiQueryBean.ResultBean> idList;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("学习");
        // 初始化下拉刷新
        initPullToRefresh();
        // 初始化ListView
        initListView();
        // 初始化ListView头部轮播和gridView
        initHeaderView();
        //设置头部的点击事件
        initHeaderClickListener();
        // 点击item
        initListViewItemClick();
    }

    /**
     * 点击item
     */
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions count two leading rows ahead of the data rows, so subtracting 2 turns
                // position 2 into index 0 of list.
                SelfBean.ResultBean.ListBean mListBean = list.get(position - 2);
                // Hands a key, the item's web URL and id, a type tag and the item itself to the
                // inherited openDetailsActivity.
                openDetailsActivity("emotionalUrl", list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "emotional", mListBean);
            }
        });
    }

    /**
     * 设置头部的点击事件
     */
    private void initHeaderClickListener() {

        // The fetch is asynchronous and the listeners below are set at once, so grid taps before
        // it finishes find idList null and do nothing.
        getIdList();

        gridView.setOnItemClickListener(new IconOnItemClickListener());
        viewPager.setOnItemClickListener(new BannerOnItemClickListener());
    }

    /**
     * 初始化ListView头部轮播和gridView
     */
    private void initHeaderView() {
        // The header is inflated without a parent and added to listView, so it scrolls with the
        // article rows.
        View topView = View.inflate(this, R.layout.work_top_view, null);
        viewPager = (RollPagerView) topView.findViewById(R.id.roll_view_pager);
        gridView = (GridView) topView.findViewById(R.id.work_gridView);
        setBannerView();
        setIconView();
        listView.addHeaderView(topView);
    }

    /**
     * 获取二级Id
     */
    private void getIdList() {
        // Fetches this section's second-level categories; a failed request is ignored and leaves
        // idList unchanged.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/24", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean b = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                // Only a 200 code replaces idList.
                if (b.getCode() == 200 && result != null) {
                    idList = b.getResult();
                }
            }
        });
    }

    //grid图标图片
    private void setIconView() {
        // This local list holds drawable ids and hides the field of the same name that holds
        // articles.
        ArrayList<Integer> list = new ArrayList<>();
        int[] icons = {
                R.mipmap.study_icon_one,
                R.mipmap.study_icon_two,
                R.mipmap.study_icon_three,
                R.mipmap.study_icon_four,
                R.mipmap.study_icon_five,
                R.mipmap.study_icon_six,
                R.mipmap.study_icon_seven,
                R.mipmap.study_icon_eight
        };
        // Copies the eight ids in order, so grid position i shows icons[i] and, on a tap, is also
        // used as the index into idList.
        for (int i = 0; i < icons.length; i++) {
            list.add(icons[i]);
        }
        gridView.setAdapter(new StudyGridAdapter(list));
    }

    /**
     * 设置轮播图片
     */
    private void setBannerView() {
        // The banner advances every 3000 ms with a 500 ms transition.
        viewPager.setPlayDelay(3000);
        viewPager.setAnimationDurtion(500);
        ArrayList<ImageView> list = new ArrayList<>();
        // Builds one full-size, center-cropped ImageView for each of the three banner drawables,
        // in array order.
        for (int i = 0; i < new int[]{R.mipmap.study_banner, R.mipmap.study_banner_two, R.mipmap.study_banner_three}.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(new int[]{R.mipmap.study_banner, R.mipmap.study_banner_two, R.mipmap.study_banner_three}[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.add(imageView);
        }
        viewPager.setAdapter(new WorkBannerAdapter(list));
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // The ListView inside the pull-to-refresh wrapper; the header, adapter and item listener
        // all attach to it.
        listView = mPullRefreshList.getRefreshableView();// 初始化listview

        // The adapter wraps the same list object, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        adapter = new EmotionalAdapter(list);
        if (isFirstRequestData) {
            // The page-1 response arrives asynchronously and is appended to list through the
            // adapter created just above.
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        // BOTH allows pull-down and pull-up; onRefresh tells them apart by getCurrentMode.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

                    // A pull-down empties the list at once, refetches page 1, and resets page
                    // while that request is still in flight.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else if (page >= pageMax) { // 如果当前页大于或者等于最大页数
                    ToastUtil.showToastNoMore();
                    // The indicator is closed through a 100 ms delayed post instead of being
                    // closed directly inside onRefresh.
                    mPullRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }, 100);
                } else {
                    // page advances before the request is sent, for example from 1 to 2 on the
                    // first pull-up.
                    page++;
                    requestData(page);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 请求集合数据
     */
    private void requestData(int pageN) {
        // Each request asks for page pageN with a fixed size of 10 items.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageN);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/24", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed request only stops the refresh indicator; list and page stay as they
                // were.
                mPullRefreshList.onRefreshComplete();
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("cbsss", result);
                SelfBean bean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                if (bean.getCode() == 200 && result != null) {
                    // pageMax changes only when the response code is 200.
                    pageMax = bean.getResult().getPages();
                    List<SelfBean.ResultBean.ListBean> mList = bean.getResult().getList();
                    // The refresh indicator is completed after every response.
                    if (mList != null) {
                        // Items are appended, so after a pull-down clear page 1 refills the list
                        // and each pull-up adds the next page at the end.
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
                mPullRefreshList.onRefreshComplete();
            }
        });
    }

    //带参跳转二级
    class IconOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Ignores taps until idList has loaded, and taps on positions past its end, for
            // example position 7 when only 5 categories came back.
            if (idList == null || position >= idList.size()) {
                return;
            }
            // The intent is built with the application context, but startActivity is called on
            // this activity.
            Intent intent = new Intent(App.getContext(), WorkListActivity.class);
            Bundle bundle = new Bundle();
            // Passes the second-level id and name as the extras WorkListActivity reads.
            bundle.putInt("listId", idList.get(position).getId());
            bundle.putString("typeName",idList.get(position).getTypeName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //ImageView不跳转
    class BannerOnItemClickListener implements OnItemClickListener {

        /**
         * Banner taps are accepted and ignored.
         */
        @Override
        public void onItemClick(int i) {

        }
    }
}
