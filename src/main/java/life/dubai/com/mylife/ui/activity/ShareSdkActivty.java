/*
 * A BaseActivity subclass that returns layout id 0 and leaves view setup and click handling empty.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

public class ShareSdkActivty extends BaseActivity {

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
