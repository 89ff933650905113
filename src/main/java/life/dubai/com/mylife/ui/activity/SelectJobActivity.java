/*
 * Edits the user's occupation: the field is prefilled from the "occupation" extra with the cursor
 * at its end, and finish posts the trimmed text as a UserInfoEvent of type 6 and closes. Empty
 * input shows a toast and keeps the screen open, while the toolbar's back arrow closes it without
 * posting anything.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectJobActivity extends BaseActivity{

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.input_edit_job)
    EditText input_job;
    @Override
    protected int initLayout() {
        return R.layout.activity_select_job;
    }

    @Override
    protected void initView() {
        initToolBar();
        // The "" default means a missing key gives an empty field; the intent must still carry
        // extras.
        String occupation=getIntent().getExtras().getString("occupation","");
        if (occupation!=null&&!"".equals(occupation)){
            input_job.setText(occupation);
        }
        // Puts the cursor after the prefilled text, or at 0 when the field is empty.
        input_job.setSelection(input_job.getText().toString().length());
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back navigation closes without saving.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("职业");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.finish:
                saveOccupation();
                break;
        }
    }

    private void saveOccupation() {
        String strOccupation=input_job.getText().toString().trim();
        // Because of the trim, input made only of spaces also counts as empty.
        if (strOccupation==null||"".equals(strOccupation)){
            ToastUtil.showToast("请输入职业");
        }else {
            EventBus.getDefault().post(new UserInfoEvent(6,strOccupation));
            finish();
        }
    }
}
