/*
 * Shows a life section: a pull-to-refresh list of entries loaded by GET in pages of 10, topped by
 * a header with an auto-playing banner of three local images and a grid of eight local icons.
 * initView builds the list before the header and the click listeners, because both use listView
 * and the header views. Category ids for the grid and banner come from a separate GET that fills
 * idList; until it succeeds, header clicks do nothing. A list tap opens a details screen for that
 * entry, a grid icon opens CheerfulGiveActivity or WorkListActivity, and the first banner image
 * opens CheerfulGiveActivity.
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
import life.dubai.com.mylife.ui.adapter.LifeGridAdapter;
import life.dubai.com.mylife.ui.adapter.WorkBannerAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class LifeActivity extends BaseActivity {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;
    /**
     * Entries shown by EmotionalAdapter. Page responses append to it and a pull from the top
     * clears it.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    private int page = 1;
    /**
     * Page count from the latest 200 response. While it is still 0, a load-more only shows the
     * no-more toast.
     */
    private int pageMax;
    private ListView listView;
    /**
     * Guards the initial page-1 request. It is cleared right after, so a later call to
     * initListView would not request again.
     */
    private boolean isFirstRequestData = true;
    /**
     * Categories from getIdList, read by grid or banner position. It stays null until that request
     * returns code 200.
     */
    private List<ErJiQueryBean.ResultBean> idList;
    private RollPagerView viewPager;
    private GridView gridView;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("生活");
        // Order matters. initListView sets listView, which initHeaderView and
        // initListViewItemClick use. initHeaderView creates gridView and viewPager, which
        // initHeaderClickListener needs.
        initPullToRefresh();
        initListView();
        initHeaderView();
        initHeaderClickListener();
        initListViewItemClick();
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Two header rows (pull-to-refresh header and banner header) precede the data items
                SelfBean.ResultBean.ListBean listBean = list.get(position - 2);
                // Example: tapping the first data row gives position 2, which maps to list index
                // 0. The URL and id come from the same entry as listBean.
                openDetailsActivity("emotionalUrl",
                        list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "emotional", listBean);

            }
        });
    }

    private void initHeaderClickListener() {
        // This only starts the request, so the listeners set below return early until idList
        // arrives.
        getIdList();
        gridView.setOnItemClickListener(new IconOnItemClickListener());
        viewPager.setOnItemClickListener(new BannerOnItemClickListener());
    }

    private void initHeaderView() {
        View view = View.inflate(LifeActivity.this, R.layout.work_top_view, null);
        viewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        gridView = (GridView) view.findViewById(R.id.work_gridView);
        setBannerView();
        setIconView();
        // Added as a list row, this header is what shifts data positions in the item click
        // listener.
        listView.addHeaderView(view);
    }

    private void getIdList() {
        // Errors are ignored, so idList stays null. On success it is replaced only when the code
        // is 200.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/type/two/20", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    idList = erJiQueryBean.getResult();
                }
            }
        });
    }

    //设置九宫格图标
    private void setIconView() {
        ArrayList<Integer> iconList = new ArrayList<>();
        // The grid shows these eight icons in order. A tap at grid position p reads idList entry
        // p.
        int[] icons = new int[]{
                R.mipmap.life_icon_one, R.mipmap.life_icon_two, R.mipmap.life_icon_three, R.mipmap.life_icon_four,
                R.mipmap.life_icon_five, R.mipmap.life_icon_six, R.mipmap.life_icon_seven, R.mipmap.life_icon_eight
        };
        for (int i = 0; i < icons.length; i++) {
            iconList.add(icons[i]);
        }
        gridView.setAdapter(new LifeGridAdapter(iconList));

    }

    //设置轮播图
    private void setBannerView() {
        // The banner advances every 3000 ms with a 500 ms transition between its three images.
        viewPager.setPlayDelay(3000);
        viewPager.setAnimationDurtion(500);
        ArrayList<ImageView> list = new ArrayList<>();
        int[] imgs = new int[]{
                R.mipmap.life_banner_one, R.mipmap.life_banner_two, R.mipmap.life_banner_three
        };
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(LifeActivity.this);
            imageView.setImageResource(imgs[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.add(imageView);
        }
        viewPager.setAdapter(new WorkBannerAdapter(list));
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        adapter = new EmotionalAdapter(list);
        // Page 1 is requested only on the first call. Its items are appended after the adapter
        // below is attached.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    // The request already got 1 as its argument, so the reset only affects later
                    // load-more and error rollback.
                    page = 1;
                } else {
                    //上拉加载
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Example: page 1 and pageMax 3 asks for page 2. Once page reaches 3, the
                        // toast branch runs.
                        ++page;
                        requestData(page);
                    }

                }
            }
        });
    }

    /**
     * Sends page and pagesize 10 as GET parameters for a fixed type. The argument shadows the
     * field, so the error callback writes the field through LifeActivity.this.
     */
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/information/find/oneType/20", params,
                new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        mPullRefreshList.onRefreshComplete();
                        // Only a failed load-more rolls the page back. A page-1 failure leaves the
                        // field at 1.
                        if (LifeActivity.this.page > 1) {
                            LifeActivity.this.page--;
                        }
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("cbsss", result);
                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        // onRefreshComplete is called only inside this branch, that is, only when
                        // a 200 response carries a result with a non-null list.
                        if (selfBean.getCode() == 200 && selfBean.getResult() != null) {
                            pageMax = selfBean.getResult().getPages();
                            List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                            if (mList != null) {
                                list.addAll(mList);
                                adapter.notifyDataSetChanged();
                                mPullRefreshList.onRefreshComplete();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Grid position p maps to idList entry p. Position 0 opens CheerfulGiveActivity with that
     * entry's id. Any other position opens WorkListActivity with the id and type name in a Bundle.
     * Example: the third icon (position 2) sends the id and typeName of idList.get(2).
     */
    class IconOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (idList == null) {
                return;
            }
            if (position == 0) {
                Intent intent = new Intent(App.getContext(), CheerfulGiveActivity.class);
                intent.putExtra("listId", idList.get(position).getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(App.getContext(), WorkListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("listId", idList.get(position).getId());
                bundle.putString("typeName", idList.get(position).getTypeName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Only the first banner image (position 0) responds. It opens CheerfulGiveActivity with the
     * first idList id, and other positions do nothing.
     */
    class BannerOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            if (idList == null) {
                return;
            }
            if (position == 0) {
                Intent intent = new Intent(App.getContext(), CheerfulGiveActivity.class);
                intent.putExtra("listId", idList.get(position).getId());
                startActivity(intent);
            }
        }
    }
}
