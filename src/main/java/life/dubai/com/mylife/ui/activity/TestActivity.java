/*
 * Displays the test layout and nothing more: initView sets nothing up and clicks are ignored.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import life.dubai.com.mylife.R;

public class TestActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.test;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
