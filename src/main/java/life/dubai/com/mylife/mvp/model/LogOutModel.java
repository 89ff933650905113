/*
 * Logs the user out. When a token is cached locally, it posts that token to the logout endpoint.
 * Only when the server answers with code 200 and result "1" does it wipe the cached token and
 * profile fields, empty the new-friends map, log out of the RongIM client and open MainActivity.
 * With no cached token, nothing is sent and nothing is cleared.
 */
package life.dubai.com.mylife.mvp.model;

import io.rong.imkit.RongIM;

import java.io.IOException;

import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.NewFriendsActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class LogOutModel implements ILogOutModel {
    @Override
    public void exitLogin() {
        final String token = CacheUtil.getString(App.getContext(), "localToken", "");
        // The cache is read with an empty default, so an empty string means no one is logged in.
        if(!"".equals(token) && token != null){//如果本地有token才请求服务器

            FormBody formBody = new FormBody.Builder().add("token",token).build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/logout", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    // A failed request is only logged, so the local session stays intact.
                    LogUtil.e("注销请求失败：" + e.getMessage());
                }

                @Override
                public void onSuccess(Request request, String result) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result,NetBean.class);
                    if(netBean.getCode() == 200 && "1".equals(netBean.getResult())){
                        //如果服务器有返回 1 代表注销成功
                        LogUtil.e("注销成功，清空本地token");
                        //注销成功以后清空token
                        CacheUtil.putString(App.getContext(),"localToken","");
                        LogUtil.e(CacheUtil.getString(App.getContext(), "localToken","")+"LogOutModel");
                        //清空petName等个人信息
                        CacheUtil.putString(App.getContext(),"petName","");
                        CacheUtil.putString(App.getContext(),"userName","");
                        CacheUtil.putString(App.getContext(),"headImg","");
                        //移除新的好友静态map对象集合
                        NewFriendsActivity.map.clear();
                        RongIM.getInstance().logout();
                        CommonUtil.openActivity(MainActivity.class);
                    }
                }
            });

        }
    }
}
