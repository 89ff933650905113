/*
 * Shows two group lists as swipeable tabs, an all-groups fragment and an active-groups fragment,
 * together with a search entry and a close button. initView builds the pager first and then wires
 * both click listeners to the shared onClick.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.group.ActiveFragment;
import life.dubai.com.mylife.ui.fragment.group.AllGroupFragment;
import life.dubai.com.mylife.utils.CommonUtil;

public class AllGroupActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.search_group)
    LinearLayout searchGroup;
    @Bind(R.id.finish)
    ImageView finish;

    /**
     * Filled once in initFragment; the pager adapter serves these same instances by position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_all_group;
    }

    @Override
    protected void initView() {
        initFragment();
        searchGroup.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    /**
     * getCount follows mFragments, and page titles are indexed into the Group_Tab_Names array by
     * position, so that array needs an entry for each of the two fragments.
     */
    private void initFragment() {
        mFragments.add(new AllGroupFragment());
        mFragments.add(new ActiveFragment());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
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
                return CommonUtil.getStringArray(R.array.Group_Tab_Names)[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Runs after the adapter is set so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // The close icon finishes the activity, and the search row opens SearchGroupActivity.
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;

            case R.id.search_group:
                openActivity(SearchGroupActivity.class);
                break;
        }
    }
}
