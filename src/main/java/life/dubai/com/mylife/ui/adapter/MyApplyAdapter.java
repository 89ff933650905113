package life.dubai.com.mylife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * MyApplyActivity's name for EnrollPagerAdapter: the four application tabs under their titles.
 */
public class MyApplyAdapter extends EnrollPagerAdapter {

    public MyApplyAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
