/*
 * Confirms a change of the bound phone number by collecting a verification code and sending it
 * with the new number to the server. The new number arrives as an intent extra and the login token
 * comes from the cache, both read in initView before any click can happen. The confirm button's
 * enabled state follows whether the input has text. A click checks for exactly six digits before
 * posting. The server's response code decides between saving the number locally and opening the
 * main screen, or showing one of two failure messages.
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
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class ChangePhoneCodeActivity extends BaseActivity {
    @Bind(R.id.et_input_code)
    EditText et_input_code;
    @Bind(R.id.bt_confirm_change)
    Button bt_confirm_change;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_send_telnumber)
    TextView tv_send_telnumber;
    /**
     * Null if the starting intent carried no "newPhoneNumber" extra; it is both shown on screen
     * and sent in the form.
     */
    private String newPhoneNumber;
    /**
     * Empty string when nothing is cached; it is appended as the last URL path segment of the
     * update request.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView() {
        title.setText("修改绑定手机号");
        newPhoneNumber = getIntent().getStringExtra("newPhoneNumber");
        localToken = CacheUtil.getString(this, "localToken","");
        tv_send_telnumber.setText(newPhoneNumber);

        CommonUtil.showSoftInputFromWindow(this,et_input_code,3);
        // The watcher is attached after the view setup so the button state reacts to every edit
        // from here on.
        et_input_code.addTextChangedListener(textWatcher);
        // Clicks come back to this activity's onClick, which dispatches on the view id.
        bt_confirm_change.setOnClickListener(this);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any length above zero enables the button. Deleting the last character leaves length
            // 0, which disables it and shows the enter-code prompt.
            if (s.length() > 0) {
                bt_confirm_change.setEnabled(true);
            } else {
                bt_confirm_change.setEnabled(false);
                ToastUtil.showToast("请输入验证码");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_confirm_change:
                String strCode = et_input_code.getText().toString();
                // Format check only; the server still decides whether the code is correct.
                boolean isValitedate=this.validateCode(strCode);
                if (!isValitedate) {
                    ToastUtil.showToast("请输入正确验证码");
                    return;
                }
                // The form carries the new number and the typed code; the token travels in the URL
                // instead.
                final FormBody formBody = new FormBody.Builder()
                        .add("phone", newPhoneNumber)
                        .add("code",strCode)
                        .build();
                // Asynchronous POST; exactly one of onError or onSuccess handles the outcome.
                MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/updatetel/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        ToastUtil.showToast("网络错误，请稍后重试");
                    }
                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("ChangePhoneCodeActivity",result+"......http://203.0.113.10:8080/updatetel/.......");
                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        // 200 means the change succeeded. 406 with message "no" gives a generic
                        // failure toast. Every other code, including 406 with another message, is
                        // reported as the number already being bound elsewhere.
                        if (netBean.getCode()==200){
                            //修改成功并且将手机号写入偏好设置
                            CacheUtil.putString(App.getContext(),"telNumber",newPhoneNumber);
                            LogUtil.e("ChangePhoneCodeActivity_newPhoneNumber",newPhoneNumber);
                            ToastUtil.showToast("绑定成功");
                            openActivity(MainActivity.class);
                        }else if(netBean.getCode()==406&&"no".equals(netBean.getMsg())){
                            ToastUtil.showToast("失败");
                        }else{
                            ToastUtil.showToast("绑定失败，该手机号已被绑定过");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    /*
         验证码
      */
    private boolean validateCode(String code) {
        // The anchors make the whole string match: "123456" passes, while "12345", "1234567" and
        // "12a456" fail.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }
}
