/*
 * Activity subclass whose layout id is 0 and whose view setup and click handler do nothing.
 */
package life.dubai.com.mylife.test;

import android.view.View;

import life.dubai.com.mylife.ui.activity.BaseActivity;

public class NestScrollingActivity2 extends BaseActivity {
    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onClick(View v) {

    }
}
