/*
 * Signs a user in. checkLogin validates the name and password locally, posts them to the login
 * endpoint and caches the returned token. getUserInfo then fetches the profile, caches it and
 * opens MainActivity. requestRongYunToken is a separate public path: it asks the server for a chat
 * token using the local token, connects the RongIM client, and calls getUserInfo when the user id
 * matches. The shared localToken field is set by checkLogin and requestRongYunToken and read by
 * connectRongServer.
 */
package life.dubai.com.mylife.mvp.model;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.TokenResultBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class LoginModel implements ILoginModel {

    /**
     * Holds the last token received from the server or passed to requestRongYunToken;
     * connectRongServer reads it once the chat connection succeeds.
     */
    private String localToken;

    @Override
    public void checkLogin(String userName, String passWord) {
        // The checks run in order and stop at the first failure, so only one message is shown.
        if(!validateUserName(userName)){
            ToastUtil.showToast("帐号不符合规则，请输入6-12位字母，数字或下划线组合");
        }else if(!validatePassWord(passWord)){
            ToastUtil.showToast("密码不符合规则， -12位数字母，数字或.组合");
        }else{
            FormBody formBody = new FormBody.Builder().add("loginName",userName).add("password",passWord).build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/login", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("登录失败，请检查网络连接");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("走到了登录onSuccess方法");

                    if (request != null) {

                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        // Code 200 with msg "ok" means the result field holds the session token.
                        // Code 406 with "no" means bad credentials. Any other reply does nothing.
                        if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                            //如果服务器有返回 token
                            localToken = netBean.getResult();
                            CacheUtil.putString(App.getContext(), "localToken",localToken);
                            // The token is passed in directly rather than read back from the
                            // cache.
                            getUserInfo(localToken);
                        } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                            ToastUtil.showToast("登录失败，用户名或密码错误");
                        }
                    }
                }
            });

        }
    }

    public void requestRongYunToken(String localToken) {
        this.localToken = localToken;
        FormBody formBody = new FormBody.Builder().build();
        // The token goes in the URL path, and the form body is built with no fields.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/friend/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Log.e("cbsssssss", "请求失败");
            }
            @Override
            public void onSuccess(Request request, String result) {
                TokenResultBean resultBean = JsonUtil.parseJsonToBean(result, TokenResultBean.class);
                if(resultBean.getCode() == 200){

                    String userId = resultBean.getUserId();
                    Log.e("rongyun_token","000000000000000"+userId);
                    connectRongServer(resultBean.getToken(), userId);
                }else{
                    Log.e("cbsssssssssss", "else");
                }
            }
        });
    }

    private void connectRongServer(String token,final String uid) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("cbssssssss","token\u00a0is\u00a0error\u00a0,please\u00a0check\u00a0token\u00a0and\u00a0appkey");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("cbssssssss","走到了connectRongServer  onSuccess方法");
                // The chat server reports the connected user id; profile loading continues only if
                // it matches the id the app server returned.
                if (s.equals(uid)){
                    //连接融云成功再连接业务服务器
                    getUserInfo(localToken);
                    Log.e("MainActivity", "——onSuccess—-" + s);

                }

            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity", "——onError—-" + errorCode);
            }
        });
    }

    //获取用户资料并保存到本地,然后打开MainActivity
    private void getUserInfo(final String token) {
        FormBody formBody = new FormBody.Builder().add("token",token).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e(result);
                // The token is cached again here, so a session reaching this method through
                // requestRongYunToken also ends up with the token stored.
                UserBean userBean = JsonUtil.parseJsonToBean(result,UserBean.class);
                UserBean.ResultBean userInfo = userBean.getResult();
                //保存本地token
                CacheUtil.putString(App.getContext(), "localToken",token);
                //保存自己用户资料到本地
                CacheUtil.putString(App.getContext(),"petName",userInfo.getPetName());
                CacheUtil.putString(App.getContext(),"headImg",userInfo.getHeadImg());
                CacheUtil.putString(App.getContext(),"userName",userInfo.getLoginName());
                CacheUtil.putString(App.getContext(),"telNumber",userInfo.getTelNum());
                //保存应用服务器要返回的UserId
                CacheUtil.putInt(App.getContext(),"userId",userInfo.getId());
                //登录成功以后才打开MainActivity
                CommonUtil.openActivity(MainActivity.class);
            }
        });
    }
    // 验证用户名是否合法
    private boolean validateUserName(String userName) {
        // Names must be 6 to 12 characters from letters, digits, underscore or hyphen. For
        // example, "user_01" passes and "abc" fails on length.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(userName).matches();
    }

    // 验证密码是否合法
    private boolean validatePassWord(String passWord) {
        // Passwords must be 6 to 12 letters, digits or dots. For example, "pass.123" passes and
        // "pass word" fails on the space.
        String strPattern = "^[A-Za-z0-9.]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(passWord).matches();
    }

}
