/*
 * Links a phone number to a new account and then registers that account, with the name, password,
 * nickname and sex taken from the launching intent's extras. Pressing send-code posts the number,
 * and a response code of 200 starts a 60-second countdown that keeps the button disabled. Pressing
 * next posts the number and the six-digit code; on success, registerTel posts the account data
 * with the id the server returned, caches the resulting profile and hands the token to LoginModel.
 * The countdown timer is shared by startTimer, its own onFinish and onDestroy, and each of them
 * stops it through cancelTimer.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.LoginUserBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.mvp.model.LoginModel;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class BindNumberActivity extends BaseActivity {

    @Bind(R.id.input_number)
    EditText inputNumber;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.test)
    TextView test;

    private String password;
    private String userName;
    private String petName;
    private int sex;
    private String localToken;
    /**
     * Holds the result string of the bind response; registerTel sends it as the account id and
     * caches it as the numeric userId.
     */
    private String id;
    /**
     * Set from the input on each send-code or next press, and cached after registration.
     */
    private String telNumber;

    /**
     * Created lazily by startTimer and set back to null by cancelTimer, so a finished or cancelled
     * countdown is replaced by a fresh one the next time.
     */
    private CodeCountDownTimer timer = null;
    /**
     * Countdown length of 60 000 ms, with one tick every 1000 ms.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_number;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras, because getExtras returns null otherwise and the
        // reads below would throw; missing keys yield null strings and sex 0.
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("userName");
        password = bundle.getString("passWord");
        petName = bundle.getString("petName");
        sex = bundle.getInt("sex");

        //调用显示软键盘的方法
        CommonUtil.showSoftInputFromWindow(this, inputNumber, 3);

        next.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        test.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                bindTelNumber();
                break;
            case R.id.send_code:
                requestCode();
                break;
            case R.id.test:
                break;
        }
    }

    /**
     * Validates locally before any network call: an invalid number, or a code that is not exactly
     * six digits, only shows a toast.
     */
    private void bindTelNumber() {
        telNumber = inputNumber.getText().toString();
        if (!validateTel(telNumber)) {
            ToastUtil.showToast("请输入正确手机号");
        } else {
            String strCode = inputCode.getText().toString();
            if (!validateCode(strCode)) {
                ToastUtil.showToast("请输入正确验证码");
            } else {
                FormBody formBody = new FormBody.Builder()
                        .add("phone", telNumber)
                        .add("code", strCode)
                        .build();
                MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/addtel1/",
                        formBody, new MyOkHttpClient.HttpCallBack() {
                            @Override
                            public void onError(Request request, IOException e) {
                                Toast.makeText(BindNumberActivity.this, "网络错误，绑定失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(Request request, final String result) {
                                if (result != null) {
                                    NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                                    id = netBean.getResult();
                                    Log.e("bind_number", result + "......" + netBean.getCode() + "..." + netBean.getResult() + "..." + netBean.getMsg());
                                    // The server reports failures with code 500 and a reason in
                                    // result, and that reason selects the toast; on 200, result
                                    // carries the new id passed to registerTel, and any other
                                    // combination shows the generic bind-failure toast.
                                    if (netBean.getCode() == 500 && "telNum is exist".equals(netBean.getResult())) {
                                        Toast.makeText(BindNumberActivity.this, "手机号已被绑定过", Toast.LENGTH_SHORT).show();
                                    } else if (netBean.getCode() == 500 && "code error".equals(netBean.getResult())) {
                                        Toast.makeText(BindNumberActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                    } else if (netBean.getCode() == 200) {
                                        LogUtil.e("sssssss","ssswwww");
                                        registerTel(id);
                                    } else {
                                        Toast.makeText(BindNumberActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Registers the account with the extras from the launching intent plus the id from the bind
     * step; only a response whose result object is present is treated as success.
     */
    private void registerTel(final String id) {
        LogUtil.e("registerTel","registerTel..."+userName+petName+id);
        FormBody formBody = new FormBody.Builder()
                .add("loginName", userName)
                .add("password", password)
                .add("petName", petName)
                .add("sex", "" + sex)
                .add("id", id)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/reg1",
                formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        LogUtil.e("register", e.getMessage());
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (result != null) {
                            LogUtil.e("register", result);
                            LoginUserBean loginUserBean = JsonUtil.parseJsonToBean(result, LoginUserBean.class);
                            if (loginUserBean == null || loginUserBean.getResult() == null) {
                                Toast.makeText(BindNumberActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //缓存本地 token
                            CacheUtil.putString(App.getContext(), "localToken", loginUserBean.getResult().getToken());
                            //缓存本地 头像
                            CacheUtil.putString(App.getContext(), "headImg", loginUserBean.getResult().getHeadImg());
                            CacheUtil.putString(App.getContext(), "telNumber", telNumber);
                            CacheUtil.putString(App.getContext(), "petName", petName);
                            // These entries are written before id is parsed below, and
                            // Integer.valueOf throws NumberFormatException if id is not a decimal
                            // integer.
                            CacheUtil.putString(App.getContext(), "userName", userName);
                            //缓存本地用户 id
                            CacheUtil.putInt(App.getContext(), "userId", Integer.valueOf(id));
                            //连接融云成功后由 LoginModel 打开 MainActivity
                            new LoginModel().requestRongYunToken(loginUserBean.getResult().getToken());
                        }
                    }
                });
    }

    /**
     * Asks the server to send a code to the entered number; the countdown starts only when the
     * response code is 200, so a failed request leaves the button clickable.
     */
    private void requestCode() {
        telNumber = inputNumber.getText().toString();
        if (!validateTel(telNumber)) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("phone", telNumber)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/captcha/getcapt",
                    formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            Toast.makeText(BindNumberActivity.this, "网络错误，验证码发送失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            Log.e("telNumber", result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            if (netBean.getCode() == 200) {
                                startTimer();
                            }
                        }
                    });
        }
    }

    private void startTimer() {
        // Reuses an existing timer; calling start() on it again restarts the countdown from the
        // full 60 seconds.
        if (timer == null) {
            timer = new CodeCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks do not keep updating the button after the activity is gone.
        cancelTimer();
    }

    private boolean validateTel(String tel) {
        // Accepts 11 digits: a three-digit prefix from 130-139, 150-159, 180-189, 145, 147, 170,
        // 176, 177, 178 or 197, then eight more; for example, 13812345678 matches and 14612345678
        // does not.
        String strPattern = "^((1[358][0-9])|(14[57])|(17[0678])|(19[7]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(tel).matches();
    }

    private boolean validateCode(String code) {
        // Requires exactly six ASCII digits, with leading zeros allowed, so 012345 passes and
        // 12345 fails.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }

    /**
     * Drives the send-code button's label and keeps the button unclickable until the countdown
     * ends.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down; 60 or more is shown as minutes and seconds, e.g.
            // 60000 ms gives 60 and the text 01:00, while below that only two-digit seconds
            // appear, e.g. 45000 ms gives 45.
            long time = millisUntilFinished / 1000;
            if (time <= 59) {
                sendCode.setText("剩余" + String.format("%02d", time) + "秒");
                LogUtil.e("if_onTick", String.format("00:%02d", time));
                // Removing the listener on every tick keeps a tap from requesting another code
                // during the countdown.
                sendCode.setOnClickListener(null);
            } else {
                //格式化  第一个参数为格式    第二个参数是你的值  time为当前的秒数
                sendCode.setText("剩余" + String.format("%02d:%02d", time / 60, time % 60) + "秒");
                LogUtil.e("onTick", String.format("%02d:%02d", time / 60, time % 60));
                sendCode.setOnClickListener(null);
            }
        }

        @Override
        public void onFinish() {
            // Drops the reference so the next startTimer builds a new timer.
            cancelTimer();
            sendCode.setText("获取验证码");
            //倒计时结束后将此监听再设置回去
            sendCode.setOnClickListener(BindNumberActivity.this);
        }
    }
}
