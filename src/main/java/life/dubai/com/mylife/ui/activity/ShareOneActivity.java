/*
 * Shows a plain sharing layout whose only interactive view is a close icon, and tapping that icon
 * ends the activity.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import life.dubai.com.mylife.R;

public class ShareOneActivity extends BaseActivity {

    @Bind(R.id.close_share_one)
    ImageView close_share_one;

    @Override
    protected int initLayout() {
        return R.layout.activity_share_one;
    }

    @Override
    protected void initView() {
        // The activity is the click listener itself, so the tap arrives in onClick below.
        close_share_one.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.close_share_one:
                finish();
                break;
                default:
                    break;
        }
    }
}
