/*
 * Shows the cached bound phone number with its middle digits masked, plus one action button whose
 * label and target depend on the from extra. With from set to change_pwd, a tap posts the number
 * as the phone form value to the captcha endpoint and opens ChangePwdActivity when the reply code
 * is 200. For any other value, including a missing extra, a tap opens ChangePhoneActivity
 * directly.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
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

import okhttp3.FormBody;
import okhttp3.Request;

public class TelNumberActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.bt_change_phone)
    Button btnChangeTel;
    @Bind(R.id.tv_tel_number)
    TextView telNum;
    @Bind(R.id.tv_telnum_hint)
    TextView telNumHint;

    /**
     * Read once in initView, it decides both the labels and the click path in onClick.
     */
    private String from;
    /**
     * Empty when no number is cached, and in that case it is sent as an empty phone value.
     */
    private String telNumber;

    @Override
    protected int initLayout() {
        return R.layout.activity_tel_number;
    }

    @Override
    protected void initView() {

        initToolBar();
        from = getIntent().getStringExtra("from");
        // Any other from value keeps the layout's default title, button and hint texts.
        if ("change_pwd".equals(from)) {
            title.setText("修改密码");
            btnChangeTel.setText("发送验证码");
        } else if ("change_phone".equals(from)) {
            title.setText("修改绑定手机号");
            btnChangeTel.setText("更换手机号");
            telNumHint.setText("一个手机号最多可被1个帐号绑定");
        }
        telNumber = CacheUtil.getString(this, "telNumber", "");
        if(!"".equals(telNumber)){
            // mask the middle four digits
            String strTelNumber = telNumber.substring(0, 3) + "****" + telNumber.substring(7);
            telNum.setText(strTelNumber);
        }
        btnChangeTel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change_phone:
                if ("change_pwd".equals(from)) {
                    FormBody formBody = new FormBody.Builder().add("phone",telNumber).build();
                    MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/captcha/getcapt", formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            Log.e("phoneNumber", result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            // Only code 200 moves on to ChangePwdActivity; any other code keeps
                            // the user on this screen.
                            if (netBean.getCode() == 200) {
                                openActivity(ChangePwdActivity.class);
                            }
                        }
                    });

                } else {
                    openActivity(ChangePhoneActivity.class);
                }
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
    }
}
