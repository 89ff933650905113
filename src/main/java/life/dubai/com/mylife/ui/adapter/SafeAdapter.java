/*
 * Supplies the pages and tab titles of a view pager for the Safe section. The Safe_Tab_Names
 * string array is read once at construction, and its length becomes the page count. getItem builds
 * one of eight fragments for positions 0 to 7.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.safe.SafeAllFragment;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment1;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment2;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment3;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment4;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment5;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment6;
import life.dubai.com.mylife.ui.fragment.safe.SafeFragment7;
import life.dubai.com.mylife.utils.CommonUtil;

public class SafeAdapter extends FragmentPagerAdapter {
    /**
     * Because getCount returns this array's length, adding or removing a title in the resource
     * changes how many pages the pager requests.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Safe_Tab_Names);

    public SafeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly, so position must be within the array.
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A new fragment is built per call. FragmentPagerAdapter reuses fragments it has already
        // attached and asks again only for positions it does not hold.
        switch (position) {
            case 0:
                fragment = new SafeAllFragment();
                break;
            case 1:
                fragment = new SafeFragment1();
                break;
            case 2:
                fragment = new SafeFragment2();
                break;
            case 3:
                fragment = new SafeFragment3();
                break;
            case 4:
                fragment = new SafeFragment4();
                break;
            case 5:
                fragment = new SafeFragment5();
                break;
            case 6:
                fragment = new SafeFragment6();
                break;
            case 7:
                fragment = new SafeFragment7();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
