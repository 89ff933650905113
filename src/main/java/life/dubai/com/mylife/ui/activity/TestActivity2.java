/*
 * Shows a profile screen with three fragment tabs in a ViewPager inside a custom scroll view. It
 * moves the TabLayout between two containers so the tabs stay pinned once the header scrolls past.
 * initView reads the extras, finds its views by id and registers for scrolling, then initFragment
 * builds the pager. onWindowFocusChanged records the header's bottom edge, and onScroll compares
 * each scroll offset with that value to decide where the tabs live.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.UserDataFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ArticleFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ShuoShuoFragment;
import life.dubai.com.mylife.ui.view.MyCustomScrollView;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;

public class TestActivity2 extends BaseActivity implements MyCustomScrollView.OnScrollListener {
    RelativeLayout rLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private TabLayout tabLayout;


    /**
     * 用户id
     */
    private int userId;

    private MyCustomScrollView myScrollView;
    /**
     * The scroll offset at which the tabs move into search01. It stays 0 until the window first
     * gains focus, so before then any non-negative offset counts as past the header.
     */
    private int searchLayoutTop;
    private String from;

    /**
     * search01 holds the tabs once the scroll reaches the header's bottom, and search02 holds them
     * while the scroll is above it.
     */
    LinearLayout search01;
    LinearLayout search02;


    private List<Fragment> mFragments = new ArrayList<>();
    private String localToken;


    @Override
    protected int initLayout() {
        return R.layout.activity_test3;
    }

    @Override
    protected void initView() {
        // An extras bundle is required here; an absent userId key reads as 0.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        userId = bundle.getInt("userId");
        localToken = CacheUtil.getString(this,"localToken","");

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        myScrollView = (MyCustomScrollView) findViewById(R.id.myScrollView);
        search01 = (LinearLayout) findViewById(R.id.search01);
        search02 = (LinearLayout) findViewById(R.id.search02);
        rLayout = (RelativeLayout) findViewById(R.id.rlayout);

        // From here on, every scroll of myScrollView is delivered to onScroll.
        myScrollView.setOnScrollListener(this);



        // Every fragment receives 375 as its userId argument, because initFragment writes its
        // parameter into the bundle.
        initFragment(375);

    }
    @Override
    public void onClick(View v) {

    }

    private void initFragment(int userId) {
        // One bundle instance serves as the arguments of all three fragments. The from key is
        // added only when from equals "me".
        Bundle bundle = new Bundle();
        if("me".equals(from)){
            bundle.putString("from","me");
        }
        bundle.putInt("userId",userId);
        UserDataFragment userDataFragment = new UserDataFragment();
        ShuoShuoFragment shuoShuoFragment = new ShuoShuoFragment();
        ArticleFragment articleFragment = new ArticleFragment();

        shuoShuoFragment.setArguments(bundle);
        userDataFragment.setArguments(bundle);
        articleFragment.setArguments(bundle);

        // The order of these adds fixes the tab order and must match the title array: position 0
        // is ShuoShuoFragment, 1 is UserDataFragment and 2 is ArticleFragment.
        mFragments.add(shuoShuoFragment);
        mFragments.add(userDataFragment);
        mFragments.add(articleFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The User_Data_Tab array needs at least as many entries as getCount returns, or a
                // position past its end throws.
                return CommonUtil.getStringArray(R.array.User_Data_Tab)[position];

            }
        };
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read when focus is gained, once layout has given rLayout its position. The value is
        // re-read on every later focus gain.
        if (hasFocus) {
            searchLayoutTop = rLayout.getBottom();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // With searchLayoutTop at 600, a scrollY of 600 or more pins the tabs into search01, and
        // anything less returns them to search02.
        if (scrollY >= searchLayoutTop) {
            // The parent check turns repeated scroll events into no-ops while the tabs are already
            // in the right container. removeView must come before addView because a view can have
            // only one parent.
            if (tabLayout.getParent() != search01) {
                search02.removeView(tabLayout);
                search01.addView(tabLayout);
            }
        } else {
            if (tabLayout.getParent() != search02) {
                search01.removeView(tabLayout);
                search02.addView(tabLayout);
            }
        }
    }
}
