/*
 * Shows a screen with only a toolbar, a back arrow and a fixed title. initView installs the
 * toolbar as the action bar with its built-in title hidden, and tapping the arrow finishes the
 * activity. The onClick override does nothing.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.BaseActivity;

public class ActivityTwo extends BaseActivity{

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Override
    protected int initLayout() {
        return R.layout.activity_main_two;
    }

    @Override
    protected void initView() {
        initToolBar();
        title.setText("乐增闲置");

    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTwo.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
