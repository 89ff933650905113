/*
 * Gives BaseFragment the fragment_evaluate layout; view setup and click handling are empty, so the
 * layout shows as is.
 */
package life.dubai.com.mylife.ui.fragment;

import android.view.View;

import life.dubai.com.mylife.R;

public class EvaluateFragment extends BaseFragment {

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
