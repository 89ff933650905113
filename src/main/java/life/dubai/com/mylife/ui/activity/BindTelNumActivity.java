/*
 * Attaches a phone number to the account in two steps. requestCode checks the typed number and
 * stores it in telNumber. It then posts the number to a captcha endpoint; on a 200 reply it shows
 * rootView and starts a 60-second countdown that keeps the request button disabled. bindTelNumber
 * checks that the code is six digits and posts telNumber with the code to an endpoint ending in
 * the cached localToken. On success it caches the number and, when the screen was opened with from
 * "bind_tel", opens MainActivity. Text watchers enable each button only while its field is
 * non-empty, and onDestroy cancels any running countdown.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 绑定手机号
 */

public class BindTelNumActivity extends BaseActivity {
    /**
     * The "from" intent extra; after a successful bind, "bind_tel" opens MainActivity while
     * "bind_pwd" or any other value stays on this screen.
     */
    private String from;
    /**
     * Read from the cache with an empty-string default and appended to the bind URL.
     */
    private String localToken;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.et_bind_input)
    EditText bindInput;
    @Bind(R.id.btn_bind_requestcode)
    Button btnRequestCode;
    @Bind(R.id.et_bind_code)
    EditText codeInput;
    @Bind(R.id.btn_bind_number)
    Button btnBindNumber;
    @Bind(R.id.ll_bind_rootview)
    LinearLayout rootView;

    /**
     * Null when no countdown exists: startTimer creates it and cancelTimer cancels it and sets it
     * back to null.
     */
    private CodeCountDownTimer timer = null;
    /**
     * 60 000 ms in total, ticking every 1 000 ms, so the label changes once a second.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;
    /**
     * Set only in requestCode, so it holds the number a code was requested for, not the current
     * text of bindInput.
     */
    private String telNumber;


    @Override
    protected int initLayout() {
        return R.layout.activity_bind_tel;
    }

    @Override
    protected void initView() {
        initToolBar();

        from = getIntent().getStringExtra("from");
        localToken = CacheUtil.getString(this, "localToken", "");
        CommonUtil.showSoftInputFromWindow(this, bindInput, 3);
        bindInput.addTextChangedListener(bindTextWatcher);
        codeInput.addTextChangedListener(codeTextWatcher);
        // The activity is the click listener for both buttons; onClick dispatches on the view id.
        btnBindNumber.setOnClickListener(this);
        btnRequestCode.setOnClickListener(this);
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
        title.setText("绑定手机号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_number: //绑定按钮
                bindTelNumber();
                break;

            case R.id.btn_bind_requestcode: //请求验证码
                requestCode();
                break;
        }
    }

    private void bindTelNumber() {
        String strCode = codeInput.getText().toString();
        // For example, "12345" or "12a456" fails, shows a toast and sends no request.
        if (!validateCode(strCode)) {
            Toast.makeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("phone", telNumber)
                    .add("code", strCode)
                    .build();
            // Posts the phone and code as form fields; the URL ends with localToken.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113" +
                    ".1:8080/addtel/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("网络错误，请重试");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    Log.e("bind_number", result + "......");
                    // The reply is parsed into a NetBean. Code 200 means bound. Code 500 is split
                    // by its result text into an already-bound number or a wrong code, and any
                    // other reply shows nothing.
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (result != null && netBean.getCode() == 200) {
                        ToastUtil.showToast("绑定成功");
                        // Cached under "telNumber" through the application context, since this
                        // runs in a callback.
                        CacheUtil.putString(App.getContext(), "telNumber",
                                telNumber);
                        if ("bind_pwd".equals(from)) {

                        } else if ("bind_tel".equals(from)) {
                            openActivity(MainActivity.class);
                        }
                    } else if (result != null && netBean.getCode() == 500 && ("telNum is " +
                            "exist").equals(netBean.getResult())) {
                        ToastUtil.showToast("手机号已被绑定过");
                    } else if (result != null && netBean.getCode() == 500 && "code error".equals(netBean.getResult())) {
                        ToastUtil.showToast("验证码错误");
                    }

                }
            });
        }
    }

    /**
     * The number is checked and remembered before the request, so telNumber keeps it even if the
     * request then fails.
     */
    private void requestCode() {
        String inputNumber = bindInput.getText().toString();
        if (!validateTel(inputNumber)) {
            ToastUtil.showToast("请输入正确手机号");
        } else {
            telNumber = inputNumber;
            FormBody formBody = new FormBody.Builder()
                    .add("phone", telNumber)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113" +
                    ".1:8080/captcha/getcapt",
                    formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            ToastUtil.showToast("网络错误，请重试");
                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            Log.e("telNumber", result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            // Only a 200 reply reveals rootView and starts the countdown; any
                            // other code leaves the screen unchanged.
                            if (netBean.getCode() == 200) {
                                rootView.setVisibility(View.VISIBLE);
                                startTimer();
                            }
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer updates btnRequestCode after the activity is
        // destroyed.
        cancelTimer();
    }

    private void startTimer() {
        // Reuses the existing timer; because cancelTimer nulls it, a countdown that has finished
        // or been cancelled is rebuilt here.
        if (this.timer == null) {
            this.timer = new CodeCountDownTimer(TIME, INTERVAL);
        }
        this.timer.start();
    }

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }


    private boolean validateTel(String tel) {
        // Eleven digits: a prefix of 13x, 15x, 18x, 145, 147, 170, 176, 177, 178 or 197, then
        // eight more digits. For example, "13812345678" matches and "12812345678" does not.
        String strPattern = "^((1[358][0-9])|(14[57])|(17[0678])|" +
                "(19[7]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(tel).matches();
    }

    private boolean validateCode(String code) {
        // Exactly six ASCII digits: "012345" matches, "12345" and "1234567" do not.
        String strPattern = "^[0-9]{6}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(code).matches();
    }


    TextWatcher bindTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
            // Only the length is checked here; requestCode still validates the number's format on
            // click.
            if (s.length() > 0) {
                btnRequestCode.setEnabled(true);
            } else {
                btnRequestCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule for the bind button; bindTelNumber checks the code's format on click.
            if (s.length() > 0) {
                btnBindNumber.setEnabled(true);
            } else {
                btnBindNumber.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Drives the request button's label and disabled state while a code cannot be requested again.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long
                countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated. For example, 45 300 ms gives 45 and the label "45秒后可再次获取"; 60
            // 000 ms gives 60, which goes to the minutes branch as "01:00秒后可再次获取".
            long time = millisUntilFinished / 1000;
            if (time <= 59) {
                btnRequestCode.setText(String.format("%02d", time) +
                        "秒后可再次获取");
                LogUtil.e("if_onTick", String.format("00:%02d", time));
            } else {
                btnRequestCode.setText(String.format("%02d:%02d",
                        time / 60, time % 60) + "秒后可再次获取");
                LogUtil.e("onTick", String.format("%02d:%02d", time / 60,
                        time % 60));
            }
            // Disabled again on every tick, so the button stays off for the whole countdown
            // whatever the text watcher set.
            btnRequestCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Nulls timer first, so the next successful request builds a new countdown, then
            // restores the button's label and enables it.
            cancelTimer();
            btnRequestCode.setText("获取验证码");
            btnRequestCode.setEnabled(true);
        }
    }
}
