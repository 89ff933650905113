/*
 * Checks registration input on the client, posts a registration form, and on success logs in with
 * the same credentials, then starts BindNumerActivity with the returned token. checkRegister stops
 * at the first rule that fails and shows a toast for it; the form is built only when every check
 * passes. The credentials are kept in fields because the login request runs later, from inside the
 * registration callback. checkUserNameOnFocusChange separately asks the server whether a login
 * name is already taken. Every network reply arrives in an asynchronous callback, so the public
 * methods return before the server answers.
 */
package life.dubai.com.mylife.mvp.model;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.BindNumerActivity;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class RegiseterModel implements IRegisterModel {
    private String mPassword;
    private String mUserName;

    @Override
    public void checkRegister(String petName, String userName, String passWord, String confirmPwd, String invitationCode) {
        // These are stored before any validation, even when a later check fails; jumpLogin reads
        // them, so they must match what this call posts.
        mUserName = userName;
        mPassword = passWord;
        // The checks run in order and only the first failure is shown; for example, an empty
        // nickname reports the nickname rule even if the password is also invalid.
        if (!validatePetName(petName)) {
            ToastUtil.showToast("昵称不符合规则");
        } else if (!validateUserName(userName)) {
            ToastUtil.showToast("帐号不符合规则，请输入6-12位数字母，数字或下划线组合");
        } else if (!validatePassWord(passWord)) {
            ToastUtil.showToast("密码不符合规则，请输入6-12位数字母，数字或.组合");
        } else if (!passWord.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入的密码不一致");
        } else {
            FormBody formBody;
            // An empty invitation code leaves the recommendedCode field out of the form rather
            // than sending an empty value.
            if (!"".equals(invitationCode)) {
                formBody = new FormBody.Builder()
                        .add("loginName", userName)
                        .add("password", passWord)
                        .add("petName", petName)
                        .add("recommendedCode", invitationCode)
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("loginName", userName)
                        .add("password", passWord)
                        .add("petName", petName)
                        .build();
            }
            // The post is asynchronous; checkRegister returns before the reply, and the follow-up
            // login happens inside onSuccess.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/reg", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    LogUtil.e("RegiseterModel" + "onError",e.getMessage());
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e(result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    int code = netBean.getCode();
                    // Code 200 goes straight on to login with the stored credentials, 406 shows
                    // the server's result text as the message, and any other code is ignored
                    // silently.
                    if (code == 200) {
                        jumpLogin();
                    } else if(code == 406) {
                        ToastUtil.showToast(netBean.getResult());
                    }
                }
            });
        }
    }

    @Override
    public void checkUserNameOnFocusChange(String userName) {
        // A blank name is not sent, for example when the field loses focus without being filled
        // in.
        if (!"".equals(userName)) {
            LogUtil.e("checkUserNameOnFocusChange"+userName);
            // Uri.encode percent-escapes the name, so characters such as "/" or spaces cannot
            // change the request path.
            MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/member/checkname/" + Uri.encode(userName), new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e(result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // A name counts as taken only for a 200 reply whose result is "1"; any other
                    // reply shows nothing.
                    if (netBean.getCode() == 200 && "1".equals(netBean.getResult())) {
                        ToastUtil.showToast("用户名已存在");
                    }
                }
            });
        }
    }

    /**
     * Logs in with the credentials saved by checkRegister, so it must run only after that call has
     * set them.
     */
    private void jumpLogin() {
        FormBody formBody = new FormBody.Builder()
                .add("loginName",mUserName)
                .add("password",mPassword)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody , new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("token response received");
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Both code 200 and msg "ok" are required; the token in result is handed to
                // BindNumerActivity under the "token" extra.
                if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                   Intent intent =  new Intent(App.getContext(), BindNumerActivity.class);
                   intent.putExtra("token",netBean.getResult());
                    // This flag is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   App.getContext().startActivity(intent);
                }
            }

        });
    }
    private void getUserInfo(final String token) {
        FormBody formBody = new FormBody.Builder()
                .add("token",token)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("getUserInfo"+result);
                UserBean.ResultBean result1 = JsonUtil.parseJsonToBean(result, UserBean.class).getResult();
                CacheUtil.putString(App.getContext(),"localToken",token);
                CacheUtil.putString(App.getContext(),"petName",result1.getPetName());
                CacheUtil.putString(App.getContext(), "userName",result1.getLoginName());
                CommonUtil.openActivity(MainActivity.class);
            }
        });
    }

    //-------------正则匹配------------------
    private boolean validateUserName(String userName) {
        // Six to twelve letters, digits, underscores or hyphens; for example, "abc_12" passes
        // while "abc12" fails at five characters.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(userName).matches();
    }

    private boolean validatePassWord(String passWord) {
        // Six to twelve letters, digits or dots; for example, "pass.word1" passes while "pass
        // word" fails on the space.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

    private boolean validatePetName(String petName) {
        String strPattern = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,16}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(petName).matches();
    }
}
