/*
 * Screen for entering a six-digit verification code sent to the cached phone number. initView
 * reads the cached login name and phone number, shows the number, and wires the button and text
 * watcher. next() checks the code locally, posts it with both cached values, and on a 200 reply
 * opens NewPwdActivity with the returned token. The text watcher keeps the button enabled only
 * while the field has text.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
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
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class ChangePwdActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;

    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.et_input_code)
    EditText inputCode;

    @Bind(R.id.next)
    Button btNext;

    @Bind(R.id.send_tel_number)
    TextView tvTelNumber;

    /**
     * Both values come from the cache in initView with an empty-string default, and are sent and
     * forwarded as read.
     */
    private String telNumber;
    private String userName;

    @Override
    protected int initLayout() {
        return R.layout.activity_newtel_code;
    }

    @Override
    protected void initView() {
        initToolBar();
        userName = CacheUtil.getString(this, "userName", "");
        telNumber = CacheUtil.getString(this, "telNumber", "");
        tvTelNumber.setText(telNumber);

        CommonUtil.showSoftInputFromWindow(ChangePwdActivity.this, inputCode, 3);
        // The activity itself is the listener; onClick below routes the button's ID to next().
        btNext.setOnClickListener(this);
        inputCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                next();
                break;

            default:
                break;
        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, so deleting the last character disables the button and shows the
            // prompt at once.
            if (s.length() > 0) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
                ToastUtil.showToast("请输入验证码");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 下一步，跳转到新密码
     */
    private void next() {
        final String strCode = inputCode.getText().toString();
        // Nothing is sent unless the code is exactly six digits: "123456" passes, while "12345" or
        // "12a456" only shows a toast.
        if (!validateCode(strCode)) {
            ToastUtil.showToast("请输入正确的验证码");
            return;
        }

        // The server receives the phone number, login name and entered code as form fields.
        FormBody formBody = new FormBody.Builder()
                .add("telNum", telNumber)
                .add("loginName", userName)
                .add("code", strCode)
                .build();
        // Only a transport failure reaches onError; any server reply, whatever its code, arrives
        // in onSuccess.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/checkpwd/", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("ChangePwdActivity_onSuccess", "........" + telNumber + userName);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // A 200 reply carries the token in its result, a 406 with message "no" means a
                // wrong code, and a 500 reply's result text is shown as-is; any other code does
                // nothing.
                if (netBean.getCode() == 200) {
                    String token = netBean.getResult();  //验证成功服务器返回的token

                    // The next screen receives the login name, token and phone number under these
                    // three keys.
                    Intent intent = new Intent(ChangePwdActivity.this, NewPwdActivity.class);
                    intent.putExtra("loginName",userName);
                    intent.putExtra("token",token);
                    intent.putExtra("telNum",telNumber);
                    startActivity(intent);
                } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                    ToastUtil.showToast("请输入正确验证码");
                }else if(netBean.getCode()== 500){
                    ToastUtil.showToast(netBean.getResult());
                }
            }
        });
    }

    /**
     * 初始化toolbar布局
     */
    private void initToolBar() {
        // Must run before getSupportActionBar, which has no toolbar to return until this call.
        setSupportActionBar(toolBar);
        // The built-in title is hidden because the separate title TextView shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("修改密码");
    }

    /**
     * 验证验证码
     */
    private boolean validateCode(String code) {
        // The ^ and $ anchors with matches() reject longer input such as "1234567"; the pattern is
        // compiled again on each call.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }

}
