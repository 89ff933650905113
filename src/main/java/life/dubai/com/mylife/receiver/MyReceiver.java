package life.dubai.com.mylife.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import life.dubai.com.mylife.event.UnRedMessageEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.ui.activity.NoticeHistoryActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";


    @Override
	public void onReceive(Context context, Intent intent) {
      try {

          Bundle bundle = intent.getExtras();
          LogUtil.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

          if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
              String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
              LogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

          } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
              LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

          } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
              //此处发送广播，用以显示小红点
              App.getContext().sendBroadcast(new Intent("show_unRed_notice"));
              LogUtil.e("JPushInterface",bundle.getString("cn.jpush.android.EXTRA"));
              //拿到用户名
            String userName = CacheUtil.getString(App.getContext(), "userName", "");
            CacheUtil.putString(App.getContext(),"noticeName",userName);
              // 未读通知数
              int noticeNum = CacheUtil.getInt(App.getContext(), "noticeNum", 0);
             //每收到一条通知，未读数加1
              noticeNum++;
              //存入到本地共享参数
              CacheUtil.putInt(App.getContext(),"noticeNum",noticeNum);
              LogUtil.e("ACTION_NOTIFICATION_RECEIVED", noticeNum+"");
              EventBus.getDefault().post(new UnRedMessageEvent(1));

          } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
              LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知"+bundle.getString("cn.jpush.android.EXTRA"));
              int noticeNum = CacheUtil.getInt(App.getContext(), "noticeNum", 0);
              if(noticeNum>0){
                  noticeNum--;
              }
              //打开自定义的Activity
              Intent i = new Intent(context, NoticeHistoryActivity.class);
              i.putExtras(bundle);
              i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(i);

          } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
              LogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

          } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
              boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
              LogUtil.e(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
          } else {
              LogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
          }
      }catch(Exception e){

      }

	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals("cn.jpush.android.TITLE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					LogUtil.e(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtil.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
