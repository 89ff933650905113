/*
 * Password-recovery screen that binds a username field, a phone field and a request-code button.
 * It registers the activity as that button's click listener, and onClick dispatches on the clicked
 * view's ID.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import life.dubai.com.mylife.R;

public class ForgetPassword extends BaseActivity {


    @Bind(R.id.et_forget_username) EditText userName;
    @Bind(R.id.et_forget_tel) EditText tel;
    @Bind(R.id.btn_forget_requestcode) Button requestCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initView() {
        requestCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_requestcode:
        }
    }
}
