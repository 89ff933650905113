/*
 * Shows the screen from layout rule_one with a toolbar whose custom TextView carries the title and
 * whose navigation icon closes the activity.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.BaseActivity;

public class RuleOne extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Override
    protected int initLayout() {
        return R.layout.rule_one;
    }

    @Override
    protected void initView() {
        initToolBar();
        // title must already be bound here, or this throws NullPointerException.
        title.setText("乐赠闲置");
    }
    private void initToolBar(){
        // This must come first, because getSupportActionBar below returns the bar wrapping toolBar
        // only after this call.
        setSupportActionBar(toolBar);
        // Hides the action bar's own title so only the custom title TextView shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Every click delivered here is ignored; back navigation uses the toolbar's own listener.
     */
    @Override
    public void onClick(View view) {

    }
}
