/*
 * Handles the first step of password recovery. The user enters a phone number and requests an SMS
 * code, then submits the number and code to get a token that is handed to NewPwdActivity. Both
 * buttons go through onClick, and sendCode and next each check input with a regex before posting a
 * form. A successful code request starts a 60-second CountDownTimer that shows the remaining
 * seconds on the send button and detaches its click listener until onFinish restores it. onDestroy
 * cancels the timer so it stops updating the button once the screen is gone.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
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

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Null whenever no countdown is running; startTimer creates it and cancelTimer resets it.
     */
    private CodeCountDownTimer timer = null;
    /**
     * Countdown length of 60000 ms, ticking every 1000 ms.
     */
    private final long TIME = 60000; // 倒计时时间
    private final long INTERVAL = 1000; // 倒计时的间隔时间

    @Bind(R.id.input_number)
    EditText inputNumber;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.send_code)
    TextView sendCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        next.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        CommonUtil.showSoftInputFromWindow(this, inputNumber, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                next();
                break;
            case R.id.send_code:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        final String telNumber = inputNumber.getText().toString();
        // An invalid number only shows a toast; no request is sent.
        if (!validateTel(telNumber)) {
            ToastUtil.showToast("请输入正确手机号");
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("phone", telNumber)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/captcha/getcapt1", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onSuccess(Request request, String result) {
                    Log.e("telNumber", result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // 200 starts the countdown and 500 shows that the number is not bound; any
                    // other code is ignored.
                    if (netBean.getCode() == 200) {
                        startTimer();
                    } else {
                        if (netBean.getCode() == 500) {
                            ToastUtil.showToast("该手机号未绑定");
                        }
                    }
                }

                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("网络异常，验证码发送失败");
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //离开页面定时器停止计时
        cancelTimer();
    }

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // An existing timer is reused, and start() restarts it from the full 60 seconds.
        if (timer == null) {
            timer = new CodeCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling lets the next startTimer build a fresh timer.
            timer = null;
        }
    }

    /**
     * 定时器
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the milliseconds, so 45500 ms left gives 45.
            long time = millisUntilFinished / 1000;
            // 45 takes this branch and shows "45". An exact 60000 ms left gives 60, which takes
            // the other branch and shows "01:00".
            if (time <= 59) {
                sendCode.setText("剩余" + String.format("%02d", time) + "秒");
                LogUtil.e("if_onTick", String.format("00:%02d", time));
                // The listener is removed on every tick so the button cannot send another code
                // request while counting down.
                sendCode.setOnClickListener(null);  //计时过程中禁止重新点击
            } else {
                sendCode.setText("剩余" + String.format("%02d:%02d", time / 60, time % 60) + "秒");
                LogUtil.e("onTick", String.format("%02d:%02d", time / 60, time % 60));
                sendCode.setOnClickListener(null);  //计时过程中禁止重新点击
            }

        }
        @Override
        public void onFinish() {
            // Clears the timer so a later successful request starts a new countdown.
            cancelTimer();
            sendCode.setText("获取验证码");
            sendCode.setOnClickListener(ForgetPwdActivity.this); //重新发送可点击，onClick方法会调起获取验证码的网络请求
        }
    }

    private void next() {
        final String telNumber = inputNumber.getText().toString();
        String strCode = inputCode.getText().toString();

        // The phone number is checked first, then the six-digit code; only when both pass is the
        // form posted.
        if (!validateTel(telNumber)) {
            ToastUtil.showToast("请输入正确手机号");
        } else if (!validateCode(strCode)) {
            ToastUtil.showToast("验证码错误");
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("telNum", telNumber)
                    .add("code", strCode)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/checkpwd/", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onSuccess(Request request, String result) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // On 200 the result string is a token, passed on with the number. 406 with msg
                    // "no" means a wrong code. On 500 the result text itself is shown.
                    if (netBean.getCode() == 200) {
                        String token = netBean.getResult();
                        Intent intent = new Intent(ForgetPwdActivity.this, NewPwdActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("telNum", telNumber);
                        startActivity(intent);
                    } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                        ToastUtil.showToast("请输入正确验证码");
                    }else if (netBean.getCode() == 500){
                        ToastUtil.showToast(netBean.getResult());
                    }
                }

                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("网络异常，请稍后重试");
                }
            });
        }
    }

    /**
     * 校验手机号码
     */
    private boolean validateTel(String tel) {
        // Accepts exactly 11 digits: a 13x, 15x, 18x, 145, 147, 170, 176, 177, 178 or 197 prefix
        // followed by eight digits. "13812345678" matches; "12812345678" does not.
        String strPattern = "^((1[358][0-9])|(14[57])|(17[0678])|(19[7]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(tel).matches();
    }

    /**
     * 校验密码
     */
    private boolean validatePassWord(String passWord) {
        // Six to twelve characters, each a letter, digit or dot.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

    /**
     * 校验验证码
     */
    private boolean validateCode(String code) {
        // Exactly six digits; "12345" or "12345a" fail.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }

}
