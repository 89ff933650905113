/*
 * Supplies the pages of a fragment pager. Tab titles come from the SuperSelf_Tab_Names string
 * array, read once in the constructor, and each position maps to a fixed fragment class. The page
 * count is that array's length, so titles and pages share one index.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfAllFragment;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment1;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment2;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment3;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment4;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment5;
import life.dubai.com.mylife.ui.fragment.superself.SuperSelfFragment6;
import life.dubai.com.mylife.utils.CommonUtil;

public class SuperSelfAdapter extends FragmentPagerAdapter{

    /**
     * Loaded once at construction and read by both getPageTitle and getCount, so the number of
     * pages follows the resource array.
     */
    private final String[] tabs;

    public SuperSelfAdapter(FragmentManager fm) {
        super(fm);
        tabs = CommonUtil.getStringArray(R.array.SuperSelf_Tab_Names);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the all-items fragment, and positions 1 through 6 map in order to the
        // numbered fragments; each call creates a new instance.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SuperSelfAllFragment();
                break;
            case 1:
                fragment = new SuperSelfFragment1();
                break;
            case 2:
                fragment = new SuperSelfFragment2();
                break;
            case 3:
                fragment = new SuperSelfFragment3();
                break;
            case 4:
                fragment = new SuperSelfFragment4();
                break;
            case 5:
                fragment = new SuperSelfFragment5();
                break;
            case 6:
                fragment = new SuperSelfFragment6();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
