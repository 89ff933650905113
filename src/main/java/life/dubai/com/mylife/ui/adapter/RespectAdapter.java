/*
 * Supplies the pages and tab titles of a view pager for the Respect section. The Respect_Tab_Names
 * string array, loaded once when the adapter is built, sets both the titles and the page count.
 * getItem creates a new fragment for each position from 0 to 5.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.respect.RespectAllFragment;
import life.dubai.com.mylife.ui.fragment.respect.RespectFragment1;
import life.dubai.com.mylife.ui.fragment.respect.RespectFragment2;
import life.dubai.com.mylife.ui.fragment.respect.RespectFragment3;
import life.dubai.com.mylife.ui.fragment.respect.RespectFragment4;
import life.dubai.com.mylife.ui.fragment.respect.RespectFragment5;
import life.dubai.com.mylife.utils.CommonUtil;

public class RespectAdapter extends FragmentPagerAdapter {
    /**
     * Loaded at construction, so the resource must already be reachable through CommonUtil at that
     * point.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Respect_Tab_Names);

    public RespectAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so position must be below tabs.length.
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when it has no
        // fragment stored for that position.
        switch (position) {
            case 0:
                fragment = new RespectAllFragment();
                break;
            case 1:
                fragment = new RespectFragment1();
                break;
            case 2:
                fragment = new RespectFragment2();
                break;
            case 3:
                fragment = new RespectFragment3();
                break;
            case 4:
                fragment = new RespectFragment4();
                break;
            case 5:
                fragment = new RespectFragment5();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
