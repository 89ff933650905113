/*
 * Gives a view pager the club's sections as tabs: titles come from the Club_Tab_Names string
 * array, and each page is a new fragment chosen by position. FragmentPagerAdapter calls getItem
 * only for a position it holds no fragment for yet, so each section is normally built once per
 * pager.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.show.club.CollectorFragment;
import life.dubai.com.mylife.ui.fragment.show.club.GameFragment;
import life.dubai.com.mylife.ui.fragment.show.club.MarketFragment;
import life.dubai.com.mylife.ui.fragment.show.club.PicturesFragment;
import life.dubai.com.mylife.ui.fragment.show.club.TalentShowFragment;
import life.dubai.com.mylife.utils.CommonUtil;

/**
 * 俱乐部的五个板块, in the order PostedActivity offers them: game, collector, market, talent show,
 * pictures.
 */
public class ClubAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, so it must list exactly five names in the same order as the
     * cases in getItem.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Club_Tab_Names);

    public ClubAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position with no case leaves fragment null.
        switch (position) {
            case 0:
                fragment = new GameFragment();
                break;
            case 1:
                fragment = new CollectorFragment();
                break;
            case 2:
                fragment = new MarketFragment();
                break;
            case 3:
                fragment = new TalentShowFragment();
                break;
            case 4:
                fragment = new PicturesFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
