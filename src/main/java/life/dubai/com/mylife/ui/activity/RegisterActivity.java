/*
 * Registration screen that checks a user name and password locally, asks the server whether the
 * name is taken, and then opens PerfectInfo carrying both values. The name is checked in two
 * cases: when the user name field loses focus, and when next is tapped after both fields pass
 * their patterns. Both paths share isRepeatUserName. The registerPending flag and the stored
 * strUserName decide whether a server reply only warns about a taken name or also continues to the
 * next screen. A toggle switches the password between hidden and plain text.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.username)
    EditText userName;
    @Bind(R.id.password)
    EditText passWord;
    @Bind(R.id.tb_password_visibility)
    ToggleButton tbPasswordVisibility;
    @Bind(R.id.next)
    TextView next;
    private String strUserName;
    private String strPwd;
    private String strConfirmPwd;
    private String strInvitationCode;
    private NetBean netBean;
    private String focusUserName;
    private String strPetName;
    private String isRepeat;
    /**
     * Set only by checkRegister once both fields are valid, and cleared when a matching reply
     * arrives or the request fails, so a focus-loss check alone never navigates.
     */
    private boolean registerPending;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        userName.setOnFocusChangeListener(new UserNameOnFocusChangeListener());
        next.setOnClickListener(this);
        tbPasswordVisibility.setOnCheckedChangeListener(new ToggleButtonClick());
    }


    private void checkUserNameOnFocusChange(String focusUserName){
        // An empty field is skipped, so moving through it without typing sends no request.
        if (!"".equals(focusUserName)){
            LogUtil.e("checkUserNameOnFocusChange" + focusUserName);
            isRepeatUserName(focusUserName);
        }
    }

    private void isRepeatUserName (final String userName){
        // The name is URL-encoded into the path, so characters such as a slash or space stay
        // within one path segment.
        MyOkHttpClient.getInstance().asyncGet( "http://203.0.113.10:8080/member/checkname/" + Uri.encode(userName), new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed request leaves no known answer and cancels any waiting registration, so
                // the user must tap next again.
                isRepeat = null;
                registerPending = false;
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e(result);
                netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // isRepeat keeps the raw result even when the code is not 200; only the toast
                // below also requires code 200.
                isRepeat = netBean.getResult();
                if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                    Toast.makeText(RegisterActivity.this, "用户名已经存在", Toast.LENGTH_SHORT).show();
                }
                // Replies from both focus-loss checks and next arrive here, and comparing with
                // strUserName means a reply for a different name is not used for the waiting
                // registration.
                if (registerPending && userName.equals(strUserName)) {
                    registerPending = false;
                    // Any result other than "1", including null, counts as available; for example
                    // "0" opens PerfectInfo with the name and password in the bundle.
                    if (!"1".equals(isRepeat)){
                        LogUtil.e("checkRegister",strUserName);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName",strUserName);
                        bundle.putString("passWord",strPwd);
                        openActivity(PerfectInfo.class,bundle);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                checkRegister();
                break;
        }
    }

    private void getInputText() {
        strUserName = userName.getText().toString();
        strPwd = passWord.getText().toString();
    }

    class UserNameOnFocusChangeListener implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focusUserName = userName.getText().toString();
            if (!hasFocus){
                checkUserNameOnFocusChange(focusUserName);
            }
        }
    }

    public void checkRegister() {
        getInputText();
        // Both fields are read first, and the password is only checked if the name passes, so at
        // most one message appears.
        if (!validateUserName(strUserName)) {
            ToastUtil.showToast("帐号不符合规则，请输入6-12位数字母，数字或下划线组合");
        } else if (!validatePassWord(strPwd)) {
            ToastUtil.showToast("密码不符合规则，请输入6-18位数字母，数字或.组合");
        } else {
            // The flag must be set before the request starts, so the reply can tell that this
            // check came from next.
            registerPending = true;
            isRepeatUserName(strUserName);

        }
    }

    /**
     * 登录后跳转到绑定手机界面
     */
    private void jumpLogin(){
        // On a reply with code 200 and msg "ok", this opens BindNumberActivity and passes the
        // result as the localToken extra.
        FormBody formBody = new FormBody.Builder().add("loginName",strUserName)
                .add("password",strPwd)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())){
                    Intent intent = new Intent(RegisterActivity.this,BindNumberActivity.class);
                    intent.putExtra ("localToken",netBean.getResult());
                    startActivity (intent);
                }
            }
        });
    }

    //验证用户名
    private boolean validateUserName(String userName) {
        // Six to twelve letters, digits, underscores or hyphens: "user_01" passes, "abc" fails on
        // length and "user.01" fails on the dot.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(userName).matches();
    }

    //验证密码由数字、字母或.组合
    private boolean validatePassWord(String passWord) {
        // Six to twelve letters, digits or dots: "pass.123" passes, while "pass 123" fails on the
        // space.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

    //隐藏键盘
    private void HideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //切换密码是否可见
    private class ToggleButtonClick implements ToggleButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Places the cursor after the last character so that typing continues at the end after
            // the display changes.
            passWord.setSelection(passWord.length());
        }

    }

}
