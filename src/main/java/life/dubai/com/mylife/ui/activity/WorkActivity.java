/*
 * Shows a paged, pull-to-refresh list of information items for one top-level type id passed in the
 * launching Intent, topped by a header with a banner carousel and an eight-icon grid chosen by
 * that id. initView sets things up in a fixed order: the toolbar, the cached login token, the
 * refresh listeners, the RecyclerView and its adapter (which also sends the first page request),
 * the header added to that adapter, and finally the header click handlers. requestData appends
 * server pages to the shared list field that the adapter displays, while page, pageMax and
 * isRefresh coordinate refresh and load-more. Praise taps post to the server and update the tapped
 * item in place.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.GlideImageLoader;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllListAdapter;
import life.dubai.com.mylife.ui.adapter.WorkGridAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class WorkActivity extends BaseActivity {

    /**
     * Filled in by the generated view binder from the layout returned by initLayout.
     */
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView; initHeaderView adds its header to it, so that method must run
     * afterwards.
     */
    private AllListAdapter adapter;
    private Banner banner;
    private GridView gridView;
    /**
     * Set by pull-to-refresh so that the next successful response clears list before appending
     * page 1, instead of adding to the old rows.
     */
    private boolean isRefresh = false;

    /**
     * Backing data of the adapter. requestData appends to it, praise responses change entries in
     * place, and click handlers index into it by position.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();

    /**
     * Top-level type id from the Intent extras. It picks the title, banner images and icons, is
     * sent as the type filter, and is appended to the second-level lookup path.
     */
    private int oneTypeId;
    /**
     * Last page requested. Load-more increments it before requesting, and a failed request rolls
     * it back.
     */
    private int page = 1;
    /**
     * Empty string when nothing is cached. An empty token counts as logged out, so requests omit
     * it and praise taps show a login prompt.
     */
    private String localToken;

    /**
     * Makes initRecyclerView issue its initial page-1 request only once.
     */
    private boolean isFirstRequestData = true;
    private Integer[] images;
    private int[] icons;
    private int arrayName;
    /**
     * Second-level type entries from getIdList. It stays null until that request succeeds, and the
     * grid click listener is attached only after it does.
     */
    private List<ErJiQueryBean.ResultBean> idList;
    /**
     * Page count from the latest successful response. It is 0 until then, so a load-more before
     * any response only shows the no-more message.
     */
    private int pageMax;
    /**
     * Id of the item being praised; set just before playPraise, which sends it.
     */
    private int productId;


    @Override
    protected int initLayout() {
        return R.layout.refresh_recycler;
    }

    @Override
    protected void initView() {

        //得到筛查id
        oneTypeId = getIntent().getExtras().getInt("oneTypeId");
        // oneTypeId must already be read for the header and request setup below, and localToken
        // must be read before initRecyclerView so the first request carries the token.
        // initHeaderView must follow initRecyclerView because it adds to the adapter created
        // there.
        initToolBar();
        localToken = CacheUtil.getString(this, "localToken", "");
        initPullToRefresh();
        initRecyclerView();
        initHeaderView();
        initHeaderClickListener();
    }

    private void initHeaderClickListener() {
        // Fetches the second-level ids for this type; grid taps do nothing until they arrive.
        getIdList();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only the third slide (position 2) reacts, opening a fixed web address in an
                // external viewer; other slides ignore taps.
                switch (position) {
                    case 2:
                        //网址
                        Uri uri = Uri.parse("https://shop.example/?userid=000000000&ifr=shopdetail&wfr=c");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getIdList() {
        // The top-level id is appended to the path to ask for its second-level types.
        String url = "http://203.0.113.10:8080/type/two/" + oneTypeId;
        MyOkHttpClient.getInstance().asyncGet(url, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络连接失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                // Only a response with code 200 stores the list and installs the grid listener;
                // with any other code, grid taps keep doing nothing.
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    idList = erJiQueryBean.getResult();

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Bundle bundle = new Bundle();
                            // The grid position indexes idList directly, so the server's list must
                            // be in the same order as the icons. For example, tapping the third
                            // icon passes the id and name of idList.get(2) to the next screen.
                            bundle.putInt("listId", Integer.valueOf(idList.get(position).getId()));
                            LogUtil.e("initHeaderClickListener", "" + Integer.valueOf(idList.get(position).getId()));
                            bundle.putString("typeName", idList.get(position).getTypeName());

                            // For type 20 the first icon opens LeZengActivity; every other icon,
                            // and every icon of other types, opens WorkListActivity.
                            if (oneTypeId == 20) {
                                if (position == 0) {//乐赠之家
                                    openActivity(LeZengActivity.class, bundle);
                                } else {
                                    openActivity(WorkListActivity.class, bundle);
                                }
                            } else {
                                openActivity(WorkListActivity.class, bundle);
                            }

                        }
                    });


                }

            }
        });

    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter hosts it as a header row above the list
        // items.
        View headerView = View.inflate(this, R.layout.item_work_view, null);
        gridView = (GridView) headerView.findViewById(R.id.work_gridView);
        banner = (Banner) headerView.findViewById(R.id.banner);

        setBannerView();
        setIconView();

        adapter.addHeaderView(headerView);

    }

    //设置 icon 的界面 view
    private void setIconView() {

        ArrayList<Integer> iconList = new ArrayList<>();

        // Each of the type ids 20 to 24 sets the toolbar text, an array resource id with the tab
        // labels, and eight icon drawables. WorkGridAdapter receives the icons as a list together
        // with that array id.
        switch (oneTypeId) {
            case 24://学习
                title.setText("学习");
                arrayName = R.array.Study_Tab_Names;
                icons = new int[]{R.mipmap.study_icon_one, R.mipmap.study_icon_two, R.mipmap.study_icon_three,
                        R.mipmap.study_icon_four, R.mipmap.study_icon_five, R.mipmap.study_icon_six,
                        R.mipmap.study_icon_seven, R.mipmap.study_icon_eight};
                break;

            case 23://虚拟
                title.setText("虚拟");
                arrayName = R.array.XuNi_Tab_Names;
                icons = new int[]{R.mipmap.virtual_icon_one, R.mipmap.virtual_icon_two, R.mipmap.virtual_icon_three,
                        R.mipmap.virtual_icon_four, R.mipmap.virtual_icon_five, R.mipmap.virtual_icon_six,
                        R.mipmap.virtual_icon_seven, R.mipmap.virtual_icon_eight};
                break;


            case 22://工作
                title.setText("工作");
                arrayName = R.array.Work_Tab_Names;
                icons = new int[]{R.mipmap.work_icon_one, R.mipmap.work_icon_two, R.mipmap.work_icon_three,
                        R.mipmap.work_icon_four, R.mipmap.work_icon_five, R.mipmap.work_icon_six,
                        R.mipmap.work_icon_seven, R.mipmap.work_icon_eight};
                break;


            case 21://娱乐
                title.setText("娱乐");
                arrayName = R.array.Enjoy_Tab_Names;
                icons = new int[]{R.mipmap.enjoy_icon_one, R.mipmap.enjoy_icon_two, R.mipmap.enjoy_icon_three,
                        R.mipmap.enjoy_icon_four, R.mipmap.enjoy_icon_five, R.mipmap.enjoy_icon_six,
                        R.mipmap.enjoy_icon_seven, R.mipmap.enjoy_icon_eight};
                break;


            case 20://生活
                title.setText("生活");
                arrayName = R.array.Life_Tab_Names;
                icons = new int[]{R.mipmap.life_icon_one, R.mipmap.life_icon_two, R.mipmap.life_icon_three,
                        R.mipmap.life_icon_four, R.mipmap.life_icon_five, R.mipmap.life_icon_six,
                        R.mipmap.life_icon_seven, R.mipmap.life_icon_eight};
                break;
        }

        for (int i = 0; i < icons.length; i++) {
            iconList.add(icons[i]);
        }
        gridView.setAdapter(new WorkGridAdapter(iconList, arrayName));
    }


    //设置 轮播 界面 view
    private void setBannerView() {
        List<Integer> imgList = new ArrayList<>();

        // Each type id picks three banner drawables, which are copied into a list because the
        // banner takes a list of images loaded through GlideImageLoader.
        switch (oneTypeId) {
            case 24://学习
                images = new Integer[]{R.drawable.study_banner, R.drawable.study_banner_two, R.drawable.study_banner_three};
                break;
            case 23://虚拟
                images = new Integer[]{R.drawable.virtual_banner_one, R.drawable.virtual_banner_two, R.drawable.virtual_banner_three};

                break;
            case 22://工作
                images = new Integer[]{R.drawable.work_banner_one, R.drawable.work_banner_two_02, R.drawable.work_banner_three_02};

                break;
            case 21://娱乐
                images = new Integer[]{R.drawable.enjoy_banner_one, R.drawable.enjoy_banner_two, R.drawable.enjoy_banner_three};

                break;
            case 20://生活
                images = new Integer[]{R.drawable.life_banner_one, R.drawable.life_banner_two, R.drawable.life_banner_three};

                break;


        }

        for (int i = 0; i < images.length; i++) {
            imgList.add(images[i]);
        }

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgList);
        // Started only after the loader and the image list are in place.
        banner.start();
    }


    private void initPullToRefresh() {

        //设置刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The flag makes the next successful response clear the old rows, and page is
                // reset so that a later load-more asks for page 2.
                isRefresh = true;
                requestData(1);
                page = 1;

            }
        });

        //设置加载更多
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Stops at the server's page count. With pageMax 3 and page 3, only the no-more
                // message shows and the footer closes; with page 2, page becomes 3 and page 3 is
                // requested.
                if (page >= pageMax) {

                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;

                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);

                }
            }
        });


    }


    //初始化 RecyclerView
    private void initRecyclerView() {

        // The initial load of page 1 is sent from here, once per activity instance.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }

        //纵向列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter wraps the same list object that requestData fills, so notifyDataSetChanged
        // is enough to show new rows.
        adapter = new AllListAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is used as an index into list; the item's web URL and the item itself
                // go to the detail screen.
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                //跳转到 详情页面
                openDetailActivity(listBean.getWebUrl(), listBean);
            }
        });

        //adapter 里面的子控件 的点击事件

        adapter.setOnItemChildClickListener(new MyOnItemChildClickListener());

    }

    /**
     * Handles taps on child views inside rows; only the praise icon is acted on.
     */
    class MyOnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.icon_praise://点赞的 图标

                    LogUtil.e("icon_praise", "点击了");

                    // Without a token the tap only shows a login prompt. Otherwise the tapped
                    // item's id is stored in productId before playPraise, which reads it.
                    if (localToken == null || "".equals(localToken)) {
                        ToastUtil.showToast("请先登录");
                    } else {
                        productId = list.get(position).getId();
                        playPraise(view, position);
                    }
                    break;
            }
        }
    }


    private void playPraise(final View v, final int position) {//点赞

        LogUtil.e("playPraise", "playPraise");

        // The form fields are the item id and the cached token.
        FormBody formBody = new FormBody.Builder()
                .add("informationId", String.valueOf(productId))
                .add("token", localToken)
                .build();

        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise",
                formBody, new MyOkHttpClient.HttpCallBack() {

                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("playPraise", result);

                        IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);

                        // Code 200 carries the new praise count in result. msg "Y" marks the item
                        // praised (status 1), anything else marks it unpraised (status 0), and the
                        // whole list is redrawn. Code 406 asks the user to log in; other codes and
                        // network errors change nothing.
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
     * The page parameter shadows the field of the same name, so the callbacks see the page this
     * call asked for.
     */
    private void requestData(final int page) {

        LogUtil.e("............", "" + oneTypeId);

        Map<String, Object> params = new HashMap<>();

        // Sends 10 items per page, the token only when logged in, and the top-level type id as the
        // filter.
        params.put("page", page);
        params.put("pageSize", 10);
        if (localToken != null && !"".equals(localToken)) {
            params.put("token", localToken);
        }
        params.put("type", oneTypeId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed load-more undoes the increment so the next attempt requests the same
                // page; if page 3 fails, the field goes back to 2. Both the refresh and load-more
                // indicators are closed either way.
                if (page > 1) {
                    WorkActivity.this.page = page - 1;
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                    smartRefresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {


                LogUtil.e("onSuccess", result);
                if (result != null) {
                    SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();

                    // Updated on every response, so the load-more limit follows the server's
                    // latest count.
                    pageMax = selfBean.getResult().getPages();

                    // After a pull-to-refresh, the old rows are cleared here, just before page 1
                    // is appended, so they stay visible while the request is pending.
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }

                    // Each item is tagged type 2 when its title image is null or empty, and type 1
                    // when it has one.
                    for (int i = 0; i < mList.size(); i++) {
                        SelfBean.ResultBean.ListBean listBean = mList.get(i);
                        String titleImg = listBean.getTitleImg();
                        //解析标题、 图片 是 全是 水平的还是 有图片的

                        if (titleImg == null || "".equals(titleImg)) {
                            //全水平的内容
                            LogUtil.e("requestData", "2");
                            listBean.setItemType(2);
                        } else {

                            LogUtil.e("requestData", "3");
                            listBean.setItemType(1);

                            LogUtil.e("requestData", listBean.getItemType() + "..." + i);
                        }

                    }

                    // Pages are appended in arrival order; nothing removes duplicates if the same
                    // page is fetched twice.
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


    private void initToolBar() {
        // The built-in title is hidden because the title TextView in the toolbar shows the type
        // name; the up arrow closes the activity.
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {

    }
}
