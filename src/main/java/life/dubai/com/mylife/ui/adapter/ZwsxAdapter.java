/*
 * Supplies the pages of a fragment pager. Tab titles come from the Zwsx_Tab_Names string array,
 * read once in the constructor, and each position maps to a fixed fragment class. getCount returns
 * that array's length, so titles and pages share one index.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxAllFragment;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment1;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment2;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment3;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment4;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment5;
import life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment6;
import life.dubai.com.mylife.utils.CommonUtil;

public class ZwsxAdapter extends FragmentPagerAdapter {

    /**
     * Read by both getPageTitle and getCount, so editing the resource array changes the page count
     * as well as the titles.
     */
    private final String[] tabs;

    public ZwsxAdapter(FragmentManager fm) {
        super(fm);
        tabs = CommonUtil.getStringArray(R.array.Zwsx_Tab_Names);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the all-items fragment, and positions 1 through 6 map in order to the
        // numbered fragments; every call builds a new instance.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ZwsxAllFragment();
                break;
            case 1:
                fragment = new ZwsxFragment1();
                break;
            case 2:
                fragment = new ZwsxFragment2();
                break;
            case 3:
                fragment = new ZwsxFragment3();
                break;
            case 4:
                fragment = new ZwsxFragment4();
                break;
            case 5:
                fragment = new ZwsxFragment5();
                break;
            case 6:
                fragment = new ZwsxFragment6();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
