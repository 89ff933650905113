/*
 * Lets a user set a new password. The token and login name arrive as intent extras, the typed
 * password is checked against a local pattern, and a valid password is posted with both values to
 * the update endpoint. The confirm button is enabled only while the field has text, and a reply
 * with code 200 shows a toast and leads to MainActivity.
 */
package life.dubai.com.mylife.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class NewPassWordActivity extends BaseActivity {
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;
    @Bind(R.id.new_pwd_confirm)
    Button new_pwd_confirm;

    @Bind(R.id.title)
    TextView title;

    /**
     * Sent as the form field temToken; this field and userName are null if the launching intent
     * lacks the extras.
     */
    private String tempToken;
    private String userName;

    @Override
    protected int initLayout() {
        return R.layout.activity_new_password;
    }

    @Override
    protected void initView() {
        tempToken=getIntent().getStringExtra("token");
        userName=getIntent().getStringExtra("loginName");
        title.setText("新密码");
        CommonUtil.showSoftInputFromWindow(this, et_new_pwd,3);
        et_new_pwd.addTextChangedListener(textWatcher);
        new_pwd_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_pwd_confirm:
                String strNewPwd=et_new_pwd.getText().toString();
                // An invalid password only shows a toast, and nothing is sent.
                if (!validatePassWord(strNewPwd))ToastUtil.showToast("密码不符合规则，请输入6-12位数字字母，数字或.组合");
                else {
                    LogUtil.e("NewPassWordActivity_tempToken",userName+"");
                    FormBody formBody=new FormBody.Builder()
                            .add("temToken",tempToken)
                            .add("loginName",userName)
                            .add("password",strNewPwd)
                            .build();
                    MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/updatepwd/", formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            ToastUtil.showToast("网络错误，密码未更改，请重试");
                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            LogUtil.e("NewPassWordActivity",result);
                            NetBean netBean= JsonUtil.parseJsonToBean(result,NetBean.class);
                            // Only code 200 gives feedback and navigation; any other code is
                            // logged and otherwise ignored, which leaves the user on this screen.
                            if (netBean.getCode()==200){
                                ToastUtil.showToast("更改成功");
                                openActivity(MainActivity.class);
                            }
                        }
                    });
                }
                break;
            default:break;
        }
    }

    /**
     * Accepts 6 to 12 characters, each a letter, digit or dot, and must match the whole string:
     * "abc.12" passes, while "abc12" (5 characters) and "abc_123" (underscore) fail.
     */
    private boolean validatePassWord(String passWord){
        String strPattern="^[A-Za-z0-9.]{6,12}$";
        Pattern p= Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables confirm for any non-empty text, even text the pattern rejects, so validation
            // still happens on click.
            if (s.length()>0)new_pwd_confirm.setEnabled(true);
            else new_pwd_confirm.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
