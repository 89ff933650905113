/*
 * Supplies layout id 0 and leaves initView and onClick empty, so it sets up no views or listeners.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

import android.view.View;

import life.dubai.com.mylife.ui.fragment.BaseFragment;

public class SuiBianFragment extends BaseFragment {
    @Override
    protected int initFragmentLayout() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {

    }

}
