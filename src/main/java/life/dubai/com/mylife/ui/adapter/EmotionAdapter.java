/*
 * Supplies the emotion screen's pager with its tab fragments, titled from the Emotion_Tab_Names
 * string array and created on request by position; FragmentPagerAdapter keeps each fragment it has
 * created and asks getItem again only for a position it has none for.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.emotion.EmotionAllFragment;
import life.dubai.com.mylife.ui.fragment.emotion.EmotionFragment1;
import life.dubai.com.mylife.ui.fragment.emotion.EmotionFragment2;
import life.dubai.com.mylife.ui.fragment.emotion.EmotionFragment3;
import life.dubai.com.mylife.utils.CommonUtil;

/**
 * The older emotion tabs (ui.activity.EmotionActivity): all, then the first three second-level
 * types, which the fragments read from EmotionActivity.emotionIdList.
 */
public class EmotionAdapter extends FragmentPagerAdapter {
    /**
     * getCount follows this array, so it must hold four names in the order of the cases below.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Emotion_Tab_Names);

    public EmotionAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position past 3 matches no case and yields null.
        switch (position) {
            case 0:
                fragment = new EmotionAllFragment();
                break;
            case 1:
                fragment = new EmotionFragment1();
                break;
            case 2:
                fragment = new EmotionFragment2();
                break;
            case 3:
                fragment = new EmotionFragment3();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
