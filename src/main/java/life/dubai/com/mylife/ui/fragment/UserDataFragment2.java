/*
 * A page that inflates fragment_test and does nothing else; view setup and click handling are
 * empty.
 */
package life.dubai.com.mylife.ui.fragment;

import android.view.View;

import life.dubai.com.mylife.R;

public class UserDataFragment2 extends BaseFragment {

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
