/*
 * Shows the enrollments for one product in two tabs, selected and not selected, each backed by its
 * own fragment that receives the product id. The counts in the tab titles come from intent extras.
 * The fragments and titles are handed to an EnrollPagerAdapter in matching order, and then the tab
 * layout is linked to the pager.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.adapter.EnrollPagerAdapter;
import life.dubai.com.mylife.ui.fragment.enroll.NoSelectEnrollFragment;
import life.dubai.com.mylife.ui.fragment.enroll.SelectedEnrollFragment;

/**
 * 报名列表
 */

public class EnrollUserActivity extends BaseActivity {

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
        return R.layout.activity_enroll;
    }

    @Override
    protected void initView() {

        initToolBar();
        title.setText("已报名");

        // Any missing extra reads as 0.
        int productId = getIntent().getIntExtra("productId", 0);
        int enrolledSize = getIntent().getIntExtra("enrolledSize", 0);
        int selectedEnrollSize = getIntent().getIntExtra("selectedEnrollSize", 0);

        // One bundle carries productId to both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        SelectedEnrollFragment selectedEnrollFragment = new SelectedEnrollFragment();
        selectedEnrollFragment.setArguments(bundle);
        NoSelectEnrollFragment noSelectEnrollFragment = new NoSelectEnrollFragment();
        noSelectEnrollFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        fragments.add(selectedEnrollFragment);
        fragments.add(noSelectEnrollFragment);

        mTitles.add("已选中(" + selectedEnrollSize + ")");
        // The unselected count is derived: for example, enrolledSize 10 and selectedEnrollSize 3
        // give "未选中(7)".
        mTitles.add("未选中(" + (enrolledSize - selectedEnrollSize) + ")");
        EnrollPagerAdapter adapter = new EnrollPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adapter);

        // Linking after setAdapter lets the tab layout build its tabs from the adapter's pages and
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Makes the toolbar the action bar with its built-in title hidden, and closes the screen from
     * the up arrow; the title text is set by initView.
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
    }

    @Override
    public void onClick(View v) {

    }
}
