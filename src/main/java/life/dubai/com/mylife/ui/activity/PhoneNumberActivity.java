/*
 * Shows the cached phone number with its middle digits masked and offers a single action button.
 * The "from" extra decides the mode. In "change_pwd" mode the button asks the server for a
 * verification code and opens ChangePwdActivity on success. In every other mode it opens
 * ChangePhoneActivity directly.
 */
package life.dubai.com.mylife.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class PhoneNumberActivity extends BaseActivity {

    @Bind(R.id.bt_change_phone)
    Button bt_change_phone;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_tel_number)
    TextView tv_tel_number;
    @Bind(R.id.tv_telnum_hint)
    TextView tv_telnum_hint;
    private String from;
    private String telNumber;

    @Override
    protected int initLayout() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initView() {
        // from is kept in a field because onClick reads it again to choose the action. Any value
        // other than the two handled here leaves the layout's own texts in place.
        from = getIntent().getStringExtra("from");
        if ("change_pwd".equals(from)) {
            title.setText("修改密码");
            bt_change_phone.setText("发送验证码");
        } else if ("change_phone".equals(from)) {
            title.setText("修改绑定手机号");
            bt_change_phone.setText("更换手机号");
            tv_telnum_hint.setText("一个手机号最多可被1个帐号绑定");
        }

        // An empty string is the default, so no stored number means the masking below is skipped
        // and the number view keeps its layout text.
        telNumber = CacheUtil.getString(this, "telNumber", "");
        LogUtil.e("telNumber", telNumber + "aha");
        if (!"".equals(telNumber)) {
            // Needs a number of at least seven characters, or substring throws. For example,
            // "13812345678" gives substring(3,7) = "1234", so the text shown is "138****5678".
            String strTelNumber = telNumber.replace(telNumber.substring(3,7),"****");
            tv_tel_number.setText(strTelNumber);
        }


        bt_change_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change_phone:

                // Posts the cached number as the form field "phone". telNumber is the value read
                // in initView, so it may be empty when nothing was cached.
                if ("change_pwd".equals(from)) {
                    FormBody formBody = new FormBody.Builder()
                            .add("phone",telNumber)
                            .build();

                    MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/captcha/getcapt", formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            Log.e("phoneNumber", result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            // The next screen opens only when the server reports code 200. Any
                            // other code, and any failed request, leaves the user on this screen
                            // with no message.
                            if (netBean.getCode() == 200) {
                                openActivity(ChangePwdActivity.class);
                            }

                        }
                    });
                } else {
                    // Reached for "change_phone", for a null "from" and for any other value; none
                    // of these modes makes a network call.
                    openActivity(ChangePhoneActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
