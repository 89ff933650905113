/*
 * Binds a phone number to the account given by the "token" intent extra, using a two-step SMS code
 * flow. The user enters a number and requests a code; only a server code of 200 reveals the
 * code-entry area and starts a 60-second countdown on the request button. Submitting the code
 * posts number, code and token, and on success getUserInfo caches the profile, opens MainActivity
 * and finishes. The close button skips binding and calls getUserInfo directly. Two TextWatchers
 * enable each button only while its field has text, and onDestroy cancels any running countdown.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * @Explain： 手机号绑定界面
 */
public class BindNumerActivity extends BaseActivity {

    @Bind(R.id.close_bind)
    TextView closeBind;
    @Bind(R.id.et_bind_input)
    EditText et_bind_input;
    @Bind(R.id.btn_bind_requestcode)
    Button btn_bind_requestcode;
    @Bind(R.id.et_bind_code)
    EditText et_bind_code;
    @Bind(R.id.btn_bind_number)
    Button btn_bind_number;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_bind_rootview)
    LinearLayout ll_bind_rootview;
    /**
     * Read from the "token" extra in initView; bindTelNumber appends it to the bind request path,
     * and it is passed to getUserInfo.
     */
    private String token;
    /**
     * Set only by requestCode, so bindTelNumber sends the number from the last code request, not
     * the field's current text.
     */
    private String telNumber;
    private String strCode;
    private String userName;
    private String passWord;
    /**
     * Null whenever no countdown is running; startTimer creates it and cancelTimer resets it to
     * null.
     */
    private CodeCountDownTimer timer = null;//声明倒计时类
    /**
     * Countdown length and tick interval, in milliseconds: 60 seconds, ticking once a second.
     */
    private final long TIME = 60000; //倒计时时间
    private final long INTERVAL = 1000;//倒计时间隔
    @Override
    protected int initLayout() {
        return R.layout.activity_bind_number;
    }

    @Override
    protected void initView() {
        title.setText("绑定手机号");
        closeBind.setVisibility(View.VISIBLE);
        closeBind.setOnClickListener(this);
        token = getIntent().getStringExtra("token");
        //动态显示软键盘-手机输入
        CommonUtil.showSoftInputFromWindow(this,et_bind_input,3);
        // These watchers only toggle button enablement; number and code formats are checked later,
        // on click.
        et_bind_input.addTextChangedListener(textWatcher);
        et_bind_code.addTextChangedListener(CodeTextWatcher);
        btn_bind_requestcode.setOnClickListener(this);
        btn_bind_number.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close button leads straight to getUserInfo, which leaves this screen without binding
        // a number.
        switch (v.getId()){
            case R.id.btn_bind_requestcode:
                requestCode();
                break;
            case R.id.btn_bind_number:
                bindTelNumber();
                break;
            case R.id.close_bind:
                getUserInfo(token);
                break;
        }
    }

    /**
     * 登录请求
     */
    private void jumpLogin(){
        //request login
        FormBody formBody = new FormBody.Builder()
                .add("loginName", userName)
                .add("password",passWord)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }
            @Override
            public void onSuccess(Request request, String result) {

                NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                // Login counts as successful only when both code is 200 and msg is "ok"; the only
                // effect is a log line.
                if (netBean.getCode() == 200&&"ok".equals(netBean.getMsg())){
                    LogUtil.e("1111111","login ok");
                }
            }
        });
    }

    /**
     * 开启倒计时
     */
    private void startTimer() {
        // An existing timer is reused; calling start on it restarts the countdown from the full 60
        // seconds.
        if (timer == null) {
            timer = new CodeCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }
    /**
     * 取消倒计时
     */
    private void cancelTimer() {
        // Setting timer to null lets the next startTimer build a new instance instead of reusing a
        // finished one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 获取验证码按钮的倒计时效果
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 999 ms remaining shows as 59.
            long time = millisUntilFinished / 1000;

            // If the first tick reports 60 000 ms or more, time is 60 and takes the else branch,
            // showing "01:00"; from 59 down, only the two-digit seconds are shown, e.g. 7 becomes
            // "07".
            if (time<=59){
                btn_bind_requestcode.setText(String.format("%02d", time) + "秒后可再次获取");
                LogUtil.e("if_onTick", String.format("00:%02d", time));
            }else {
                btn_bind_requestcode.setText(String.format("%02d:%02d", time / 60, time % 60) + "秒后可再次获取");
                LogUtil.e("onTick", String.format("%02d:%02d", time / 60, time % 60));
            }
            // Disabled on every tick so the countdown holds the button off even if something
            // re-enabled it in between.
            btn_bind_requestcode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Clears the timer before restoring the button's original label and re-enabling it for
            // another request.
            cancelTimer();
            btn_bind_requestcode.setText("获取验证码");
            btn_bind_requestcode.setEnabled(true);
        }
    }
    /**
     * 请求短信验证
     */
    private void requestCode(){
        telNumber = et_bind_input.getText().toString();
        // The code request is posted only after the number passes validateTel.
        if(!validateTel(telNumber)){
               ToastUtil.showToast("请输入正确的手机号");
        }else{
            /**
             * 短信请求验证码
             */
            FormBody formBody = new FormBody.Builder()
                    .add("phone",telNumber)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/captcha/getcapt", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("获取验证码失败，请检查网络");
                }
                @Override
                public void onSuccess(Request request, String result) {
                    Log.e("telNumber",result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                    // Any code other than 200 leaves the screen unchanged, with no message.
                    if (netBean.getCode()==200){
                        /**
                         * 短信验证后输入验证码
                         */
                        ll_bind_rootview.setVisibility(View.VISIBLE);
                        startTimer();
                    }
                }
            });

        }
    }

    /**
     * 登录后进行手机号绑定
     */
    private void bindjumpLogin(){
        //request login
        FormBody formBody = new FormBody.Builder()
                .add("loginName", userName)
                .add("password",passWord)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }
            @Override
            public void onSuccess(Request request, String result) {

                NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                // This local token comes from the login response and shadows the field; the bind
                // request below uses it rather than the intent extra.
                final String token =netBean.getResult();
                if (netBean.getCode() ==200&&"ok".equals(netBean.getMsg())) {
                    // Binding goes ahead only when the returned token is not empty and the typed
                    // code passes validateCode.
                    if (!"".equals(token)) {
                        strCode = et_bind_code.getText().toString();
                        if (!validateCode(strCode)) {
                            ToastUtil.showToast("请输入正确的验证码");
                        } else {
                            /**
                             * 保存手机号和验证码
                             */
                            FormBody formBody = new FormBody.Builder()
                                    .add("phone", telNumber)
                                    .add("code", strCode)
                                    .build();
                            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/addtel/"+token, formBody, new MyOkHttpClient.HttpCallBack() {
                                @Override
                                public void onError(Request request, IOException e) {

                                }

                                @Override
                                public void onSuccess(Request request, String result) {
                                    Log.e("bind_number",result+"......");
                                    NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                                    // Of the possible server codes, only 500 is reported, as
                                    // "already bound".
                                    if (result!=null&&netBean.getCode() == 500){
                                        ToastUtil.showToast("绑定失败，该手机号已绑定过");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
    /**
     * 短信验证后输入验证码
     */
    private void bindTelNumber(){
        strCode = et_bind_code.getText().toString();
        // A code that is not exactly six digits stops here with a toast, before any network call.
        if(!validateCode(strCode)){
            ToastUtil.showToast("请输入正确的验证码");
        }else{

            /**
             * 保存手机号和验证码
             */
            FormBody formBody = new FormBody.Builder()
                    .add("phone",telNumber)
                    .add("code",strCode)
                    .build();
            // The request path ends with the token from the intent extra, and the body carries
            // telNumber as captured by requestCode.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/addtel/"+token, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("绑定失败，请检查网络");
                }
                @Override
                public void onSuccess(Request request, String result) {
                    Log.e("bind_number",result+"......");
                    NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                    // A 200 moves on to getUserInfo; a 500 is told apart by its result text
                    // ("telNum is exist" or "code error"); any other response gives no feedback.
                    if (result!=null&&netBean.getCode() == 200) {
                        getUserInfo(token);
                    }else if (result!=null&&netBean.getCode() == 500&&"telNum is exist".equals(netBean.getResult())){
                        ToastUtil.showToast("手机号已被绑定过");
                    }else if (result!=null&&netBean.getCode() == 500&&"code error".equals(netBean.getResult())){
                        ToastUtil.showToast("验证码错误");
                    }
                }
            });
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
            // Non-empty text is enough to enable the code-request button; for example, "1" enables
            // it, and requestCode then rejects it.
            if (s.length()>0) {
                btn_bind_requestcode.setEnabled(true);
            } else {
                btn_bind_requestcode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * TextWatcher 文本输入框的实时监听
     */
    TextWatcher CodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule for the bind button: any text enables it, and bindTelNumber checks the
            // six-digit format.
            if (s.length()>0) {
                btn_bind_number.setEnabled(true);
            } else {
                btn_bind_number.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * 获取用户信息并跳转主界面
     */
    private void getUserInfo(String token){
        // The token is sent as a form field here, not in the path as the bind request does.
        FormBody formBody = new FormBody.Builder().add("token",token).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("获取用户信息失败，请检查网络");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("getUserInfo"+result);
                UserBean userBean = JsonUtil.parseJsonToBean(result,UserBean.class);
                // On a 200 the token and five profile values are cached under fixed keys, then
                // MainActivity opens and finish removes this screen; every other response only
                // shows a toast.
                if (result!=null&&userBean.getCode() == 200){
                    UserBean.ResultBean userInfo = userBean.getResult();
                    CacheUtil.putString(App.getContext(),"localToken",token);
                    CacheUtil.putString(App.getContext(), "petName",userInfo.getPetName());
                    CacheUtil.putString(App.getContext(), "userName",userInfo.getLoginName());
                    CacheUtil.putString(App.getContext(), "telNumber",userInfo.getTelNum());
                    CacheUtil.putString(App.getContext(), "headImg",userInfo.getHeadImg());
                    CacheUtil.putInt(App.getContext(),"userId",userInfo.getId());
                    openActivity(MainActivity.class);
                    finish();
                }else {
                    ToastUtil.showToast("获取用户信息失败");
                }
            }
        });
    }
    /**
     * 手机号的校验
     */
    private boolean validateTel(String tel){
        // Accepts 11 digits: a three-digit prefix of 13x, 15x or 18x, 145, 147, 170, 176, 177, 178
        // or 197, then eight more digits. For example "13812345678" matches, while "12812345678"
        // and the 10-digit "1381234567" do not.
        String strPattern = "^((1[358][0-9])|(14[57])|(17[0678])|(19[7]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(tel).matches();
    }
    /**
     * 验证码输入位数的校验
     */
    private boolean validateCode(String code){
        // Accepts exactly six ASCII digits; for example "123456" passes, while "12345" and
        // "12345a" fail.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }
    /**
     * Back does nothing, so within this screen the way out is getUserInfo, reached through close
     * or a successful bind.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish stop touching this activity's button after it
        // is destroyed.
        cancelTimer();
    }
}
