/*
 * Supplies fragment_test as its BaseFragment layout; initView and onClick are empty, so nothing is
 * bound, loaded or handled.
 */
package life.dubai.com.mylife.ui.fragment.apply;

import android.view.View;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.BaseFragment;

public class ApplyToBeConfirmedFragment extends BaseFragment {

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
