/*
 * Shows the fragment_test layout with no setup. initView and onClick are both empty, so the screen
 * loads nothing and ignores clicks.
 */
package life.dubai.com.mylife.ui.fragment.give;

import android.view.View;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.BaseFragment;

/**
 *  乐赠社助
 */

public class LeZengClubFragment extends BaseFragment {
    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
