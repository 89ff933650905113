/*
 * Shows the user name cached on the device as the invitation code, under a toolbar whose back
 * arrow closes the screen. initView sets up the toolbar, fills the code text and routes
 * share-button clicks to onClick.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.utils.CacheUtil;

public class InvitationActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.btn_share)
    ImageView btn_share;
    @Bind(R.id.invitation_code)
    TextView invitation_code;

    private String userName;

    @Override
    protected int initLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        initToolBar();
        // If no name is cached, the default is shown unchanged as the code.
        userName = CacheUtil.getString(this, "userName", "");
        invitation_code.setText(userName);
        btn_share.setOnClickListener(this);


    }



    /**
     * setSupportActionBar must run before getSupportActionBar, which otherwise has no toolbar to
     * return. The built-in title is hidden so only the custom title TextView shows text.
     */
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("邀请好友");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share:

                break;
        }
    }
}
