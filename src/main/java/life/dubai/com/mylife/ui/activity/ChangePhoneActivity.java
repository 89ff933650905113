/*
 * First step of changing the bound phone number. The user types a new number; the next button is
 * enabled only while the field has text. On click, the number is checked against the same pattern
 * BindNumerActivity uses, and an SMS code is requested for it. When the server replies with code
 * 200, ChangePhoneCodeActivity is started with the number in the "newPhoneNumber" extra. Other
 * replies and network errors only show a toast, and this screen stays open.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * @Explain： 更改绑定手机号界面
 */
public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.et_new_phone)
    EditText et_new_phone;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        title.setText("修改绑定手机号");
        //动态显示软键盘
        CommonUtil.showSoftInputFromWindow(this,et_new_phone,3);
        et_new_phone.addTextChangedListener(textWatcher);
        bt_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_next:
            // Declared final so the asynchronous callback can capture it and forward it as the
            // intent extra.
            final String strNewPhone = et_new_phone.getText().toString();
                // Invalid numbers are rejected locally, and no code request is sent.
                if(!validateNewTel(strNewPhone)){
                    ToastUtil.showToast("请输入正确手机号码");
                }else{
                     /**
                     * 短信请求验证码
                     */
                    FormBody formBody = new FormBody.Builder()
                            .add("phone",strNewPhone)
                            .build();
                    MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/captcha/getcapt", formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            ToastUtil.showToast("网络异常，请稍后重试");
                        }
                        @Override
                        public void onSuccess(Request request, String result) {
                            Log.e("phoneNumber",result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                            // Only code 200 advances to the next screen; this activity is not
                            // finished, so it stays on the back stack.
                            if (netBean.getCode()==200){
                                //跳转到验证码输入的界面
                                Intent intent = new Intent(ChangePhoneActivity.this,ChangePhoneCodeActivity.class);
                                intent.putExtra("newPhoneNumber",strNewPhone);
                                startActivity(intent);

                            } else {
                                ToastUtil.showToast("获取验证码失败，请稍后重试");
                            }
                        }
                    });

                }

                break;
        }
    }
    /**
     * TextWatcher 文本输入框的实时监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text enables the button; whether the number is valid is checked on click.
            if (s.length()>0) {
                bt_next.setEnabled(true);
            } else {
                bt_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * 手机号的校验
     */
    private boolean validateNewTel(String newTel){
        // Requires 11 digits: 13x, 15x or 18x, 145, 147, 170, 176, 177, 178 or 197, then eight
        // digits. For example "17612345678" passes, and "17112345678" fails.
        String strPattern = "^((1[358][0-9])|(14[57])|(17[0678])|(19[7]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(newTel).matches();
    }
}
