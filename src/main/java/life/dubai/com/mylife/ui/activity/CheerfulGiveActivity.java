/*
 * Shows a paged list of items for a category id taken from the intent, under a list header holding
 * an auto-playing image banner and a two-page icon pager with dot indicators. initView fixes the
 * order: cached login data and the category id are read first, then the header views are looked
 * up, then the banner, icon pager and list are filled from them. Pull-to-refresh reloads page 1
 * and replaces the rows, and load-more fetches the next page until the server's page count is
 * reached. Row clicks open a details screen for that item. The title menu opens a popup whose
 * share and apply entries require a cached login token.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jude.rollviewpager.RollPagerView;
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
import life.dubai.com.mylife.ui.activity.rule.ActivityOneDetails;
import life.dubai.com.mylife.ui.activity.rule.ActivityTwo;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.adapter.WorkBannerAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class CheerfulGiveActivity extends BaseActivity {
    @Bind(R.id.give_listview)
    ListView listView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.give_back)
    ImageView back;
    @Bind(R.id.give_menu)
    ImageView menu;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Found inside the list header, not in the activity layout, so it is only valid after
     * initListViewHeader.
     */
    private ViewPager iconViewPager;
    private RollPagerView viewPager;
    private EmotionalAdapter adapter;
    private ImageView[] dots;
    private ArrayList<View> iconPagers = new ArrayList<View>();
    /**
     * Total page count from the last response that had a result; it stays 0 until the first such
     * response arrives.
     */
    private int pageMax;
    /**
     * 1-based index of the last page requested. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Set by pull-to-refresh so the next successful response clears the old rows before adding new
     * ones.
     */
    private boolean isRefresh = false;
    /**
     * Shared with the adapter, so it is changed in place and then announced with
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list= new ArrayList<>();
    private ImageView imageView;
    private LinearLayout points;
    private String localToken;
    private int userId;
    private String petName;
    /**
     * Category id from the "listId" intent extra, defaulting to 0. It becomes the last path
     * segment of every list request.
     */
    private int id;
    private ImageView give_sign;
    private ImageView goodThings;

    @Override
    protected int initLayout() {
        return R.layout.activity_cheerful_give;
    }

    @Override
    protected void initView() {
        // init must come first because requestData builds its URL from id. initListViewHeader must
        // precede the banner and icon setup, which use views found in the header.
        init();
        initListViewHeader();
        initPullToRefresh();
        initBannerView();
        initIconView();
        initListView();
        initListViewItemClick();
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new GiveOnItemClickListener());
    }

    class GiveOnItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.e("GiveOnItemClickListener",position+"...");
            // Position 0 is the header view added to the list, so data rows start at 1. For
            // example, the first item is position 1 and maps to list index 0.
            if (position < 1) {
                return;
            }
            SelfBean.ResultBean.ListBean listBean = list.get(position - 1);
            // Passes the item's web URL, its id and the whole bean on to the details screen.
            openGiveDetailsActivity("url",list.get(position-1).getWebUrl(), list.get(position-1).getId(),listBean);
        }

    }

    private void init() {
        // An empty token means not logged in; the popup entries in onClick check for that.
        localToken = CacheUtil.getString(this, "localToken", "");
        userId = CacheUtil.getInt(this, "userId", 0);
        petName = CacheUtil.getString(this, "petName", "");
        id = getIntent().getIntExtra("listId", 0);
        back.setOnClickListener(this);
        menu.setOnClickListener(this);
    }

    private void initPullToRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the request so its response clears the list instead of
                // appending.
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
                // With pageMax 3, being on page 2 requests page 3, while being on page 3 shows the
                // no-more toast and ends the load-more animation without a request.
                if (page >= pageMax) {
                    Log.e("setOnLoadmoreListener", "showToastNoMore");
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();//显示已加载全部内容
                } else {
                    page++;
                    Log.e("setOnLoadmoreListener", "requestData" + page);
                    requestData(page);
                }

            }
        });
    }
    private void initListViewHeader() {
        View headerView = View.inflate(this, R.layout.give_header, null);
        viewPager = (RollPagerView) headerView.findViewById(R.id.roll_view_pager);
        iconViewPager = (ViewPager) headerView.findViewById(R.id.icon_view_pager);
        points = (LinearLayout) headerView.findViewById(R.id.ll_points);
        give_sign = (ImageView) headerView.findViewById(R.id.give_sign);
        goodThings = (ImageView) headerView.findViewById(R.id.give_lovegoodthings);
        give_sign.setOnClickListener(this);
        goodThings.setOnClickListener(this);
        // The header is added before initListView sets the adapter, which the older ListView
        // requires.
        listView.addHeaderView(headerView);
    }
    private void initListView() {
        // The request is sent before the adapter exists. Its success path calls
        // adapter.notifyDataSetChanged, so it relies on the adapter below being assigned before
        // the response is handled.
        requestData(1);

        adapter = new EmotionalAdapter(list);

        listView.setAdapter(adapter);
    }
    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        // The server pages by "page" and "pagesize", ten rows per page here.
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/twoType/"+id, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolling page back means the next load-more asks for the failed page again; it
                // never goes below 1.
                if (CheerfulGiveActivity.this.page > 1) {
                    CheerfulGiveActivity.this.page--;
                }
                // Guards against the bound view having been cleared by unbinding before the
                // response arrives.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("onSuccess",result+".......nba");
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                SelfBean.ResultBean resultBean = selfBean.getResult();
                List<SelfBean.ResultBean.ListBean> mList = resultBean != null ? resultBean.getList() : null;
                if (resultBean != null) {
                    // pageMax is updated whenever a result is present, even if its list is empty.
                    pageMax = resultBean.getPages();
                }

                // Rows change only on code 200 with a non-empty list. An empty or failed page
                // leaves the current rows, and in the refresh case isRefresh stays true until a
                // later success clears them.
                if (selfBean.getCode() == 200 && mList != null && mList.size() > 0) {
                    Log.e("CheerfulGiveActivity", mList.size() + "");
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
            }
        });
    }
    private void initIconView() {

        View pager1 = View.inflate(this, R.layout.give_icon_item, null);
        View pager2 = View.inflate(this, R.layout.give_icon_item2, null);
        iconPagers.add(pager1);
        iconPagers.add(pager2);

        // One dot per icon page; the first starts focused to match the pager's initial page.
        dots = new ImageView[iconPagers.size()];
        for (int i = 0; i < iconPagers.size(); i++) {
            imageView = new ImageView(this);
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.viewpager_focuse_dots);
            } else {
                dots[i].setBackgroundResource(R.drawable.viewpager_normal_dots);
            }
            // Sizes and margins are raw pixels: each dot is 18 by 12 with 10 on the left and
            // right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 12);
            params.setMargins(10, 0, 10, 0);
            points.addView(dots[i], params);
        }

        MyAdapter adapter = new MyAdapter();
        iconViewPager.setAdapter(adapter);
        iconViewPager.addOnPageChangeListener(new IconOnPageChangeListener());
    }

    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return iconPagers.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same two View instances are reused; destroyItem removes them from the container
            // so they can be added again without already having a parent.
            container.addView(iconPagers.get(position));

            return iconPagers.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(iconPagers.get(position));
        }
    }

    class IconOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Every dot is first set focused and then reset unless it is the selected one. For
            // position 1, dot 0 ends normal and dot 1 focused.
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
    private void initBannerView() {
        // The banner advances every 3000 ms with a 500 ms slide animation.
        viewPager.setPlayDelay(3000);
        viewPager.setAnimationDurtion(500);
        // This local list holds only the banner images and hides the item-list field of the same
        // name.
        ArrayList<ImageView> list = new ArrayList<>();
        int[] imgs = new int[]{
                R.drawable.banner_one,
                R.drawable.banner_two,
                R.drawable.banner_three
        };

        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgs[i]);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            list.add(imageView);
        }

        viewPager.setAdapter(new WorkBannerAdapter(list));
        viewPager.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Only the first two banners navigate; a click on position 2 matches no case and
                // does nothing.
                switch (position) {
                    case 0:
                        openActivity(ActivityOneDetails.class);
                        break;
                    case 1:
                        openActivity(ActivityTwo.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title buttons, the header sign icon and the popup's two entries,
        // all registered with this activity as listener.
        switch (v.getId()){
            case R.id.give_back:
                finish();
                break;
            case R.id.give_menu:
                showPopUpWindow();
                break;
            case R.id.give_sign:
                openActivity(SignActivity.class);
                break;
            case R.id.my_share:
                // Null or empty token is treated as logged out, so a login prompt is shown
                // instead.
                if(localToken==null||"".equals(localToken)){
                    ToastUtil.showToast("请先登录");
                }else{
                    Intent intent = new Intent(this,ShareListActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("petName",petName);
                    // The share list is opened with type 1 together with the cached user id and
                    // pet name.
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                break;
            case R.id.my_apply:
                if(localToken==null||"".equals(localToken)){
                    ToastUtil.showToast("请先登录");
                }else{
                    openActivity(MyApplyActivity.class);
                }
                break;
        }
    }
    private void showPopUpWindow() {
        View view = View.inflate(this, R.layout.item_give_pop, null);
        // The popup takes focus and wraps its content, so its size comes from the inflated layout.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        // A background drawable is set so the popup can react to outside touches on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        // measure(0, 0) measures with no size limit; the resulting width is only logged.
        popupWindow.getContentView().measure(0, 0);
        int measuredWidth = popupWindow.getContentView().getMeasuredWidth();
        Log.e("cscscs", measuredWidth + "");

        // The popup appears below the menu icon, shifted down by 45 pixels.
        popupWindow.showAsDropDown(menu, 0, 45);

        LinearLayout myShare = (LinearLayout) view.findViewById(R.id.my_share);
        LinearLayout myApply = (LinearLayout) view.findViewById(R.id.my_apply);

        // The entry clicks go to this activity's onClick, where they are handled by the my_share
        // and my_apply cases.
        myShare.setOnClickListener(this);
        myApply.setOnClickListener(this);
    }
}
