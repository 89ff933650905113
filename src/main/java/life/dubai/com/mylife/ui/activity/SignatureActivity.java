/*
 * Edits the user's personal signature. Text passed in the extras pre-fills the input. Tapping the
 * finish text posts the trimmed entry on the default EventBus as a UserInfoEvent with type 4, then
 * closes the screen. An empty entry shows a toast and keeps the screen open.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends BaseActivity{

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.input_edit_sign)
    EditText inputSign;
    @Override
    protected int initLayout() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {

        initToolBar();
        // The caller must start this activity with an extras bundle, since getExtras is read
        // directly. A missing signature key falls back to the empty default.
        Bundle bundle = getIntent().getExtras();
        String signature = bundle.getString("signature", "");
        if(signature != null && !"".equals(signature)){
            inputSign.setText(signature);
        }
        // Puts the cursor after any pre-filled text, or at position 0 when the input is empty.
        inputSign.setSelection(inputSign.getText().toString().length());
        // The finish text is shown and wired to the click handler only here.
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.finish:
                saveSignature();
                break;
        }
    }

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
        title.setText("个性签名");
    }

    /**
     * 保存个性签名
     */
    private void saveSignature() {
        // Trimming makes whitespace-only input count as empty.
        String strSignature = inputSign.getText().toString().trim();
        if( strSignature == null || "".equals(strSignature)){
            ToastUtil.showToast("请输入个性签名");
        }else{
            // Listeners receive 4 as the event type along with the new text; nothing is sent to a
            // server here.
            EventBus.getDefault().post(new UserInfoEvent(4,strSignature));
            finish();
        }
    }
}
