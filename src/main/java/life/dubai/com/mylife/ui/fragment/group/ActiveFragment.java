/*
 * Inflates the all-groups layout; view setup and click handling do nothing.
 */
package life.dubai.com.mylife.ui.fragment.group;

import android.view.View;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.BaseFragment;

public class ActiveFragment extends BaseFragment {


    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_all_group;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
