/*
 * Shows the lucky-draw rules layout and sets its title; the click handler is empty, so no view on
 * this screen reacts through it.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;

public class LuckDrawRulesActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;

    @Override
    protected int initLayout() {
        return R.layout.activity_draw_rules;
    }

    @Override
    protected void initView() {
        title.setText("抽奖规则");
    }

    @Override
    public void onClick(View view) {

    }
}
