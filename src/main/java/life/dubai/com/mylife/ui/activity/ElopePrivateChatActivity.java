/*
 * Runs a one-to-one voice call in the chat room named by the launching intent. Once microphone
 * permission is granted, it joins that room's voice channel through the Agora RTC engine. It also
 * starts an on-screen call timer and fetches both avatars and the other user's id from the server.
 * Tapping the other avatar asks the server for a reveal, and clickNum tracks whether the user may
 * ask, is waiting, or may open the peer's profile; an EventBus event can complete the reveal. Mic
 * and speaker buttons toggle engine settings, and closing, going back or the peer dropping sends a
 * leaving request.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CheckHeaderBean;
import life.dubai.com.mylife.bean.CheckHeaderBean2;
import life.dubai.com.mylife.bean.PrivateChatUserBean;
import life.dubai.com.mylife.event.ElopePrivateChatEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElopePrivateChatActivity extends BaseActivity {
    //声网
    private static final String LOG_TAG = ElopePrivateChatActivity.class.getSimpleName();
    /**
     * Null until permission is granted and the engine is created; onDestroy destroys the engine
     * and resets this to null.
     */
    private RtcEngine mRtcEngine;
    private String channel;
    private String localToken;
    /**
     * Read from the cache in initView with a default of 0; used as the local uid when joining the
     * channel and as the id sent in the leaving request.
     */
    private int userId = 0;
    /**
     * Stays 0 until the room info request succeeds; onClick treats 0 as missing peer info and does
     * nothing more.
     */
    private int targetId = 0;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    @Bind(R.id.head_me)
    ImageView headMe;
    @Bind(R.id.head_other)
    ImageView headOther;
    @Bind(R.id.close_chat)
    ImageView closeChat;
    @Bind(R.id.voice)
    ImageView voice;
    @Bind(R.id.mic)
    ImageView mic;
    @Bind(R.id.talk_time)
    Chronometer talkTime;//用于做通话计时

    /**
     * Reveal state for the other avatar: 1 means a reveal may be requested, 2 means a request is
     * waiting for the peer, and 3 means both avatars are revealed, so a tap opens the peer's
     * profile.
     */
    private int clickNum = 1;//表示当前你可以点击头像

    @Override
    protected int initLayout() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void initView() {
        // The launching intent must carry a "channel" string; it names both the voice channel and
        // the room queried below.
        channel = getIntent().getExtras().getString("channel");
        userId = CacheUtil.getInt(this, "userId", 0);
        localToken = CacheUtil.getString(this, "localToken", "");
        voice.setSelected(true);//声音默认选中
        EventBus.getDefault().register(this);//1.注册EventBus
        LogUtil.e(LOG_TAG, "channel+userId..." + channel + "///" + userId);

        // When permission is already held, the engine starts here. Otherwise a system request is
        // shown, and onRequestPermissionsResult either starts the engine or closes the screen.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initAgoraEngineAndJoinChannel();//对声网的权限判断
        }
        // 初始化计时器
        LogUtil.e("onJoinChannelSuccess", "join 成功");
        // The base is the current elapsed-realtime clock, so the display counts from 00:00 at
        // screen creation, whether or not the channel join has completed.
        talkTime.setBase(SystemClock.elapsedRealtime());
        talkTime.start();
        talkTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                //每秒计算一次，仅当时间数值发生变化才执行
            }
        });
        LogUtil.e("onJoinChannelSuccess", "join 成功222");

        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        // The room lookup sends the cached token. On code 200, label1 goes into the own avatar,
        // label2 into the other avatar, and userId2 becomes targetId. A null result or any other
        // code leaves targetId at 0.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/coffeeBar/chattingRoom/" + channel, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("Private_Chat_User", "onError " + e);
                ToastUtil.showToast("获取对方信息失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("Private_Chat_User", result);
                    PrivateChatUserBean privateChatUserBean = JsonUtil.parseJsonToBean(result, PrivateChatUserBean.class);
                    if (privateChatUserBean.getCode() == 200) {
                        PrivateChatUserBean.ResultBean resultBean = privateChatUserBean.getResult();
                        Glide.with(ElopePrivateChatActivity.this).load(resultBean.getLabel1()).into(headMe);
                        Glide.with(ElopePrivateChatActivity.this).load(resultBean.getLabel2()).into(headOther);
                        targetId = resultBean.getUserId2();
                    }
                }
            }
        });

        // The activity itself handles these clicks, and onClick routes them by view id.
        voice.setOnClickListener(this);
        mic.setOnClickListener(this);
        closeChat.setOnClickListener(this);
        headMe.setOnClickListener(this);
        headOther.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it updates views. The event's message is JSON parsed as
     * CheckHeaderBean2; its h1 and h2 images replace both avatars, and clickNum jumps to 3 so the
     * next tap opens the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElopePrivateChatEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        CheckHeaderBean2 checkHeaderBean2 = JsonUtil.parseJsonToBean(event.getMsg(), CheckHeaderBean2.class);
        clickNum = 3;
        Glide.with(this).load(checkHeaderBean2.getH1()).into(headMe);
        Glide.with(this).load(checkHeaderBean2.getH2()).into(headOther);
    }

    /**
     * The engine must exist before joinChannel, which dereferences mRtcEngine.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        joinChannel();
    }

    private void initializeAgoraEngine() {
        try {
            // Uses the app id string resource and registers mRtcEventHandler for channel
            // callbacks. Any creation failure is rethrown unchecked with the stack trace, which
            // ends the activity.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinChannel() {
        // Joins with no token, the intent's channel name and the cached userId as uid; the
        // returned status code is only logged.
        int failed = mRtcEngine.joinChannel(null, channel, "Extra Optional Data", userId);

        LogUtil.e(LOG_TAG, "joinChannel......."+ failed);

        // Requests volume reports every 2000 ms with a smoothing factor of 3; the reports are
        // delivered to onAudioVolumeIndication.
        int volume = mRtcEngine.enableAudioVolumeIndication(2000, 3);
        LogUtil.e(LOG_TAG, "enableAudioVolumeIndication......."+ volume);
    }

    private void leaveChannel() {
        LogUtil.e(LOG_TAG, "leaveChannel");
        // 未获得录音权限时引擎未创建
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    private void onRemoteUserVoiceMuted(int uid, boolean muted) {
        // Masking with 0xFFFFFFFFL prints the uid as unsigned, so a uid of -1 shows as 4294967295.
        ToastUtil.showToast(String.format(Locale.US, "user %d muted or unmuted %b", (uid & 0xFFFFFFFFL), muted));

    }

    /**
     * Callbacks that touch the UI or finish the screen switch to the main thread with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtil.e(LOG_TAG, "onJoinChannelSuccess    " + uid + "进入了房间");
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // When the peer drops, the server is told this user left and a toast is shown. A
            // separate thread then waits 2000 ms before finish, so the message stays visible
            // without blocking the main thread; an interrupt skips finish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leaveCafe();
                    ToastUtil.showToast("对方离开房间,即将挂断");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });

        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is logged as -1.
        Log.e(LOG_TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtil.showToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the asynchronous
     * system request with the given code and returns false, so the caller waits for
     * onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.e("checkSelfPermission", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }

        return true;
    }

    /**
     * Teardown stops the timer and unregisters the EventBus subscriber added in initView. It then
     * leaves the channel if the engine exists, destroys the engine and drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (talkTime != null) {
            talkTime.stop();
        }
        EventBus.getDefault().unregister(this);//2.取消EventBus的注册


        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the leaving request is asynchronous, so it is sent
        // after the finish has been triggered.
        super.onBackPressed();
        leaveCafe();
    }

    /**
     * Tells the server this user left by sending the cached userId; errors are ignored and the
     * reply is only logged.
     */
    private void leaveCafe() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/coffeeBar/leaving", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e(LOG_TAG, "onSuccess    " + result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_chat:
                leaveCafe();
                finish();
                break;
            case R.id.mic:
                onLocalAudioMuteClicked();
                break;
            case R.id.voice:
                onSwitchSpeakerphoneClicked();
                break;
            case R.id.head_other:
                // A targetId of 0 means the room info request has not succeeded, so there is no
                // peer to reveal or open.
                if (targetId == 0) {
                    ToastUtil.showToast("获取对方信息失败");
                    break;
                }
                // Example: a first tap with clickNum 1 calls checkHeader. If the server says only
                // this side asked, clickNum becomes 2 and further taps only show a toast. Once the
                // state is 3, a tap opens UserInfoActivity for targetId.
                switch (clickNum) {
                    case 1:
                        checkHeader();
                        break;
                    case 2:
                        ToastUtil.showToast("已点击，等待对方点击");
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", targetId);
                        bundle.putString("petName", "haha");
                        openActivity(UserInfoActivity.class, bundle);
                        break;
                }
                break;
        }
    }


    /**
     * Asks the server for a reveal, with the token in the path and targetId as userId. On code
     * 200, a message of 1 means the request is recorded but unmatched, so clickNum becomes 2. Any
     * other message means the reveal went through, so clickNum becomes 3 and the h1 and h2 images
     * load. Errors and non-200 replies leave clickNum at 1, so the user can retry.
     */
    private void checkHeader() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", targetId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/coffeeBar/infocheck/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("checkHeader", result);
                    CheckHeaderBean checkHeaderBean = JsonUtil.parseJsonToBean(result, CheckHeaderBean.class);
                    if (checkHeaderBean.getCode() == 200) {
                        if (checkHeaderBean.getResult().getMessage() == 1) {
                            ToastUtil.showToast("已点击，等待对方点击");
                            clickNum = 2;
                        } else {
                            clickNum = 3;
                            Glide.with(ElopePrivateChatActivity.this).load(checkHeaderBean.getResult().getH1()).into(headMe);
                            Glide.with(ElopePrivateChatActivity.this).load(checkHeaderBean.getResult().getH2()).into(headOther);
                        }
                    }
                }
            }
        });
    }

    /**
     * Selected means speakerphone on, matching the initial selection in initView. The engine is
     * told the new state after the icon flips, so this relies on the engine having been created.
     */
    public void onSwitchSpeakerphoneClicked() {
        if (voice.isSelected()) {
            voice.setSelected(false);
            voice.setImageResource(R.mipmap.chat_icon_closevoice);
            ToastUtil.showToast("已关闭免提");
        } else {
            voice.setSelected(true);
            voice.setImageResource(R.mipmap.chat_icon_openvoice);
            ToastUtil.showToast("已开启免提");
        }
        mRtcEngine.setEnableSpeakerphone(voice.isSelected());
    }

    /**
     * Selected means muted: the mic starts unselected, so the first tap mutes the local stream and
     * the second tap restores it.
     */
    public void onLocalAudioMuteClicked() {
        if (mic.isSelected()) {
            mic.setSelected(false);
            mic.setImageResource(R.mipmap.chat_icon_openmic);
            ToastUtil.showToast("你可以说话了");
        } else {
            mic.setSelected(true);
            mic.setImageResource(R.mipmap.chat_icon_closemic);
            ToastUtil.showToast("正在静音中");
        }
        mRtcEngine.muteLocalAudioStream(mic.isSelected());
    }

}
