/*
 * Shows a guide screen with a back-arrow toolbar and four images, each of which opens its own rule
 * screen. initView installs the toolbar as the action bar, sets a fixed title, then registers this
 * activity as the click listener on the four images. onClick maps the clicked view's id to one of
 * RuleOne through RuleFour and starts that activity.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.BaseActivity;

public class ActivityOneDetails extends BaseActivity{
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Override
    protected int initLayout() {
        return R.layout.activity_main_one_details;
    }

    @Override
    protected void initView() {
        initToolBar();
        title.setText("乐赠攻略");
        ImageView iv_one = (ImageView) findViewById(R.id.iv_one);
        ImageView iv_two = (ImageView) findViewById(R.id.iv_two);
        ImageView iv_three = (ImageView) findViewById(R.id.iv_three);
        ImageView iv_four = (ImageView) findViewById(R.id.iv_four);
        // Each image routes its taps to this activity's onClick below.
        iv_one.setOnClickListener(this);
        iv_two.setOnClickListener(this);
        iv_three.setOnClickListener(this);
        iv_four.setOnClickListener(this);
    }

    /**
     * Installs the toolbar as the action bar and hides its built-in title so only toolbar_title
     * shows. It also enables the up arrow and makes tapping it finish this screen rather than
     * navigate to a parent.
     */
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOneDetails.this.finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        Intent intent1 = null;
        // Ids other than the four images fall through with no action.
        switch (view.getId()){
            case R.id.iv_one:
                 intent1 = new  Intent(ActivityOneDetails.this, RuleOne.class);
                startActivity(intent1);
                break;
            case R.id.iv_two:
                intent1 = new  Intent(ActivityOneDetails.this, RuleTwo.class);
                startActivity(intent1);
                break;
            case R.id.iv_three:
                intent1 = new  Intent(ActivityOneDetails.this, RuleThree.class);
                startActivity(intent1);
                break;
            case R.id.iv_four:
                intent1 = new  Intent(ActivityOneDetails.this, RuleFour.class);
                startActivity(intent1);
                break;
        }
    }
}
