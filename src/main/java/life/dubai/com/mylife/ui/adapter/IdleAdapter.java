/*
 * Feeds a view pager the idle-goods sections: each tab's title comes from the Idle_Tab_Names
 * string array, and each page is a new fragment picked by position, which FragmentPagerAdapter
 * requests only for a position it has not built yet.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.show.idle.BabyFragment;
import life.dubai.com.mylife.ui.fragment.show.idle.BeautyFragment;
import life.dubai.com.mylife.ui.fragment.show.idle.BookFragment;
import life.dubai.com.mylife.ui.fragment.show.idle.ClothesFragment;
import life.dubai.com.mylife.ui.fragment.show.idle.DigitalFragment;
import life.dubai.com.mylife.ui.fragment.show.idle.ShoesFragment;
import life.dubai.com.mylife.utils.CommonUtil;

/**
 * 闲置的六个板块, in the order PostedActivity offers them: clothes, shoes and bags, digital,
 * beauty, baby, books.
 */
public class IdleAdapter extends FragmentPagerAdapter {
    /**
     * getCount reads this array, so it must hold exactly six names, ordered like the six cases in
     * getItem, or titles and pages will not line up.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Idle_Tab_Names);

    public IdleAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions outside 0 to 5 match no case and return null.
        switch (position) {
            case 0:
                fragment = new ClothesFragment();
                break;
            case 1:
                fragment = new ShoesFragment();
                break;
            case 2:
                fragment = new DigitalFragment();
                break;
            case 3:
                fragment = new BeautyFragment();
                break;
            case 4:
                fragment = new BabyFragment();
                break;
            case 5:
                fragment = new BookFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not from the switch.
        return tabs.length;
    }
}
