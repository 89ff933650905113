/*
 * Shows the user's applications as four tabbed pages. initView builds four fragments and four tab
 * labels in matching order, hands both lists to MyApplyAdapter, links the TabLayout to the
 * ViewPager and then gives each tab its own icon selector. The toolbar's navigation button closes
 * the activity.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.adapter.MyApplyAdapter;
import life.dubai.com.mylife.ui.fragment.apply.ApplyEndFragment;
import life.dubai.com.mylife.ui.fragment.apply.ApplyEvaluateFragment;
import life.dubai.com.mylife.ui.fragment.apply.ApplyToBeConfirmedFragment;
import life.dubai.com.mylife.ui.fragment.apply.ApplyingFragment;

public class MyApplyActivity extends BaseActivity {


    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.enroll_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.enroll_viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> mTitles = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.activity_myapply;
    }

    @Override
    protected void initView() {
        initToolBar();
        title.setText("我的申请");

        ApplyingFragment applyingFragment = new ApplyingFragment();
        ApplyToBeConfirmedFragment applyToBeConfirmedFragment = new ApplyToBeConfirmedFragment();
        ApplyEvaluateFragment applyEvaluateFragment = new ApplyEvaluateFragment();//待评论
        ApplyEndFragment applyEndFragment = new ApplyEndFragment();

        // fragments and mTitles are parallel lists: index i of each describes the same page, so
        // reordering one without the other puts the wrong label on a tab.
        fragments = new ArrayList<>();

        fragments.add(applyingFragment);
        fragments.add(applyToBeConfirmedFragment);
        fragments.add(applyEvaluateFragment);
        fragments.add(applyEndFragment);

        mTitles.add("进行中");
        mTitles.add("待确认");
        mTitles.add("待评价");
        mTitles.add("已结束");


        MyApplyAdapter adapter = new MyApplyAdapter(getSupportFragmentManager(), fragments, mTitles);

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Icons are set last because setupWithViewPager recreates the tabs, which would drop any
        // icon set earlier.
        setupTabIcons();
    }

    private void setupTabIcons() {
        // Indexes 0 to 3 rely on the four pages added above; with fewer pages getTabAt returns
        // null and this line throws.
        tabLayout.getTabAt(0).setIcon(R.drawable.apply_selector);
        tabLayout.getTabAt(1).setIcon(R.drawable.apply_selector2);
        tabLayout.getTabAt(2).setIcon(R.drawable.apply_selector3);
        tabLayout.getTabAt(3).setIcon(R.drawable.apply_selector4);

    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        // Hides the action bar's own title so the layout's title TextView is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow shown here is handled by the navigation listener below, which finishes the
        // activity.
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
