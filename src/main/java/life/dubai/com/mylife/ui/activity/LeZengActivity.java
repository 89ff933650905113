/*
 * Shows one second-level category as a list with a header above it. The header holds an image
 * banner, a two-page pager of ten shortcut buttons with page dots, and a sign-in button. The list
 * below is filled from a paged server query keyed by the category id taken from the launching
 * intent. A separate request fetches the category's sub-categories, and the ten shortcut buttons
 * map to them by index. Pull-to-refresh and load-more both call requestData and coordinate through
 * the page, pageMax and isRefresh fields, while clicks from the activity, header and popup menu
 * all route through one onClick switch.
 */
package life.dubai.com.mylife.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import life.dubai.com.mylife.ui.activity.rule.RuleOneDetailActivity;
import life.dubai.com.mylife.ui.activity.rule.RuleActivityTwo;
import life.dubai.com.mylife.ui.adapter.WorkListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Overrides initLayout and initView from BaseActivity and registers itself as the click listener
 * on every view it wires, so each such id needs a case in onClick to have any effect.
 */
public class LeZengActivity extends BaseActivity {

    /**
     * These five fields are filled by LeZengActivity$$ViewBinder through id lookup and are null
     * again after its unbind.
     */
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.give_back)
    ImageView back;
    @Bind(R.id.give_menu)
    ImageView menu;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    private Banner banner;
    private ViewPager iconViewPager;
    private LinearLayout points;
    /**
     * One indicator dot per icon page; created in setIconView and restyled in onPageSelected.
     */
    private ImageView[] dots;
    private ImageView imageView;
    private ImageView give_sign;
    /**
     * Holds both icon pages for the activity's lifetime; MyAdapter hands out these same view
     * objects, so pages are reused rather than inflated again.
     */
    private ArrayList<View> iconPagers = new ArrayList<>();
    private ImageView goodThings;
    /**
     * Set by pull-to-refresh so that the next successful list response clears the old items before
     * appending; reset once that happens.
     */
    private boolean isRefresh = false;
    /**
     * Last page requested, starting at 1; load-more increments it and a failed request rolls it
     * back.
     */
    private int page = 1;
    /**
     * Guards initRecyclerView so the first page is requested only once.
     */
    private boolean isFirstRequestData = true;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private WorkListAdapter adapter;
    private String localToken;
    private String petName;
    private int userId;
    /**
     * Id of the item being liked; assigned in the child click handler right before playPraise
     * reads it.
     */
    private int productId;
    /**
     * Total page count from the last successful list response; it stays 0 until one arrives.
     */
    private int pageMax;
    /**
     * Category id from the intent extra "listId"; both request paths append it.
     */
    private Integer twoTypeId;
    private ErJiQueryBean threeQueryBean;
    /**
     * Sub-categories of twoTypeId; null until getThreeTypeIdList succeeds, and the shortcut
     * buttons index into it.
     */
    private List<ErJiQueryBean.ResultBean> threeIdList;

    @Override
    protected int initLayout() {
        return R.layout.activity_lezeng;
    }

    @Override
    protected void initView() {
        // Login state comes from the cache; the like, share and apply handlers treat an empty
        // token as logged out, and userId defaults to 0.
        localToken= CacheUtil.getString(this, "localToken", "");
        userId = CacheUtil.getInt(this, "userId",0);
        petName = CacheUtil.getString(this, "petName", "");
        // getInt yields 0 when the key is absent; twoTypeId must be set before the two requests
        // below build their paths from it.
        twoTypeId = getIntent().getExtras().getInt("listId");
        back.setOnClickListener(this);
        menu.setOnClickListener(this);
        getThreeTypeIdList();

        // Order matters: initRecyclerView creates the adapter that initHeaderView adds its header
        // to, and initHeaderView creates the banner that initHeaderClickListener attaches to, so
        // reordering would reach a null field.
        initPullToRefresh();
        initRecyclerView();
        initHeaderView();
        initHeaderClickListener();
    }

    /**
     * 根据twoTypeId获取下面的ThreeTypeId的list
     */
    private void getThreeTypeIdList() {
        LogUtil.e("getThreeTypeIdList","走到了");
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/three/" + twoTypeId
                , new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        // On failure threeIdList stays null, so every shortcut button keeps doing
                        // nothing.
                        ToastUtil.showToast("网络连接失败");
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (request != null) {
                            LogUtil.e("getThreeTypeIdList", result);
                            // The parsed sub-category list replaces threeIdList; only after this
                            // do the give1 to give10 cases in onClick open anything.
                            threeQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                            threeIdList = threeQueryBean.getResult();
                        }
                    }
                });
    }


    /**
     * 轮播图的点击监听
     */
    private void initHeaderClickListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only the first two of the three banner images open a screen; position 2 matches
                // no case.
                switch (position) {
                    case 0:
                        openActivity(RuleOneDetailActivity.class);
                        break;
                    case 1:
                        openActivity(RuleActivityTwo.class);
                        break;
                }
            }
        });
    }

    private void initPullToRefresh() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {//设置下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isRefresh is set before the request so its callback clears the old items; page
                // goes back to 1 so later load-more continues from the first page.
                isRefresh = true;
                requestData(1);
                page = 1;
                // The refresh header is closed here, not in the request callback.
                smartRefresh.finishRefresh();

                refreshlayout.finishRefresh(3000);

            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {//设置加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageMax 3, two pulls request pages 2 and 3, and the next pull only
                // shows the no-more toast; before any response pageMax is 0, so page 1 already
                // counts as the last.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener", "showToastNoMore" + page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    // page is advanced before the request; requestData's onError decrements it
                    // again so a retry asks for the same page.
                    page++;
                    Log.e("setOnLoadMoreListener", "requestData" + page);
                    requestData(page);
                }
            }
        });
    }

    /**
     * 设置recyclerView头布局视图
     */
    private void initHeaderView() {
        // The header is inflated without a parent and given to the adapter, so the banner, icon
        // pager and dots scroll with the list.
        View headerView = View.inflate(this, R.layout.item_lezeng_header, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        iconViewPager = (ViewPager) headerView.findViewById(R.id.icon_view_pager);
        points = (LinearLayout) headerView.findViewById(R.id.ll_points);
        give_sign = (ImageView) headerView.findViewById(R.id.give_sign);
        goodThings = (ImageView) headerView.findViewById(R.id.give_lovegoodthings);
        give_sign.setOnClickListener(this);
        goodThings.setOnClickListener(this);
        setBannerView();

        setIconView();

        adapter.addHeaderView(headerView);

    }


    /**
     * 设置图标的viewpager
     */
    private void setIconView() {
        // Two fixed pages: the first holds buttons give1 to give5, the second give6 to give10, as
        // wired in initIconListener.
        View pager1 = View.inflate(this, R.layout.item_give_icon, null);
        View pager2 = View.inflate(this, R.layout.item_give_icon2, null);
        iconPagers.add(pager1);
        iconPagers.add(pager2);
        initIconListener(pager1, pager2);
        // One dot per page; the first dot starts focused because the pager opens on page 0.
        dots = new ImageView[iconPagers.size()];
        for (int i = 0; i < iconPagers.size(); i++) {
            imageView = new ImageView(LeZengActivity.this);
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.viewpager_focuse_dots);
            } else {
                dots[i].setBackgroundResource(R.drawable.viewpager_normal_dots);
            }
            // The 18 by 12 size and the 10 margins are raw pixel values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18,12);
            params.setMargins(10, 0, 10, 0);
            points.addView(dots[i], params);
        }
        iconViewPager.setAdapter(new MyAdapter());
        iconViewPager.addOnPageChangeListener(new IconOnPageChangeListener());
    }

    /**
     * Serves the views prebuilt in iconPagers; each page's key object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return iconPagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(iconPagers.get(position));
            return iconPagers.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in iconPagers and instantiateItem adds it again
            // later.
            container.removeView(iconPagers.get(position));
        }
    }

    /**
     * 事件监听器
     */
    private void initIconListener(View pager1, View pager2) {
        LinearLayout give1 = (LinearLayout) pager1.findViewById(R.id.give1);
        LinearLayout give2 = (LinearLayout) pager1.findViewById(R.id.give2);
        LinearLayout give3 = (LinearLayout) pager1.findViewById(R.id.give3);
        LinearLayout give4 = (LinearLayout) pager1.findViewById(R.id.give4);
        LinearLayout give5 = (LinearLayout) pager1.findViewById(R.id.give5);


        LinearLayout give6 = (LinearLayout) pager2.findViewById(R.id.give6);
        LinearLayout give7 = (LinearLayout) pager2.findViewById(R.id.give7);
        LinearLayout give8 = (LinearLayout) pager2.findViewById(R.id.give8);
        LinearLayout give9 = (LinearLayout) pager2.findViewById(R.id.give9);
        LinearLayout give10 = (LinearLayout) pager2.findViewById(R.id.give10);

        give1.setOnClickListener(this);
        give2.setOnClickListener(this);
        give3.setOnClickListener(this);
        give4.setOnClickListener(this);
        give5.setOnClickListener(this);

        give6.setOnClickListener(this);
        give7.setOnClickListener(this);
        give8.setOnClickListener(this);
        give9.setOnClickListener(this);
        give10.setOnClickListener(this);
    }

    class IconOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            /**
             * 设置底部小点选中状态
             */
            for (int i = 0; i < dots.length; i++) {
                dots[i].setBackgroundResource(R.drawable.viewpager_focuse_dots);
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.viewpager_normal_dots);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 设置轮播图
     */
    private void setBannerView() {
        // Three bundled drawable ids become the banner images; GlideImageLoader loads each one,
        // and start begins the display.
        ArrayList<Integer> imgList = new ArrayList<>();
        Integer[] images = {R.drawable.banner_one, R.drawable.banner_two, R.drawable.banner_three};
        for (int i = 0; i < images.length; i++) {
            imgList.add(images[i]);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgList);
        banner.start();
    }


    private void initRecyclerView() {
        // The first page is requested before the adapter is created, so the response relies on the
        // adapter field being set by the time its callback runs.
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(LeZengActivity.this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps the same list instance that requestData fills, so updates only need
        // notifyDataSetChanged.
        adapter = new WorkListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly to pick the item whose web address and data are
                // passed to the detail screen.
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                openGiveDetailActivity(listBean.getWebUrl(), listBean);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_praise_info://点赞
                        LogUtil.e("icon_praise", "点击了");
                        // Likes need a token; without one the tap only shows a login prompt.
                        if(localToken==null||"".equals(localToken)){
                            ToastUtil.showToast("请先登录");
                            return;
                        }else {
                            // productId is a field, so it must be assigned before playPraise
                            // builds its form from it.
                            productId = list.get(position).getId();//需要点赞的id
                            playPraise(view, position);
                        }

                        break;
                }
            }
        });
    }

    /**
     * 点赞的方法
     */
    private void playPraise(final View view ,final int position) {
        LogUtil.e("playPraise","playPraise");
        // The form carries the liked item's id and the user's token.
        FormBody formBody = new FormBody.Builder()
                .add("informationId",String.valueOf(productId))
                .add("token",localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/praise/addPraise", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络连接失败");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("playPraise",result);
                IntBean intBean = JsonUtil.parseJsonToBean(result,IntBean.class);
                // Code 200 with message "Y" marks the item liked (status 1); any other message
                // with code 200 marks it unliked (status 0), and both take the new count from
                // result. Code 406 means not logged in, and other codes change nothing.
                if(intBean.getCode()==200){
                    if("Y".equals(intBean.getMsg())){

                        list.get(position).setStatus(1);
                        list.get(position).setPraiseNum(intBean.getResult());
                        adapter.notifyDataSetChanged();
                        // Clears the click listener on the tapped view after a successful like.
                        view.setOnClickListener(null);
                    }else {
                        list.get(position).setStatus(0);
                        list.get(position).setPraiseNum(intBean.getResult());
                        adapter.notifyDataSetChanged();
                    }
                }else if(intBean.getCode()==406){//未登录
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    /**
     * 请求网络  加载数据
     */
    private void requestData(int page) {
        // The parameter page shadows the field; only onError changes the field.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Fixed page size of 10; the token is added only when one is cached.
        params.put("pageSize", 10);
        if(localToken!=null&&!"".equals(localToken)){
            params.put("token", localToken);
        }

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/" + twoTypeId, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the load-more increment so page again names the last page that loaded;
                // page 1 is never decremented.
                if (LeZengActivity.this.page > 1) {
                    LeZengActivity.this.page--;
                }
                // smartRefresh may be null here if the views were unbound before the response
                // arrived.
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
                    // pageMax is refreshed on each response and is what the load-more check
                    // compares page against.
                    pageMax = selfBean.getResult().getPages();
                    // A pending refresh empties the list first, so the refreshed page replaces the
                    // old items instead of being appended.
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        SelfBean.ResultBean.ListBean listBean = mList.get(i);
                        String titleImg = listBean.getTitleImg();
                        // Items with a non-empty title image get item type 1 and the rest type 2;
                        // the type is set before the items enter the adapter's list.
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
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Shortcut buttons give1 to give10 map to threeIdList entries 0 to 9, and each case checks
        // that the list is loaded and long enough. Example: with three sub-categories, give1 to
        // give3 open LeZengListActivity with that entry's id and name, while give4 to give10 do
        // nothing.
        switch (v.getId()) {
            case R.id.give1:
                if(threeIdList!=null&&threeIdList.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(0).getId());
                    bundle.putString("threeTypeName",threeIdList.get(0).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give2:
                if(threeIdList!=null&&threeIdList.size()>1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(1).getId());
                    bundle.putString("threeTypeName",threeIdList.get(1).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give3:
                if(threeIdList!=null&&threeIdList.size()>2){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(2).getId());
                    bundle.putString("threeTypeName",threeIdList.get(2).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give4:
                if(threeIdList!=null&&threeIdList.size()>3){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(3).getId());
                    bundle.putString("threeTypeName",threeIdList.get(3).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give5:
                if(threeIdList!=null&&threeIdList.size()>4){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(4).getId());
                    bundle.putString("threeTypeName",threeIdList.get(4).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give6:
                if(threeIdList!=null&&threeIdList.size()>5){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(5).getId());
                    bundle.putString("threeTypeName",threeIdList.get(5).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give7:
                if(threeIdList!=null&&threeIdList.size()>6){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(6).getId());
                    bundle.putString("threeTypeName",threeIdList.get(6).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give8:
                if(threeIdList!=null&&threeIdList.size()>7){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(7).getId());
                    bundle.putString("threeTypeName",threeIdList.get(7).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give9:
                if(threeIdList!=null&&threeIdList.size()>8){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(8).getId());
                    bundle.putString("threeTypeName",threeIdList.get(8).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            case R.id.give10:
                if(threeIdList!=null&&threeIdList.size()>9){
                    Bundle bundle = new Bundle();
                    bundle.putInt("threeTypeId",threeIdList.get(9).getId());
                    bundle.putString("threeTypeName",threeIdList.get(9).getTypeName());
                    openActivity(LeZengListActivity.class,bundle);
                }
                break;
            // The back icon closes the activity; the menu icon opens the popup, whose two items
            // are also handled in this switch.
            case R.id.give_back:
                finish();
                break;
            case R.id.give_menu:
                showPopUpWindow();
                break;
            case R.id.give_sign:
                openActivity(SignActivity.class);
                break;
            // Sharing and applying need a token; the share list opens with the cached name, userId
            // and type 1.
            case R.id.my_share://我的分享
                if(localToken==null||"".equals(localToken)){
                    ToastUtil.showToast("请先登录");
                    return;
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("petName", petName);
                    bundle.putInt("userId", userId);
                    bundle.putInt("type", 1);
                    openActivity(ShareListActivity.class, bundle);
                }
                break;
            case R.id.my_apply://我的申请
                if(localToken==null||"".equals(localToken)){
                    ToastUtil.showToast("请先登录");
                    return;
                }else {
                    openActivity(MyApplyActivity.class, null);
                }
                break;

        }
    }

    /**
     * 显示popupwindow
     */
    private void showPopUpWindow() {
        // A new popup and content view are created on every menu tap.
        View view = View.inflate(this, R.layout.item_give_pop, null);

        // Created focusable, with both dimensions wrapping the content.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        // 获取自身宽度
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        Log.e("cscscs", popupWidth + "");
        // Anchored below the menu icon and shifted 45 pixels down.
        popupWindow.showAsDropDown(menu, 0, 45);



        LinearLayout myShare = (LinearLayout) view.findViewById(R.id.my_share);
        LinearLayout myApply = (LinearLayout) view.findViewById(R.id.my_apply);

        // Listeners are attached after the popup is shown; taps reach the my_share and my_apply
        // cases in onClick.
        myShare.setOnClickListener(this);
        myApply.setOnClickListener(this);

    }
}
