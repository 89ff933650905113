/*
 * Application subclass that sets up process-wide services at startup and turns incoming chat
 * messages into local events. A static initializer installs a default refresh header. onCreate
 * then initializes RongIM, registers four custom message types and a receive listener, and starts
 * the image loader. The listener checks each message's content type, updates the shared static
 * request map for friend requests, and posts a matching event. Static getters hand out the
 * application context and a main-thread Handler once onCreate has set them.
 */
package life.dubai.com.mylife.globle;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendAddbean;
import life.dubai.com.mylife.custommessage.CustomizeElope;
import life.dubai.com.mylife.custommessage.CustomizeMessage;
import life.dubai.com.mylife.custommessage.ElopeHandlerMessage;
import life.dubai.com.mylife.custommessage.ElopePrivateChatMessage;
import life.dubai.com.mylife.event.CafeEvent;
import life.dubai.com.mylife.event.ElopePrivateChatEvent;
import life.dubai.com.mylife.event.RongReceiveMsgEvent;
import life.dubai.com.mylife.event.UpdateFriendListEvent;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class App extends MultiDexApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }
        });
    }
    public static int unRedNotice=0;
    /**
     * Pending friend requests keyed by sender user id. A repeat request from the same sender
     * replaces the earlier entry, so the size counts distinct senders.
     */
    public static Map<String,FriendAddbean> map = new HashMap<>();
    private static Context context;
    private static Handler mainHandler;
    private String localToken;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // The registrations and listener below are set on the SDK initialized here. Registering
        // the four custom classes lets the listener receive their content as those types for its
        // instanceof checks.
        RongIM.init(this);
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.registerMessageType(CustomizeElope.class);
        RongIM.registerMessageType(ElopeHandlerMessage.class);
        RongIM.registerMessageType(ElopePrivateChatMessage.class);
        RongIM.setOnReceiveMessageListener(new MyOnReceiveMessageListener());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Reads the cached localToken, falling back to an empty string when none is stored.
        localToken= CacheUtil.getString(this,"localToken","");
        // These static fields are set only here, so getContext and getMainHandler return null
        // until onCreate reaches this point. Application.onCreate runs on the main thread, so the
        // Handler binds to the main looper.
        context = this;
        mainHandler = new Handler();


    }

    /**
     * Compares each running app process's pid with myPid and returns that process's name, or null
     * if none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    class MyOnReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {



        /**
         * Checks content types in order, so each message takes at most one branch; any other type
         * only reaches the trailing checks.
         */
        @Override
        public boolean onReceived(Message message, int i) {
            MessageContent content = message.getContent();
            LogUtil.e("onReceived","onReceived" + content);
            if (content instanceof CustomizeMessage) {
                CustomizeMessage customizeMessage = (CustomizeMessage) content;
                LogUtil.e("onReceived","customizeMessage" + customizeMessage.getContent());
                if (!TextUtils.isEmpty(customizeMessage.getContent())) {
                    FriendAddbean addBean = JsonUtil.parseJsonToBean(customizeMessage.getContent(), FriendAddbean.class);
                    if ("Request".equals(addBean.getOperation())) {
                        // Keyed by sender, so the cached count is distinct senders. Requests from
                        // A, A and B leave map size 2 and store RongReceiveNum=2.
                        map.put(addBean.getSourceUserId(),addBean);
                        LogUtil.e("onReceived__map.size",map.size()+"...");
                        CacheUtil.putInt(App.getContext(),"RongReceiveNum",map.size());
                        // Friend events use the greenrobot EventBus, while the elope branches
                        // below use Rong's bundled EventBus imported at the top. A subscriber must
                        // register with the matching bus.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RongReceiveMsgEvent(1));
                    }else if ("AcceptResponse".equals(addBean.getOperation())){
                        LogUtil.e("onReceived__map.size","AcceptResponse");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateFriendListEvent("update_friend_list"));
                    }
                }
            }else if (content instanceof CustomizeElope) {
                LogUtil.e("onReceived","私奔");
                CustomizeElope elopeMessage = (CustomizeElope) content;
                LogUtil.e("onReceived","customizeMessage" + elopeMessage.getContent());
                String elopeContent = elopeMessage.getContent();
                // The content string is passed on as is, tagged "elope" to tell it apart from the
                // "elopeHandler" CafeEvents.
                CafeEvent cafeEvent = new CafeEvent("elope", elopeContent);
                EventBus.getDefault().post(cafeEvent);
            }else if (content instanceof ElopeHandlerMessage) {
                LogUtil.e("onReceived","ElopeHandlerMessage");
                ElopeHandlerMessage elopeHandlerMessage = (ElopeHandlerMessage) content;
                LogUtil.e("onReceived","elopeHandlerMessage" + elopeHandlerMessage.getContent());

                String elopeContent = elopeHandlerMessage.getContent();
                CafeEvent cafeEvent = new CafeEvent("elopeHandler", elopeContent);
                EventBus.getDefault().post(cafeEvent);
            }else if (content instanceof ElopePrivateChatMessage) {
                LogUtil.e("onReceived","ElopePrivateChatMessage");
                ElopePrivateChatMessage elopePrivateChatMessage = (ElopePrivateChatMessage) content;
                String s = elopePrivateChatMessage.getContent();
                LogUtil.e("content",s);
                // Private-chat elope messages get their own event type rather than a tagged
                // CafeEvent.
                ElopePrivateChatEvent elopePrivateChatEvent = new ElopePrivateChatEvent(s);
                EventBus.getDefault().post(elopePrivateChatEvent);
            }
            if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                message.getContent().getUserInfo();
            }
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context exists, before onCreate
        // loads SDK classes.
        MultiDex.install(this);
    }
    public static Context getContext(){
        return context;
    }
    public static Handler getMainHandler(){
        return mainHandler;
    }

}
