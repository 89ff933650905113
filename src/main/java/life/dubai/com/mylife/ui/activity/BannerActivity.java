/*
 * Inflates activity_banner through BaseActivity's initLayout hook; initView and onClick do
 * nothing.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import life.dubai.com.mylife.R;

public class BannerActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
