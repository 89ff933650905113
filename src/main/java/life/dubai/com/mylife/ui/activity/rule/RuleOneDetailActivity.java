/*
 * Shows a screen with a toolbar and four images, where tapping an image opens one of RuleOne,
 * RuleTwo, RuleThree or RuleFour. The toolbar's navigation icon closes the screen, and the
 * activity itself is the click listener for all four images.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.BaseActivity;

public class RuleOneDetailActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Override
    protected int initLayout() {
        return R.layout.activity_rule_one_detail;
    }

    @Override
    protected void initView() {
        initToolBar();
        title.setText("乐赠攻略");
        // These four views are looked up directly rather than bound, so a missing id gives null
        // and the matching setOnClickListener call below throws NullPointerException.
        ImageView iv_one = (ImageView) findViewById(R.id.iv_one);
        ImageView iv_two = (ImageView) findViewById(R.id.iv_two);
        ImageView iv_three = (ImageView) findViewById(R.id.iv_three);
        ImageView iv_four = (ImageView) findViewById(R.id.iv_four);
        // Passing the activity itself sends every image tap to onClick below, which tells the
        // images apart by view id.
        iv_one.setOnClickListener(this);
        iv_two.setOnClickListener(this);
        iv_three.setOnClickListener(this);
        iv_four.setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // Image ids map to rule screens by position; for example, tapping iv_three passes
        // RuleThree.class to the inherited openActivity. Any other id falls through and does
        // nothing.
        switch (view.getId()){
            case R.id.iv_one:
                openActivity(RuleOne.class);
                break;
            case R.id.iv_two:
                openActivity(RuleTwo.class);
                break;
            case R.id.iv_three:
                openActivity(RuleThree.class);
                break;
            case R.id.iv_four:
                openActivity(RuleFour.class);
                break;
        }
    }
}
