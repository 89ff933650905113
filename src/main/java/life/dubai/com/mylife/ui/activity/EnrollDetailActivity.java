/*
 * Shows sign-up management for one published item, passed in as a serialized bean under
 * "productBean". The header shows the item's first image, title and formatted creation date, and
 * tapping it opens the item's detail page. Below it, a tabbed ViewPager holds two fragments, one
 * for pending and one for approved entries, each given the item's id. A receiver for the
 * "update_num" action is registered in initView and unregistered in onDestroy; on receipt it only
 * logs.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.adapter.EnrollPagerAdapter;
import life.dubai.com.mylife.ui.fragment.enroll.AdoptFragment;
import life.dubai.com.mylife.ui.fragment.enroll.UnDeterminedFragment;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class EnrollDetailActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.enroll_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.enroll_viewpager)
    ViewPager viewPager;
    @Bind(R.id.product_pic)
    ImageView productPic;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.product_date)
    TextView productDate;
    @Bind(R.id.product_info_view)
    LinearLayout productInfoView;
    private ArrayList<Fragment> fragments;//tab内容页面的容器
    private ArrayList<String> mTitles = new ArrayList<>();//tab的标题集合
    private ArrayList<Integer> list = new ArrayList<>();

    private SelfBean.ResultBean.ListBean productBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_enroll_detail;
    }

    @Override
    protected void initView() {
        initToolBar();
        title.setText("报名管理");
        registerBroadcast(this);//注册广播接收器
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing bean skip the header, but initFragment below still reads
        // productBean's id, so callers must supply the bean.
        if (bundle != null) {
            productBean = (SelfBean.ResultBean.ListBean) bundle.getSerializable("productBean");
            if (productBean != null) {
                LogUtil.e("productBean", productBean.getTitle());
                initProductInfo();
            }
        }

        initFragment();
        initClickListener();

    }

    public void registerBroadcast(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_num");//动作过滤器初始化
        context.registerReceiver(receiver, filter);//注册动态广播接收器
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "update_num":
                    LogUtil.e("update_num", "收到广播");
                    break;
            }
        }
    };

    private void unregisterBroadcast() {
        unregisterReceiver(receiver);//注销广播接收器
    }

    /**
     * Both fragments share one Bundle holding productId. Fragments and mTitles are added in the
     * same order, so index 0 is the pending tab and index 1 is the approved tab.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("productId",productBean.getId());
        UnDeterminedFragment unDeterminedFragment = new UnDeterminedFragment();//创建待通过Fragment的实例
        unDeterminedFragment.setArguments(bundle);
        AdoptFragment adoptFragment = new AdoptFragment();
        adoptFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(unDeterminedFragment);
        fragments.add(adoptFragment);
        mTitles.add("待通过");
        mTitles.add("已通过");


        EnrollPagerAdapter adapter = new EnrollPagerAdapter(getSupportFragmentManager(), fragments, mTitles);//创建适配器实例
        viewPager.setAdapter(adapter);
        // Tabs are created from the pager's adapter, which was given mTitles, so the labels follow
        // the fragment order.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initClickListener() {
        productInfoView.setOnClickListener(this);
    }

    /**
     * titleImg is a comma-separated list of URLs and only the first is shown; for "a.jpg,b.jpg",
     * Glide loads "a.jpg". A null or empty value leaves the image view unchanged.
     */
    private void initProductInfo() {
        String picUrls = productBean.getTitleImg();
        if (picUrls != null && !"".equals(picUrls)) {
            String[] pics = picUrls.split(",");
            Glide.with(this).load(pics[0]).into(productPic);
        }
        productName.setText(productBean.getTitle());
        productDate.setText("发布日期：  " + CommonUtil.dateFormat2(productBean.getCreateDate()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_info_view:
                // Opens the detail screen with the bean's webUrl2, the bean itself and the "self"
                // tag.
                openGiveDetailActivity(productBean.getWebUrl2(), productBean, "self");
                break;
        }
    }

    //设置toolBar，并隐藏原title
    private void initToolBar() {
        // The toolbar replaces the action bar, its built-in title is hidden in favour of the
        // toolbar_title view, and the navigation arrow finishes the screen.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//隐藏原title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();//取消注册
    }
}
