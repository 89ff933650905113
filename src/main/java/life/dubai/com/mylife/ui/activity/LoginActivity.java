/*
 * A login screen that checks the account name and password locally, then posts them to the login
 * endpoint. A successful login returns a token, which getUserInfo uses to fetch the member
 * profile. The token and the profile fields are cached together only after the profile fetch
 * succeeds, and then LoginModel requests the RongYun token. The forgot-password and register links
 * open their own screens.
 */
package life.dubai.com.mylife.ui.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserBean;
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

public class LoginActivity extends BaseActivity {

    @Bind(R.id.go_register)
    TextView register;
    @Bind(R.id.username)
    EditText etUserName;
    @Bind(R.id.password)
    EditText etPassword;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;
    @Bind(R.id.login)
    TextView login;
    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The activity itself is the click listener for all three views, and onClick dispatches on
        // the view id.
        register.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        login.setOnClickListener(this);
        // setFlags replaces the whole paint flag set with the underline flag alone.
        forgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.go_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.login:
                // The raw text is used without trimming, so leading or trailing spaces make the
                // username check fail.
                String strUserName = etUserName.getText().toString();
                String strPwd = etPassword.getText().toString();
                checkLogin(strUserName, strPwd);
                break;
            default:
                break;
        }
    }

    /**
     * The username is checked first, so only one error toast is shown at a time. The request is
     * sent only when both checks pass.
     */
    private void checkLogin(String userName, String passWord) {
        if (!validateUserName(userName)){
            ToastUtil.showToast("帐号不符合规则，请输入6-12位字母，数字或下划线组合");
        }else if (!validatePassWord(passWord)) {
            ToastUtil.showToast("密码不符合规则，6-18位数字母，数字或.组合");
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("loginName", userName)
                    .add("password", passWord)
                    .build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("登录失败，请检查网络连接");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    // On code 200 with msg "ok", the result field holds the token. On code 406
                    // with msg "no", the credentials were rejected. Any other combination is
                    // ignored silently.
                    if (request != null) {
                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                            String localToken = netBean.getResult();
                            getUserInfo(localToken);
                            //直接获取个人资料

                        } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                            ToastUtil.showToast("登录失败，账号或密码错误");
                        }
                    }
                }
            });
        }
    }

    /**
     * A network error here is ignored, so nothing is cached and the login does not proceed. On
     * success, the token is cached first and each profile field is stored under its own key.
     */
    private void getUserInfo(final String localToken) {
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e(result);
                UserBean userBean = JsonUtil.parseJsonToBean(result, UserBean.class);
                UserBean.ResultBean userInfo = userBean.getResult();
                CacheUtil.putString(App.getContext(),"localToken",localToken);
                LogUtil.e("1");
                CacheUtil.putString(App.getContext(), "petName", userInfo.getPetName());
                CacheUtil.putString(App.getContext(), "headImg", userInfo.getHeadImg());
                CacheUtil.putString(App.getContext(), "userName", userInfo.getLoginName());
                CacheUtil.putString(App.getContext(), "telNumber", userInfo.getTelNum());
                CacheUtil.putInt(App.getContext(), "personalBrand", userInfo.getPersonalBrand());
                LogUtil.e("2");
                CacheUtil.putInt(App.getContext(), "userId", userInfo.getId());
                CacheUtil.putInt(App.getContext(), "sex", userInfo.getSex());
                CacheUtil.putString(App.getContext(), "emotional", userInfo.getEmotional());
                CacheUtil.putInt(App.getContext(),
                        "height", userInfo.getHeight());
                CacheUtil.putInt(App.getContext(), "weight", userInfo.getWeight());
                CacheUtil.putString(App.getContext(),
                        "constellation", userInfo.getConstellation());
                CacheUtil.putString(App.getContext(),
                        "birthDay", CommonUtil.dateFormat(userInfo.getBirthday()));
                LogUtil.e("5");
                // Age is stored only when the profile includes it, converted to an int.
                if (userInfo.getAge() != null) {
                    CacheUtil.putInt(App.getContext(),
                            "age", Integer.valueOf(userInfo.getAge()));
                }
                LogUtil.e("6");
                CacheUtil.putString(App.getContext(),
                        "signature", userInfo.getSignature());
                CacheUtil.putString(App.getContext(),
                        "occupation", userInfo.getOccupation());
                CacheUtil.putString(App.getContext(),
                        "fond", userInfo.getFond());
                LogUtil.e("birthDay", CommonUtil.dateFormat(userInfo.getBirthday()) + "/" + userInfo.getBirthday());
                //连接融云成功后由 LoginModel 打开 MainActivity
                new LoginModel().requestRongYunToken(localToken);

            }
        });
    }


    /**
     * 检验用户名
     */
    private boolean validateUserName(String name) {
        // Accepts 6 to 12 characters made of letters, digits, underscore or hyphen. For example,
        // "user_01" (7 characters) matches, while "abc" is too short and "user 01" fails on the
        // space.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(name).matches();
    }


    /**
     * 密码验证
     */
    private boolean validatePassWord(String pwd) {
        // Accepts 6 to 12 characters made of letters, digits or a dot. For example, "pass.123" (8
        // characters) matches, and any 13-character password fails.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(pwd).matches();
    }



}
