/*
 * Screen for editing the user's nickname. It pre-fills the current name passed in the intent, and
 * when the finish button is tapped it checks the edited text against a character and length rule.
 * On success it broadcasts the new name over EventBus and closes; invalid input only shows a toast
 * and keeps the screen open.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewPetNameActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.finish)
    TextView finish;

    @Bind(R.id.new_pet_name)
    EditText newPetName;


    @Override
    protected int initLayout() {
        return R.layout.activity_new_petname;
    }

    @Override
    protected void initView() {
        initToolBar();
        // An absent or empty "petName" extra leaves the field as the layout defines it.
        String petName=getIntent().getExtras().getString("petName","");
        if (petName!=null&&!"".equals( petName)) {
            newPetName.setText(petName);
        }
        // Places the cursor after the last character so typing continues the existing name.
        newPetName.setSelection(newPetName.getText().toString().length());
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finish:
                saveNewPetName();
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
        title.setText("昵称");
    }
    private void saveNewPetName() {
        String strNewPetName = newPetName.getText().toString();
        if (!validatePetName(strNewPetName)) {
            Toast.makeText(this, "昵称不符合规则", Toast.LENGTH_SHORT).show();
        } else {

            // Subscribers receive the name in a UserInfoEvent tagged 2; the activity closes right
            // after, so it does not wait for any reply.
            EventBus.getDefault().post(new UserInfoEvent(2,strNewPetName));
            ToastUtil.showToast(strNewPetName);
            finish();
        }
    }
    /**
     * Accepts 1 to 16 letters, digits, underscores or characters from U+4E00 to U+9FA5: "Tom_01"
     * passes, while an empty string or "Tom 01" (space) fails.
     */
    private boolean validatePetName(String petName) {
        String strPattern = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,16}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(petName).matches();
    }

}
