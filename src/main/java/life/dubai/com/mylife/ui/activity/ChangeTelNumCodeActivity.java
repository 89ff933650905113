/*
 * Runs the second step of changing the bound phone number: the user enters the code that was sent
 * to the new number. initView reads the new number from the launching intent and the token from
 * the cache, shows the number, and watches the code field so Next is enabled only while the field
 * has text. On click, the code must be exactly six digits. It is then posted with the phone number
 * to an update endpoint whose path ends with the token. A 200 reply caches the new number and
 * opens the main screen, and every other reply shows a failure toast.
 */
package life.dubai.com.mylife.ui.activity;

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
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class ChangeTelNumCodeActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.et_input_code)
    EditText inputCode;
    @Bind(R.id.next)
    Button btNext;
    @Bind(R.id.send_tel_number)
    TextView telNumber;
    /**
     * Comes from the "newTelNumber" intent extra; it is both displayed and sent as the "phone"
     * form field.
     */
    private String newTelNumber;
    /**
     * Cached login token, appended to the request path in next() rather than sent in the form
     * body.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_newtel_code;
    }

    @Override
    protected void initView() {
        initToolBar();
        // Both fields must be filled here, before any click can reach next(), because next() sends
        // them to the server.
        newTelNumber = getIntent().getStringExtra("newTelNumber");
        localToken = CacheUtil.getString(this, "localToken", "");
        telNumber.setText(newTelNumber);
        CommonUtil.showSoftInputFromWindow(this, inputCode,3);

        // Without this listener Next stays in whatever enabled state the layout gives it.
        inputCode.addTextChangedListener(textWatcher);

        btNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                next();
                break;
        }
    }

    private void next() {
        String strCode = inputCode.getText().toString();

        // Checks the code locally so that malformed input, such as five digits or letters, never
        // reaches the network and only shows a toast.
        if (!validateCode(strCode)) {
            ToastUtil.showToast("请输入正确验证码");
            return;
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("phone", newTelNumber)
                    .add("code", strCode)
                    .build();
            // The call is asynchronous, so next() returns at once and every outcome is handled in
            // the callbacks below.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/updatetel/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("绑定失败，请检查网络");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("ChangePhoneCodeActivity", result+"......http://203.0.113.10:8080/updatetel/.......");
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // Only code 200 counts as success; the new number is stored under "telNumber"
                    // through the application context before the main activity opens.
                    if (netBean.getCode() == 200) {
                        CacheUtil.putString(App.getContext(), "telNumber", newTelNumber);
                        ToastUtil.showToast("绑定成功");
                        openActivity(MainActivity.class);
                    }else if (netBean.getCode()==406 && "no".equals(netBean.getMsg())){
                        ToastUtil.showToast("失败");
                    }else{
                        ToastUtil.showToast("绑定失败，该手机号已被绑定过");
                    }
                }
            });

        }


    }

    /**
     * Keeps Next usable only while the code field holds text; the full six-digit check is left to
     * validateCode when Next is clicked.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, typing "1" enables Next; deleting it leaves length 0, which disables
            // Next and shows a prompt to enter the code.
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
     * Uses the layout toolbar as the action bar with its built-in title hidden, so the title comes
     * from the toolbar_title view, and the up arrow closes the screen.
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
        title.setText("修改绑定手机号");
    }
    /**
     * 验证验证码格式
     */
    private boolean validateCode(String code) {
        // Anchored to the whole string: "123456" matches, while "12345", "1234567" and "12a456" do
        // not.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }
}
