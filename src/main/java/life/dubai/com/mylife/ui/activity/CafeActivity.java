/*
 * Runs a six-seat voice room screen: it draws the seated users from an intent extra or from a
 * room-change response, joins an RTC audio channel named after the room's bar id, and keeps the
 * seats in sync as users join, leave and are paired off. Most actions are async HTTP calls whose
 * callbacks update views directly. The state they share is the current room (cafeBean, barId,
 * list), the seat-to-user table, the tapped seat, the caller's own seat, and the Is_Match flag
 * that makes initCafe either load the intent's room or ask the server for a new one. A 30-second
 * countdown gates the manual room change, and a second 30-second countdown runs under a pending
 * pairing request. Accepting a pairing, by tap or by bus event, leaves the channel, clears isLeave
 * so onDestroy skips the engine teardown, and after two seconds opens the private chat screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CafeBean;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.ElopeBean;
import life.dubai.com.mylife.bean.ElopeHandlerBean;
import life.dubai.com.mylife.bean.GetUserSeatBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.JoinCafeBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.RequestElopeBean;
import life.dubai.com.mylife.event.CafeEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GiftItemAdapter;
import life.dubai.com.mylife.ui.adapter.GiftPagerAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class CafeActivity extends BaseActivity {

    /**
     * Created in initializeAgoraEngine once the audio permission is granted, so it is null before
     * that and again after onDestroy; leaveChannel checks for null, but the speaker and mic
     * toggles do not.
     */
    private RtcEngine mRtcEngine;
    private static final String LOG_TAG = CafeActivity.class.getSimpleName();
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Used as the RTC channel name, and also cut with substring(3) and parsed into the numeric bar
     * id that several requests send. The value must therefore have at least three leading
     * characters followed only by digits, or substring or Integer.parseInt throws.
     */
    private String barId;
    /**
     * The room currently shown: taken from the intent extra on first load and replaced by
     * changeCafe on each room change.
     */
    private CafeBean.ResultBean cafeBean;
    /**
     * Shortfall dialog built in giveGift; the btn_know click dismisses it.
     */
    private AlertDialog dialog;
    /**
     * User info dialog from showUserInfoDialog. The elope and gift clicks dismiss it before
     * acting, so those ids are only reached after it has been shown.
     */
    private AlertDialog alertDialog;
    /**
     * Login token read from the cache, defaulting to an empty string, which giveGift and
     * showGiftPopUpWindow treat as not logged in. It is appended to the path of several requests.
     */
    private String localToken;
    /**
     * Holds the most recent tips animation started by setUserConfig; each own-seat draw replaces
     * it.
     */
    private ObjectAnimator animator;
    /**
     * Own user id from the cache, falling back to 1 when none is stored. It is used as the local
     * RTC uid and as the userId parameter of every request about the local user.
     */
    private int userId;
    /**
     * Own seat number as reported by getSelfSeat. It stays 0 until that async reply lands, and
     * onEventMainThread ignores seat 0 through its default cases.
     */
    private int selfSeat;
    /**
     * The speaker and mic buttons keep their on/off state in the view's selected flag, which is
     * what gets passed to the engine.
     */
    @Bind(R.id.hf)                ImageView hf;
    @Bind(R.id.mic)               ImageView mic;
    /**
     * Shows the room-change countdown and becomes the room-change button only after it ends.
     */
    @Bind(R.id.time)              TextView changeCafeTime;
    @Bind(R.id.end_call)          ImageView endCall;
    @Bind(R.id.cafe_bg)           ImageView cafeBg;
    @Bind(R.id.head)              ImageView head;
    @Bind(R.id.send)              TextView send;
    @Bind(R.id.input)             EditText input;
    @Bind(R.id.root_view)         RelativeLayout rootView;
    @Bind(R.id.bottom)            LinearLayout bottom;
    /**
     * Touches on this scroll view are swallowed in initWindow.
     */
    @Bind(R.id.cafe_scroll)       ScrollView cafeScroll;
    /**
     * The ll, role, role_name, tips, speak_icon and empty views that share a digit belong to the
     * same seat; ll shows a seated figure with its name.
     */
    @Bind(R.id.ll1)               LinearLayout ll1;
    @Bind(R.id.ll2)               LinearLayout ll2;
    @Bind(R.id.ll3)               LinearLayout ll3;
    @Bind(R.id.ll4)               LinearLayout ll4;
    @Bind(R.id.ll5)               LinearLayout ll5;
    @Bind(R.id.ll6)               LinearLayout ll6;
    @Bind(R.id.role1)             ImageView role1;
    @Bind(R.id.role2)             ImageView role2;
    @Bind(R.id.role3)             ImageView role3;
    @Bind(R.id.role4)             ImageView role4;
    @Bind(R.id.role5)             ImageView role5;
    @Bind(R.id.role6)             ImageView role6;
    @Bind(R.id.role_name1)        TextView roleName1;
    @Bind(R.id.role_name2)        TextView roleName2;
    @Bind(R.id.role_name3)        TextView roleName3;
    @Bind(R.id.role_name4)        TextView roleName4;
    @Bind(R.id.role_name5)        TextView roleName5;
    @Bind(R.id.role_name6)        TextView roleName6;
    @Bind(R.id.tips1)             TextView tips1;
    @Bind(R.id.tips2)             TextView tips2;
    @Bind(R.id.tips3)             TextView tips3;
    @Bind(R.id.tips4)             TextView tips4;
    @Bind(R.id.tips5)             TextView tips5;
    @Bind(R.id.tips6)             TextView tips6;
    @Bind(R.id.tv_msg)             TextView tv_msg;
    @Bind(R.id.speak_icon1)       ImageView speakIcon1;
    @Bind(R.id.speak_icon2)       ImageView speakIcon2;
    @Bind(R.id.speak_icon3)       ImageView speakIcon3;
    @Bind(R.id.speak_icon4)       ImageView speakIcon4;
    @Bind(R.id.speak_icon5)       ImageView speakIcon5;
    @Bind(R.id.speak_icon6)       ImageView speakIcon6;

    /**
     * Placeholder for a free seat. It is toggled opposite to the seat's ll view by setUserSeat,
     * clearSeat, InvisibleRoleInSeat and hintAllRole.
     */
    @Bind(R.id.empty1)            ImageView empty1;
    @Bind(R.id.empty2)            ImageView empty2;
    @Bind(R.id.empty3)            ImageView empty3;
    @Bind(R.id.empty4)            ImageView empty4;
    @Bind(R.id.empty5)            ImageView empty5;
    @Bind(R.id.empty6)            ImageView empty6;


            /**
             * Success animation shown for about two seconds when a pairing is accepted.
             */
            @Bind(R.id.elope_success)    GifImageView elope_success;

        /**
         * Starts true so the first initCafe loads the room from the intent. Every later assignment
         * in this class sets it to false, so from then on each initCafe leaves the channel and
         * requests a new room.
         */
        private boolean Is_Match = true;
        /**
         * Room-change countdown. It is null when no countdown is held, and cancelTimer resets it
         * to null.
         */
        private CodeCountDownTimer timer = null;

        @Override
        protected int initLayout() {
            return R.layout.activity_cofe;
        }

        /**
         * Both countdowns last 30000 ms and tick every 1000 ms.
         */
        private final long TIME = 30000;
        private final long INTERVAL = 1000;
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        protected void initView() {
            EventBus.getDefault().register(this);
            localToken = CacheUtil.getString(this, "localToken", "");
            userId = CacheUtil.getInt(this, "userId", 1);
            // The speaker button starts selected, so the first tap turns the speakerphone off.
            hf.setSelected(true);
            role1.setOnClickListener(this);
            role2.setOnClickListener(this);
            role3.setOnClickListener(this);
            role4.setOnClickListener(this);
            role5.setOnClickListener(this);
            role6.setOnClickListener(this);
            initWindow();
            initDanmaku();
            initCafe();
            hf.setOnClickListener(this);
            mic.setOnClickListener(this);
            endCall.setOnClickListener(this);
            send.setOnClickListener(this);
        }

    /**
     * Countdown under the pairing request currently shown. It is nulled by
     * cancelRequestElopeTimer, and the null checks elsewhere use that to tell whether one is
     * running.
     */
    private RequestElopeCountDownTimer requestElopeTimer;
    /**
     * One indicator per gift page, rebuilt by initDots each time the gift panel opens.
     */
    private ArrayList<ImageView> dotsList;

    /**
     * Looks up the seat of the given user id and, on a 200 reply, shows the speaking icon on that
     * seat.
     */
    private void speakersListen(int uid) {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", uid);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/getUserSeat", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "otherUserLeave   " + result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (intBean.getCode() == 200) {
                        setUserSpeakIcon(intBean.getResult());
                    }
                }
            }

        });
    }

    /**
     * Only makes the icon visible; no code in this class hides a speak icon. Seats outside 1 to 6
     * are ignored.
     */
    private void setUserSpeakIcon(int seat) {
        switch (seat) {
            case 1:
                speakIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                speakIcon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                speakIcon3.setVisibility(View.VISIBLE);
                break;
            case 4:
                speakIcon4.setVisibility(View.VISIBLE);
                break;
            case 5:
                speakIcon5.setVisibility(View.VISIBLE);
                break;
            case 6:
                speakIcon6.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    /**
     * Called from onUserJoined for each remote user, sending the RTC uid as the userId parameter.
     * On a 200 reply it records the user in seatUserIds and draws them at the seat the server
     * reports.
     */
    private void joinUser(int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uid);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/getUser", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "Join_User    " + result);
                    JoinCafeBean joinCafeBean = JsonUtil.parseJsonToBean(result, JoinCafeBean.class);
                    if (joinCafeBean.getCode() == 200) {
                        // The seat number is used directly as the array index, so it must lie
                        // within 0 to 6.
                        seatUserIds[joinCafeBean.getResult().getSeat()] = joinCafeBean.getResult().getUserId();
                        setUserSeat(joinCafeBean.getResult().getSeat(), joinCafeBean.getResult().getLabel(), joinCafeBean.getResult().getIsOwn());
                    }
                }
            }
        });

    }


    /**
     * Chooses between the two ways of filling the room; both end in initUser once a room is known.
     * On the change path that happens only after the server replies.
     */
    private void initCafe() {

        if (Is_Match) {
            LogUtil.e("Is_Match", "1");
            // Precondition: the launching intent carries a serializable CafeBean.ResultBean under
            // the key cafeBeanResult; without extras getExtras returns null and this line throws.
            cafeBean = (CafeBean.ResultBean) getIntent().getExtras().getSerializable("cafeBeanResult");
            barId = cafeBean.getBar();
            list = cafeBean.getList();
            initUser();
        }else {
            LogUtil.e("Is_Match", "2");
            // The old channel is left first, so the rejoin that initUser performs after the change
            // reply starts outside any channel.
            leaveChannel();
            changeCafe();
        }
    }
    /**
     * Seated users of the current room; each entry gives a seat, user id, label and isOwn flag.
     */
    private List<CafeBean.ResultBean.ListBean> list;
    /** The user at each seat, 1 to 6, for gifts. */
    private int[] seatUserIds = new int[7];

    /**
     * Draws the current room and then joins its audio channel. It runs on first load and after
     * every successful room change.
     */
    private void initUser() {
        // Sent first but answered asynchronously, so selfSeat may still be 0 or hold the previous
        // room's seat while the seats below are drawn.
        getSelfSeat();
        LogUtil.e("Is_Match", "4"+cafeBean.getScene());
        // Scenes 1 to 3 pick the backdrop. Any other value keeps whatever backdrop is already set,
        // which after a room change is the previous room's.
        switch (cafeBean.getScene()) {
            case 1:
                cafeBg.setBackgroundResource(R.drawable.coffee_img_sceneone);
                break;
            case 2:
                cafeBg.setBackgroundResource(R.drawable.coffee_img_scenetwo);
                break;
            case 3:
                cafeBg.setBackgroundResource(R.drawable.coffee_img_scenethree);
                break;
            default:
                break;
        }
        for (int i = 0; i < list.size(); i++) {
            CafeBean.ResultBean.ListBean listBean = list.get(i);
            LogUtil.e("Is_Match", "5"+listBean.getLabel());
            // The user id is recorded before drawing, so a later tap on this seat finds the right
            // gift recipient.
            seatUserIds[listBean.getSeat()] = listBean.getUserId();
            setUserSeat(listBean.getSeat(), listBean.getLabel(), listBean.getIsOwn());
        }

        // When the permission is missing, this requests it and returns false; the join then
        // happens in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initAgoraEngineAndJoinChannel();
        }
    }

    /**
     * Hides the seat's placeholder and fills its views through setUserConfig. Seat numbers outside
     * 1 to 6 draw nothing.
     */
    private void setUserSeat(int seat, String label, int isOwn) {
        switch (seat) {
            case 1:
                empty1.setVisibility(View.INVISIBLE);
                setUserConfig(role1, roleName1, tips1, ll1, label, isOwn);
                break;
            case 2:
                empty2.setVisibility(View.INVISIBLE);
                setUserConfig(role2, roleName2, tips2, ll2, label, isOwn);
                break;
            case 3:
                empty3.setVisibility(View.INVISIBLE);
                setUserConfig(role3, roleName3, tips3, ll3, label, isOwn);
                break;
            case 4:
                empty4.setVisibility(View.INVISIBLE);
                setUserConfig(role4, roleName4, tips4, ll4, label, isOwn);
                break;
            case 5:
                empty5.setVisibility(View.INVISIBLE);
                setUserConfig(role5, roleName5, tips5, ll5, label, isOwn);
                break;
            case 6:
                empty6.setVisibility(View.INVISIBLE);
                setUserConfig(role6, roleName6, tips6, ll6, label, isOwn);
                break;
            default:
                break;


        }
    }

    /**
     * Fills one seat's views from the label and isOwn flag. isOwn 0 marks another user; any other
     * value marks the local user and also sets the header image.
     */
    private void setUserConfig(ImageView role, TextView roleName, final TextView tips, LinearLayout ll, String label, int isOwn) {
        int roleIndex;
        ll.setVisibility(View.VISIBLE);
        roleName.setText(label);
        // Another user's seat gets the normal name background and no tip.
        if (isOwn == 0) {
            roleName.setBackgroundResource(R.drawable.cafe_radius);
            tips.setVisibility(View.INVISIBLE);
        } else {
            // Dropping the listener stops the user from opening the info dialog on their own seat.
            role.setOnClickListener(null);
            roleName.setBackgroundResource(R.drawable.cafe_self_radius);
            tips.setVisibility(View.VISIBLE);
            // Moves the tip up 10 px, then down 10 px, then back during each 1000 ms cycle.
            // repeatCount 3 means four cycles, so the tip is hidden after about 4 seconds.
            animator = ObjectAnimator.ofFloat(tips, "translationY",
                    0, -10, 10, 0);
            animator.setDuration(1000);
            animator.setRepeatCount(3);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtil.e(LOG_TAG, "onAnimationEnd");
                    tips.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();

        }
        // Maps the role label sent by the server to an index from 0 to 9; any other label gives -1
        // and leaves the seat image unchanged. A switch on a String calls hashCode, so a null
        // label throws NullPointerException.
        switch (label) {
            case "IT男":
                roleIndex = 0;
                break;
            case "大叔":
                roleIndex = 1;
                break;
            case "潮男":
                roleIndex = 2;
                break;
            case "轮滑少年":
                roleIndex = 3;
                break;
            case "高富帅":
                roleIndex = 4;
                break;
            case "邻家女孩":
                roleIndex = 5;
                break;
            case "白骨精":
                roleIndex = 6;
                break;
            case "女神":
                roleIndex = 7;
                break;
            case "前台小姐姐":
                roleIndex = 8;
                break;
            case "时尚女":
                roleIndex = 9;
                break;
            default:
                roleIndex = -1;
                break;

        }
        // Each index sets the seat figure, and for the own seat only (isOwn exactly 1) the
        // matching header image.
        switch (roleIndex) {
            case 0:
                role.setImageResource(R.mipmap.coffee_role_three);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_two);
                break;
            case 1:
                role.setImageResource(R.mipmap.coffee_role_thirteen);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_thirteen);
                break;
            case 2:
                role.setImageResource(R.mipmap.coffee_role_eleven);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_one);
                break;
            case 3:
                role.setImageResource(R.mipmap.coffee_role_six);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_eight);
                break;
            case 4:
                role.setImageResource(R.mipmap.coffee_role_five);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_seven);
                break;
            case 5:
                role.setImageResource(R.mipmap.coffee_role_ten);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_eleven);
                break;
            case 6:
                role.setImageResource(R.mipmap.coffee_role_eight);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_nine);
                break;
            case 7:
                role.setImageResource(R.mipmap.coffee_role_nine);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_ten);
                break;
            case 8:
                role.setImageResource(R.mipmap.coffee_role_one);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_four);
                break;
            case 9:
                role.setImageResource(R.mipmap.coffee_role_seven);
                if (isOwn == 1)
                    head.setImageResource(R.mipmap.coffee_img_five);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the room backdrop fill the visible window and stops the user from scrolling the room
     * view.
     */
    private void initWindow() {
        cafeScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the scroll view never scrolls by hand.
                return true;
            }
        });

        // The backdrop height becomes bottom minus top of the visible frame, for example 1920 - 72
        // = 1848 px. The cast requires cafeBg's parent to be a LinearLayout, or it throws
        // ClassCastException.
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cafeBg.getLayoutParams();
        params.height = outRect.bottom - outRect.top;
    }

    /**
     * Sets up the overlay for scrolling messages. Playback starts in the prepared callback, which
     * is also the point that onPause and onResume check through isPrepared.
     */
    private void initDanmaku() {
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                showDanmaku = true;
                mDanmakuView.start();

            }
        });

        // Duplicate merging folds identical messages shown close together, and 1.2 speeds up the
        // scroll.
        mDanmakuView.enableDanmakuDrawingCache(true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3f);
        danmakuContext.setDuplicateMergingEnabled(true);
        danmakuContext.setScrollSpeedFactor(1.2f);

        // The parser yields an empty collection, so the overlay starts blank and shows only what
        // addDanmaku adds.
        mDanmakuView.prepare(parser, danmakuContext);
        mDanmakuView.showFPS(false);
    }

    /**
     * Supplies no preloaded items; messages come only from the send button.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    private DanmakuContext danmakuContext;

    @Bind(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    /**
     * Set true when the overlay is prepared and false when it is released in onDestroy.
     */
    private boolean showDanmaku;

    /**
     * Adds one right-to-left scrolling message in white, 20 sp text with 5 px padding. withBorder
     * adds a green border; the send button always passes true.
     */
    private void addDanmaku(String content, boolean withBorder) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = sp2px(20);
        danmaku.textColor = Color.WHITE;
        // Stamping the item with the view's current time makes it appear at once instead of at
        // some other point on the timeline.
        danmaku.setTime(mDanmakuView.getCurrentTime());
        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Converts sp to pixels with rounding. For example, with a scaledDensity of 3.0, 20 sp gives
     * 20 * 3.0 + 0.5 = 60.5, which truncates to 60 px.
     */
    public int sp2px(float spValue) {
        float fontScale = this.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Engine creation must precede the join, because joinChannel uses mRtcEngine directly.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        joinChannel();
    }

    private void initializeAgoraEngine() {
        try {
            // Any failure is logged and rethrown as a RuntimeException, which ends the activity
            // instead of leaving it without an engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Joins the room's audio channel, turns on volume reports and restarts the room-change
     * countdown. The join and volume results are only logged, never checked.
     */
    private void joinChannel() {
        // No token is passed; the channel name is the room's bar id and the local uid is the
        // cached userId.
        int joinResult = mRtcEngine.joinChannel(null, cafeBean.getBar(), "Extra Optional Data", userId);
        LogUtil.e(LOG_TAG, "joinChannel......." + joinResult);
        // Asks the engine for speaker volume reports every 2000 ms with a smoothing factor of 3;
        // they arrive in onAudioVolumeIndication.
        int volumeResult = mRtcEngine.enableAudioVolumeIndication(2000, 3);
        LogUtil.e(LOG_TAG, "enableAudioVolumeIndication......." + volumeResult);

        // Every join, first load or room change, restarts the 30-second room-change countdown.
        setChangeCafeTime();
    }



    private void setChangeCafeTime() {
        startTimer();
    }
    /**
     * Reuses the held timer if there is one; CountDownTimer.start restarts the count from the full
     * 30 s, so a room change resets it.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new CodeCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * elopeTime shows the remaining seconds, ll_adorer is hidden when time runs out, and
     * isRequesting "yes" makes expiry trigger a room change.
     */
    private void startRequestElopeTimer(TextView elopeTime,LinearLayout ll_adorer,String isRequesting) {
        requestElopeTimer = new RequestElopeCountDownTimer(TIME, INTERVAL,elopeTime,ll_adorer,isRequesting);
        LogUtil.e(LOG_TAG, "startRequestElopeTimer");
        requestElopeTimer.start();
    }
    /**
     * Cancelling and then nulling lets startTimer build a fresh timer, and lets other code use the
     * null check to tell whether a countdown is live.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    private void cancelRequestElopeTimer() {
        if (requestElopeTimer != null) {
            requestElopeTimer.cancel();
            requestElopeTimer = null;
        }
    }
    /**
     * Engine callbacks arrive on the engine's own thread, so view work is posted with
     * runOnUiThread. onUserJoined only starts an async request and posts nothing.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtil.e(LOG_TAG, "onJoinChannelSuccess    " + uid + "进入了房间");
            joinUser(uid);
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft(uid, reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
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
    };

    /**
     * Returns without effect when the engine was never created, for example while the permission
     * request is still pending.
     */
    private void leaveChannel() {
        LogUtil.e(LOG_TAG, "leaveChannel");
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.leaveChannel();
    }
    /**
     * Shows a leave notice for about two seconds, then asks the server which seats to clear.
     */
    private void onRemoteUserLeft(int uid, int reason) {
        // Masking with 0xFFFFFFFFL prints the uid as unsigned, so an int uid of -1 shows as
        // 4294967295.
        ToastUtil.showToast(String.format(Locale.US, "user %d left %d", (uid & 0xFFFFFFFFL), reason));
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(uid+"离开咖啡屋");
        // A plain thread sleeps 2 s and then posts the hide back to the UI thread, so the notice
        // stays up without blocking the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
            Thread.sleep(2000);
                    CommonUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_msg != null) {
                                tv_msg.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
            }
        }).start();
        // The seat is not cleared here; that waits for the server's reply in otherUserLeave.
        otherUserLeave(uid);
    }

    /**
     * Asks the server about a departed user, sending the departed id and the local userId. Element
     * 0 of the reply list is the seat to clear. When more elements follow, element 2 names the
     * seat whose pairing overlay to hide, and element 1 equal to 0 together with element 3 equal
     * to 1 starts a room change.
     */
    private void otherUserLeave(int uid) {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", uid);
        params.put("isToUserId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/getUserSeat", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "CaiXuKun   " + result);
                    GetUserSeatBean getUserSeatBean = JsonUtil.parseJsonToBean(result, GetUserSeatBean.class);
                    if (getUserSeatBean.getCode() == 200) {
                        clearSeat(getUserSeatBean.getResult().get(0));
                        List<Integer> list = getUserSeatBean.getResult();
                        if (list.size() > 1) {
                            // Any pending pairing countdown and request popup are dropped before
                            // the overlay is hidden.
                            if (requestElopeTimer != null) {
                                cancelRequestElopeTimer();
                            }
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            hintAdorer(list.get(2));
                            if (getUserSeatBean.getResult().get(1) == 0 && (list.get(3) == 1)) {
                                ToastUtil.showToast("正在换房");
                                // Setting the flag before initCafe sends it down the
                                // leave-and-change path.
                                Is_Match = false;
                                initCafe();
                            }
                        }

                    }
                }
            }

        });
    }

    /**
     * Hides the pairing overlay on one seat with GONE; seats outside 1 to 6 are ignored.
     */
    private void hintAdorer(int seat) {
        switch (seat) {
            case 1 :
                ll_adorer1.setVisibility(View.GONE);
                break;
            case 2 :
                ll_adorer2.setVisibility(View.GONE);
                break;
            case 3 :
                ll_adorer3.setVisibility(View.GONE);
                break;
            case 4 :
                ll_adorer4.setVisibility(View.GONE);
                break;
            case 5 :
                ll_adorer5.setVisibility(View.GONE);
                break;
            case 6 :
                ll_adorer6.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }


    /**
     * Frees one seat on screen. INVISIBLE keeps the seat's layout space so the other seats do not
     * shift, and the placeholder shows instead. Seats outside 1 to 6 are ignored.
     */
    private void clearSeat(int seat) {
        switch (seat) {
            case 1 :
                ll1.setVisibility(View.INVISIBLE);
                empty1.setVisibility(View.VISIBLE);
                break;
            case 2 :
                ll2.setVisibility(View.INVISIBLE);
                empty2.setVisibility(View.VISIBLE);
                break;
            case 3 :
                ll3.setVisibility(View.INVISIBLE);
                empty3.setVisibility(View.VISIBLE);
                break;
            case 4 :
                ll4.setVisibility(View.INVISIBLE);
                empty4.setVisibility(View.VISIBLE);
                break;
            case 5 :
                ll5.setVisibility(View.INVISIBLE);
                empty5.setVisibility(View.VISIBLE);
                break;
            case 6 :
                ll6.setVisibility(View.INVISIBLE);
                empty6.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * Toasts a mute change, printing the uid unsigned in the same way as onRemoteUserLeft.
     */
    private void onRemoteUserVoiceMuted(int uid, boolean muted) {
        ToastUtil.showToast(String.format(Locale.US, "user %d muted or unmuted %b", (uid & 0xFFFFFFFFL), muted));
    }

    /**
     * An overload taking a request code and returning a boolean. It returns true when the
     * permission is already granted; otherwise it starts the system request and returns false, and
     * the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.e(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(LOG_TAG, "onRequestPermissionsResult " + Arrays.toString(grantResults) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // An empty result array counts as a denial, the same as an explicit refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtil.showToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    // Without the microphone the user is removed from the room on the server and
                    // the screen closes.
                    leaveCafe();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Pauses the overlay only once it is prepared; before that there is nothing running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only an overlay that is prepared and actually paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * Releases everything the screen holds. The engine is left and destroyed only while isLeave is
     * true; after an accepted pairing the channel was already left and the engine is not destroyed
     * here. Both countdowns are cancelled so their callbacks do not touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("onDestroy", "onDestroy");
        if (isLeave) {
            leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        EventBus.getDefault().unregister(this);
        if (mDanmakuView != null) {
            showDanmaku = false;
            mDanmakuView.release();
            mDanmakuView = null;
        }
        cancelTimer();
        cancelRequestElopeTimer();
    }

    /**
     * A back press first closes an open pairing request popup. With no popup open, it leaves the
     * screen and tells the server the user left.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null) {
            LogUtil.e("onBackPressed", "if");
            popupWindow.dismiss();
            // Nulling lets the next back press take the leave path.
            popupWindow = null;
        } else {
            LogUtil.e("onBackPressed", "else");
            super.onBackPressed();
            leaveCafe();
        }
    }

    /**
     * Tells the server the local user left the room; the reply is only logged.
     */
    private void leaveCafe() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/leaving", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e(LOG_TAG, "onSuccess    " + result);
            }

        });
    }

    /**
     * True until a pairing is accepted, and it decides whether onDestroy leaves and destroys the
     * engine.
     */
    private boolean isLeave = true;
    /**
     * Handles every click in the screen, its dialogs and popups by view id, so any new clickable
     * id must be added here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hf:
                onSwitchSpeakerphoneClicked();
                break;
            case R.id.elope:
                // The elope and gift buttons live in the user info dialog, which is closed before
                // acting on the seat stored in seat.
                alertDialog.dismiss();
                requestElope();
                break;
            case R.id.gift:
                alertDialog.dismiss();
                showGiftPopUpWindow();
                break;
            case R.id.giving:
                giveGift();
                break;
            case R.id.send:
                String data = input.getText().toString();
                // Empty input is ignored; otherwise the text is shown as a bordered message and
                // the field is cleared.
                if (!TextUtils.isEmpty(data)) {
                    addDanmaku(data, true);
                    input.setText("");
                }
                break;
            case R.id.mic:
                onLocalAudioMuteClicked();
                break;
            case R.id.end_call:
                onEncCallClicked();
                break;
            // Each seat tap stores its number in seat before the dialog opens; requestElope and
            // giveGift later read that field.
            case R.id.role1:
                seat = 1;
                showUserInfoDialog();
                break;
            case R.id.role2:
                seat = 2;
                showUserInfoDialog();
                break;
            case R.id.role3:
                seat = 3;
                showUserInfoDialog();
                break;
            case R.id.role4:
                seat = 4;
                showUserInfoDialog();
                break;
            case R.id.role5:
                seat = 5;
                showUserInfoDialog();
                break;
            case R.id.role6:
                seat = 6;
                showUserInfoDialog();
                break;
            // Clickable only after the countdown finished. The change waits 2 s on a background
            // thread, then flips the flag and calls initCafe on the UI thread.
            case R.id.time:
                ToastUtil.showToast("换房");
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2000);
                            Is_Match = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("正在换房");
                                    initCafe();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


                break;
            // Accepts an incoming pairing request for this room. On a 200 reply it shows the
            // success animation, tells the server, closes the popup and leaves the channel. It
            // also clears isLeave and stops both countdowns, then after 2 s opens the private chat
            // with the channel name from the reply and finishes.
            case R.id.accept:
                LogUtil.e("accept", "accept...");
                Map<String,Object> params = new HashMap<>();
                // Same bar id derivation as the other requests: drop the first three characters of
                // barId and parse the rest.
                params.put("barId", Integer.parseInt(barId.substring(3)));
                params.put("type", 1);
                params.put("message", "tongYi");
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/elopeHandler/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (request != null) {
                            final NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            if (netBean.getCode() == 200) {
                                LogUtil.e("accept onSuccess", result);
                                elope_success.setVisibility(View.VISIBLE);
                                accepted();
                                popupWindow.dismiss();
                                leaveChannel();
                                // Cleared so onDestroy does not leave and destroy the engine
                                // again.
                                isLeave = false;
                                if (timer != null) {
                                    cancelTimer();
                                }
                                if (requestElopeTimer != null) {
                                    cancelRequestElopeTimer();
                                }
                                // The 2-second pause lets the success animation play before the
                                // switch. Only the hide is posted to the UI thread; the activity
                                // start and finish run on this background thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                            CommonUtil.runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    elope_success.setVisibility(View.GONE);
                                                }
                                            });

                                            Bundle bundle2 = new Bundle();
                                            bundle2.putString("channel", netBean.getResult());
                                            openActivity(ElopePrivateChatActivity.class, bundle2);
                                            finish();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    }

                });


                break;
            // Declining only closes the popup; no request is sent, and the request countdown keeps
            // running until it expires.
            case R.id.reject:
                if (popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
                break;
            // Closes the shortfall dialog from giveGift.
            case R.id.btn_know:
                if (dialog != null)
                    dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Notifies the server that the local user accepted a pairing; the reply is only logged.
     */
    private void accepted() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/accepted", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("accepted", result);

            }

        });
    }

    /**
     * Selected gift id from 1 to 32, or 0 when none is chosen; initGift resets it each time the
     * panel opens.
     */
    private int gift_id;
    /**
     * Sends the selected gift to the user at the last tapped seat. It needs a login token and a
     * chosen gift, and it relies on the gift panel having set zsNum and jd_num for the balance
     * refresh.
     */
    private void giveGift() {
        if (localToken == null || "".equals(localToken)) {
            ToastUtil.showToast("请先登录,才能赠送礼物~");
            return;
        }
        if (gift_id == 0) {
            ToastUtil.showToast("请先选择礼物~");
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("giftId", gift_id + "")
                .add("userId", seatUserIds[seat] + "")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/gift/giftusers/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("giveGift", result);
                IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                if (result != null) {
                    // Code 200 with result 3 means success, after which the balance counts are
                    // reloaded.
                    if ((intBean.getCode() == 200) && (intBean.getResult() == 3)) {
                        ToastUtil.showToast("赠送成功");
                        showBalance(zsNum, jd_num);
                    } else if (intBean.getResult() == 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CafeActivity.this, R.style.dialogNoBg);
                        builder.setTitle(null);
                        final View view = View.inflate(CafeActivity.this, R.layout.item_jd_dialog, null);
                        TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
                        ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
                        ImageView getJd = (ImageView) view.findViewById(R.id.btn_getJd);
                        TextView know = (TextView) view.findViewById(R.id.btn_know);
                        know.setOnClickListener(CafeActivity.this);
                        if ((gift_id == 7) || (gift_id == 8) || (gift_id == 15) || (gift_id == 16)
                                || (gift_id == 23) || (gift_id == 24) || (gift_id == 31) || (gift_id == 32)) {
                            dialog_info.setText("金豆不足，完成任务可获得");
                            getJd.setVisibility(View.VISIBLE);
                            getJd.setOnClickListener(CafeActivity.this);
                            builder.setView(view);
                            dialog = builder.show();

                        } else {
                            dialog_info.setText("余额不足，去充值");
                            recharge.setVisibility(View.VISIBLE);
                            recharge.setOnClickListener(CafeActivity.this);
                            builder.setView(view);
                            dialog = builder.show();
                        }
                    }
                }
            }

        });
    }

    /**
     * Balance views of the most recently opened gift panel; showBalance writes into them.
     */
    private TextView zsNum;
    private TextView jd_num;
    /**
     * The pairing request popup from showElopeRequestPop. The gift panel is kept in a local, so
     * this field never refers to it.
     */
    private PopupWindow popupWindow;
    private PopupWindow window;
    private ViewPager myViewPager;

    /**
     * Opens the gift panel at the bottom of the screen, loads the balance when logged in, and
     * builds the four gift pages.
     */
    private void showGiftPopUpWindow() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_gift_puw, null);
        // This local shadows the popupWindow field, so back presses and the accept and reject
        // handlers never see the gift panel.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets an outside touch or the back key dismiss this focusable
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        myViewPager = (ViewPager) view.findViewById(R.id.gift_viewPager);
        zsNum = (TextView) view.findViewById(R.id.zs_num);
        jd_num = (TextView) view.findViewById(R.id.jd_num);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        myViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        ImageView giving = (ImageView) view.findViewById(R.id.giving);
        TextView recharge = (TextView) view.findViewById(R.id.btn_recharge);
        recharge.setOnClickListener(this);
        giving.setOnClickListener(this);
        // Without a token the balance request is skipped and the counts keep their layout
        // defaults.
        if (!(localToken == null || "".equals(localToken))) {
            showBalance(zsNum, jd_num);
        }
        initGift(view);
    }
    private List<View> mGridViews = new ArrayList<>();
    private ArrayList<Integer> mPagerOneData = new ArrayList<>();
    private ArrayList<Integer> mPagerTwoData = new ArrayList<>();
    private ArrayList<Integer> mPagerThreeData = new ArrayList<>();
    private ArrayList<Integer> mPagerFourData = new ArrayList<>();
    private LinearLayout ll_dots;
    /**
     * Splits the 32 icons of the gift_panel_icon array into four pages of eight, each page backed
     * by a grid. Each grid maps a tap back to a gift id. For example, the third item on page two
     * is position 2, which gives 2 + 1 + 8 = 11.
     */
    private void initGift(View view) {
        gift_id = 0;
        // A missing entry yields resource id 0, which is what the adapter then receives.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gift_panel_icon);
        // The page lists are fields, so they are cleared here or a second opening would append a
        // second set.
        mPagerTwoData.clear();
        mPagerOneData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();

        for (int i = 0; i < 32; i++){
            if (i<8){
                mPagerOneData.add(typedArray.getResourceId(i, 0));
            }else if (i>=8 && i<16){
                mPagerTwoData.add(typedArray.getResourceId(i, 0));
            }else if (i>=16 && i<24){
                mPagerThreeData.add(typedArray.getResourceId(i, 0));
            }else if (i>=24 && i<32){
                mPagerFourData.add(typedArray.getResourceId(i, 0));
            }
        }
        View itemView1 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView1 = (GridView) itemView1.findViewById(R.id.gift_gridView);
        gridView1.setAdapter(new GiftItemAdapter(mPagerOneData));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Page one covers ids 1 to 8.
            gift_id = position + 1;
            }
        });

        View itemView2 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView2 = (GridView) itemView2.findViewById(R.id.gift_gridView);
        gridView2.setAdapter(new GiftItemAdapter(mPagerTwoData));
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page two covers ids 9 to 16.
                gift_id = position + 1 + 8;
            }
        });

        View itemView3 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView3 = (GridView) itemView3.findViewById(R.id.gift_gridView);
        gridView3.setAdapter(new GiftItemAdapter(mPagerThreeData));
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page three covers ids 17 to 24.
                gift_id = position + 1 + 16;
            }
        });


        View itemView4 = View.inflate(this, R.layout.item_pager_view, null);
        GridView gridView4 = (GridView) itemView4.findViewById(R.id.gift_gridView);
        gridView4.setAdapter(new GiftItemAdapter(mPagerFourData));
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page four covers ids 25 to 32.
                gift_id = position + 1 + 24;
            }
        });

        mGridViews.clear();
        mGridViews.add(gridView1);
        mGridViews.add(gridView2);
        mGridViews.add(gridView3);
        mGridViews.add(gridView4);
        // The dots are created before the adapter is set, so dotsList is filled when the first
        // page change arrives.
        initDots();
        myViewPager.setAdapter(new GiftPagerAdapter(mGridViews));
    }
    /**
     * Adds one 10 dp dot with 5 dp side margins per page to the panel's dot row, with the first
     * dot focused. ll_dots comes from the freshly inflated panel, so dots do not pile up across
     * openings.
     */
    private void initDots() {
        LogUtil.e("initDots","initDots");
        dotsList = new ArrayList<>();
        for (int i = 0; i < mGridViews.size(); i++) {
            LogUtil.e("initDots","进来了");
            Drawable drawable;
            ImageView imageView = new ImageView(this);
            if (i==0){
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots);
            }else {
                drawable = CommonUtil.getDrawable(R.drawable.viewpager_normal_dots);
            }

            imageView.setImageDrawable(drawable);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 10));
            params.setMargins(CommonUtil.dip2px(this, 5), 0, CommonUtil.dip2px(this, 5), 0);
            ll_dots.addView(imageView, params);
            dotsList.add(imageView);

        }


    }
    /**
     * Moves the focused dot to the selected page.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mGridViews.size(); i++) {
                // The modulo keeps the index within the dots; with 4 pages, position 5 would
                // highlight dot 1.
                if (i == position % (mGridViews.size())) {
                    dotsList.get(i).setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_focuse_dots));
                } else {
                    dotsList.get(i).setImageDrawable(CommonUtil.getDrawable(R.drawable.viewpager_normal_dots));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Loads both balance counts with an empty form post. A 200 reply fills the two views; a 406
     * reply and any other code leave them unchanged.
     */
    private void showBalance(final TextView zsNum, final TextView jdNum) {
        FormBody formBody = new FormBody.Builder().build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        jdNum.setText((coffersBalanceBean.getResult().getJd()) + "");
                        zsNum.setText((coffersBalanceBean.getResult().getZs()) + "");
                    } else if (coffersBalanceBean.getCode() == 406) {

                    }
                }
            }

        });
    }

/**
 * Flips the speakerphone. The new selected state is both the icon choice and the value passed to
 * the engine. It needs mRtcEngine, which exists only after the permission was granted and the
 * engine created.
 */
public void onSwitchSpeakerphoneClicked(){
    LogUtil.e("onSwitchSpeakerphoneClicked222", hf.isSelected() + "..");
    if (hf.isSelected()) {
        hf.setSelected(false);
        hf.setImageResource(R.mipmap.coffee_icon_closehf);
        ToastUtil.showToast("已关闭免提");
    } else {
        hf.setSelected(true);
        hf.setImageResource(R.mipmap.coffee_icon_openhf);
        ToastUtil.showToast("已开启免提");
    }
    LogUtil.e("onSwitchSpeakerphoneClicked222", hf.isSelected() + "..");
    mRtcEngine.setEnableSpeakerphone(hf.isSelected());

}
    /**
     * Flips the local mute. The mic starts unselected, meaning unmuted; selected means muted and
     * is passed straight to muteLocalAudioStream. Like the speaker toggle, it needs the engine to
     * exist.
     */
    public void onLocalAudioMuteClicked() {
        LogUtil.e("onLocalAudioMuteClicked1111", mic.isSelected() + "..");
        if (mic.isSelected()) {
            mic.setSelected(false);
            mic.setImageResource(R.mipmap.coffee_icon_openmic);
            ToastUtil.showToast("你可以说话了");
        } else {
            mic.setSelected(true);
            mic.setImageResource(R.mipmap.coffee_icon_closemic);
            ToastUtil.showToast("正在静音中");
        }
        LogUtil.e("onLocalAudioMuteClicked2222", mic.isSelected() + "..");
        mRtcEngine.muteLocalAudioStream(mic.isSelected());

    }

    /**
     * Tells the server the user left and leaves the channel; isLeave stays true, so onDestroy then
     * destroys the engine.
     */
    public void onEncCallClicked() {
        leaveCafe();
        leaveChannel();
        CafeActivity.this.finish();

    }

    /**
     * Drives the room-change label: it counts down in whole seconds while unclickable, then turns
     * into the change button.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            //1., 总的时间 2., 间隔时间
            super(millisInFuture, countDownInterval);
        }
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick at 29999 ms shows 29s.
                long time = millisUntilFinished / 1000;
                changeCafeTime.setText(time + "s");
                // Re-cleared on every tick, so a timer restarted after a change also disables the
                // button again.
                changeCafeTime.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                changeCafeTime.setText("换房");
                changeCafeTime.setOnClickListener(CafeActivity.this);
            }

    }
    /**
     * Countdown under a pairing overlay. It shows seconds left on the given label, hides the
     * overlay when it ends, and on the requester's side ("yes") switches rooms when the request
     * goes unanswered.
     */
    class RequestElopeCountDownTimer extends CountDownTimer {
        private final TextView elopeTime;
        private final LinearLayout ll_adorer;
        private final String isRequesting;

        public RequestElopeCountDownTimer(long millisInFuture, long countDownInterval, TextView elopeTime,LinearLayout ll_adorer,String isRequesting) {
            //1., 总的时间 2., 间隔时间
            super(millisInFuture, countDownInterval);
            this.elopeTime = elopeTime;
            this.ll_adorer = ll_adorer;
            this.isRequesting = isRequesting;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long time = millisUntilFinished / 1000;
            elopeTime.setText(""+time);
        }

        @Override
        public void onFinish() {
            ll_adorer.setVisibility(View.INVISIBLE);
            // Also closes the request popup, if one is open, when the time runs out.
            if (popupWindow != null)
            popupWindow.dismiss();
          if ("yes".equals(isRequesting)) {
              Is_Match = false;
              initCafe();
          }

        }

    }
    /**
     * Fetches the avatar URL for the tapped seat in the current bar and shows it in a dialog with
     * elope and gift buttons. It runs only after a seat tap has set seat.
     */
    private void showUserInfoDialog() {
        Map<String,Object> params = new HashMap<>();
        params.put("barId", Integer.parseInt(barId.substring(3)));
        params.put("seatId", seat);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/getHeadIcon", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("showUserInfoDialog", result);
                    final NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CafeActivity.this, R.style.dialogNoBg);
                        View view = View.inflate(CafeActivity.this, R.layout.dialog_cafe_user, null);
                        ImageView elope = (ImageView) view.findViewById(R.id.elope);
                        ImageView headBg = (ImageView) view.findViewById(R.id.head_bg);
                        ImageView gift = (ImageView) view.findViewById(R.id.gift);
                        ImageView userHeader = (ImageView) view.findViewById(R.id.user_header);

                        gift.setOnClickListener(CafeActivity.this);
                        // The background copy is blurred with radius 8 and sampling 1, while the
                        // foreground copy is shown sharp.
                        Glide.with(CafeActivity.this).load(netBean.getResult()).dontAnimate().bitmapTransform(new BlurTransformation(CafeActivity.this, 8, 1)).into(headBg);
                        Glide.with(CafeActivity.this).load(netBean.getResult()).into(userHeader);
                        elope.setOnClickListener(CafeActivity.this);
                        builder.setView(view);
                        alertDialog = builder.create();
                        alertDialog.show();

                     }
                }
            }

        });
    }
    /**
     * Last tapped seat from 1 to 6, or 0 before any tap; used by the user info dialog,
     * requestElope and giveGift.
     */
    private int seat;
    /**
     * Asks the server to broadcast a pairing request from the local user to the tapped seat. On
     * "ok" the requester's seat is emptied and an overlay with a countdown appears over the
     * requested seat. Tagged "yes", that countdown switches rooms when it runs out. Each errorN
     * message maps to its own toast, and unknown messages are ignored.
     */
    private void requestElope() {
        LogUtil.e(LOG_TAG, "requestElope     " + seat + "...." + barId);
        Map<String,Object> params = new HashMap<>();
        params.put("seatId", seat);
        params.put("barId", Integer.parseInt(barId.substring(3)));
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/broadcastRequest/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("onError", e.getMessage());
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "requestElope   " + result);
                    RequestElopeBean requestElopeBean = JsonUtil.parseJsonToBean(result, RequestElopeBean.class);
                    if (requestElopeBean.getCode() == 200) {
                        switch (requestElopeBean.getMsg()) {
                            case "ok" :

                                RequestElopeBean.ResultBean elopeResult = requestElopeBean.getResult();
                                InvisibleRoleInSeat(elopeResult.getReqSeat());
                                showElopeRoleInSeat(elopeResult.getIsreqSeat(), elopeResult.getIcon(),"yes");
                                break;
                            case "error1" :
                                ToastUtil.showToast("您已被其他用户请求");
                                break;
                            case "error2" :
                                ToastUtil.showToast("其他用户已请求");
                                break;
                            case "error3" :
                                ToastUtil.showToast("已请求请稍后");
                                break;
                            case "error4" :
                                ToastUtil.showToast("未登录");
                                break;
                            default:
                                break;

                        }


                    }
                }
            }
        });

    }
    /**
     * Same effect as clearSeat: the seat's content is hidden with its layout space kept and the
     * placeholder is shown.
     */
    private void InvisibleRoleInSeat(int seat) {
        switch (seat) {
            case 1 :
                ll1.setVisibility(View.INVISIBLE);
                empty1.setVisibility(View.VISIBLE);
                break;
            case 2 :
                ll2.setVisibility(View.INVISIBLE);
                empty2.setVisibility(View.VISIBLE);
                break;
            case 3 :
                ll3.setVisibility(View.INVISIBLE);
                empty3.setVisibility(View.VISIBLE);
                break;
            case 4 :
                ll4.setVisibility(View.INVISIBLE);
                empty4.setVisibility(View.VISIBLE);
                break;
            case 5 :
                ll5.setVisibility(View.INVISIBLE);
                empty5.setVisibility(View.VISIBLE);
                break;
            case 6 :
                ll6.setVisibility(View.INVISIBLE);
                empty6.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }
    /**
     * Shows the pairing overlay on a seat with the given icon and starts its 30-second countdown.
     * isRequesting is passed through to the timer, and seats outside 1 to 6 start no timer.
     */
    private void showElopeRoleInSeat(int isReqSeat, String icon,String isRequesting) {
        switch (isReqSeat) {
            case 1 :
                ll_adorer1.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer1);
                startRequestElopeTimer(elopeTime1,ll_adorer1,isRequesting);
                break;
            case 2 :
                ll_adorer2.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer2);
                startRequestElopeTimer(elopeTime2,ll_adorer2,isRequesting);
                break;
            case 3 :
                ll_adorer3.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer3);
                startRequestElopeTimer(elopeTime3,ll_adorer3,isRequesting);
                break;
            case 4 :
                ll_adorer4.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer4);
                startRequestElopeTimer(elopeTime4,ll_adorer4,isRequesting);
                break;
            case 5 :
                ll_adorer5.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer5);
                startRequestElopeTimer(elopeTime5,ll_adorer5,isRequesting);
                break;
            case 6 :
                ll_adorer6.setVisibility(View.VISIBLE);
                Glide.with(this).load(icon).into(adorer6);
                startRequestElopeTimer(elopeTime6,ll_adorer6,isRequesting);
                break;
            default:
                break;

        }

    }


    /**
     * Asks the server for a new room for the local user. On a 200 reply it wipes all seats and
     * overlays, drops any pending request countdown, swaps in the new room and redraws through
     * initUser, which also rejoins the audio channel.
     */
    private void changeCafe() {
        LogUtil.e("Is_Match", "3");
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/changing", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("换房失败");
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "changeCafe    " + result);
                    CafeBean cafe = JsonUtil.parseJsonToBean(result, CafeBean.class);
                    if (cafe.getCode() == 200) {
                        hintAllRole();
                        if (requestElopeTimer != null) {
                            cancelRequestElopeTimer();
                        }
                        cafeBean = cafe.getResult();
                        barId = cafeBean.getBar();
                        list = cafeBean.getList();
                        initUser();
                    }
                }

            }

        });

    }

    /**
     * Resets all six seats to free: content hidden, overlays removed with GONE, placeholders
     * shown.
     */
    private void hintAllRole() {
        ll1.setVisibility(View.INVISIBLE);
        ll2.setVisibility(View.INVISIBLE);
        ll3.setVisibility(View.INVISIBLE);
        ll4.setVisibility(View.INVISIBLE);
        ll5.setVisibility(View.INVISIBLE);
        ll6.setVisibility(View.INVISIBLE);
        ll_adorer1.setVisibility(View.GONE);
        ll_adorer2.setVisibility(View.GONE);
        ll_adorer3.setVisibility(View.GONE);
        ll_adorer4.setVisibility(View.GONE);
        ll_adorer5.setVisibility(View.GONE);
        ll_adorer6.setVisibility(View.GONE);
        empty1.setVisibility(View.VISIBLE);
        empty2.setVisibility(View.VISIBLE);
        empty3.setVisibility(View.VISIBLE);
        empty4.setVisibility(View.VISIBLE);
        empty5.setVisibility(View.VISIBLE);
        empty6.setVisibility(View.VISIBLE);

    }
    /**
     * adorer, elope_time and ll_adorer views with the same digit form one seat's pairing overlay:
     * icon, seconds left and container.
     */
    @Bind(R.id.adorer1)
    ImageView adorer1;
    @Bind(R.id.adorer2)
    ImageView adorer2;
    @Bind(R.id.adorer3)
    ImageView adorer3;
    @Bind(R.id.adorer4)
    ImageView adorer4;
    @Bind(R.id.adorer5)
    ImageView adorer5;
    @Bind(R.id.adorer6)
    ImageView adorer6;

    @Bind(R.id.elope_time1)
    TextView elopeTime1;
    @Bind(R.id.elope_time2)
    TextView elopeTime2;
    @Bind(R.id.elope_time3)
    TextView elopeTime3;
    @Bind(R.id.elope_time4)
    TextView elopeTime4;
    @Bind(R.id.elope_time5)
    TextView elopeTime5;
    @Bind(R.id.elope_time6)
    TextView elopeTime6;

    @Bind(R.id.ll_adorer1)
    LinearLayout ll_adorer1;
    @Bind(R.id.ll_adorer2)
    LinearLayout ll_adorer2;
    @Bind(R.id.ll_adorer3)
    LinearLayout ll_adorer3;
    @Bind(R.id.ll_adorer4)
    LinearLayout ll_adorer4;
    @Bind(R.id.ll_adorer5)
    LinearLayout ll_adorer5;
    @Bind(R.id.ll_adorer6)
    LinearLayout ll_adorer6;

    /**
     * Fetches the local user's seat into selfSeat. The reply is parsed whatever its code, so a
     * non-200 reply still overwrites selfSeat with its result.
     */
    private void getSelfSeat() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/coffeeBar/getUserSeat1", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e(LOG_TAG, "getSelfSeat   " + result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    selfSeat = intBean.getResult();

                }
            }

        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CafeEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getMsg());
        if ("elope".equals(event.getType())) {
            ElopeBean elopeBean = JsonUtil.parseJsonToBean(event.getMsg(), ElopeBean.class);
            requestingUserId = elopeBean.getRequestingUser().getUserId();
            // The requesting user's seat is emptied and the overlay appears over the requested
            // seat. "no" means the timer's expiry only hides the overlay and does not switch rooms
            // here.
            InvisibleRoleInSeat(elopeBean.getRequestingUser().getSeat());
            showElopeRoleInSeat(elopeBean.getRequestedUser().getSeat(), elopeBean.getIcon(),"no");

            LogUtil.e("selfSeat", selfSeat + "La");
            // The map holds one flag per seat; a value of 1 at the local seat means this user is
            // the one being asked.
            switch (selfSeat) {
                case 1:
                    if (elopeBean.getMap().get_$1() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                case 2:
                    if (elopeBean.getMap().get_$2() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                case 3:
                    if (elopeBean.getMap().get_$3() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                case 4:
                    if (elopeBean.getMap().get_$4() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                case 5:
                    if (elopeBean.getMap().get_$5() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                case 6:
                    if (elopeBean.getMap().get_$6() == 1) {
                        showElopeRequestPop();
                    }
                    break;

                default:
                    break;

            }

        } else if ("elopeHandler".equals(event.getType())) {
            // The map's entry for the local seat decides whether this user is part of the accepted
            // pair.
            final ElopeHandlerBean elopeHandlerBean = JsonUtil.parseJsonToBean(event.getMsg(), ElopeHandlerBean.class);
            if ("EnlopeAccept".equals(elopeHandlerBean.getOperation())) {
                switch (selfSeat) {
                    case 1:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$1(), elopeHandlerBean.getChannel());
                       break;

                    case 2:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$2(), elopeHandlerBean.getChannel());
                        break;

                    case 3:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$3(), elopeHandlerBean.getChannel());
                        break;

                    case 4:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$4(), elopeHandlerBean.getChannel());
                        break;

                    case 5:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$5(), elopeHandlerBean.getChannel());
                        break;

                    case 6:
                        elopeSuccessView(elopeHandlerBean, elopeHandlerBean.getMap().get_$6(), elopeHandlerBean.getChannel());
                        break;

                    default:
                        break;

                }

            }
        }
    }

    /**
     * Handles an accepted pairing. With flag 1 the local user is one of the pair: the screen
     * leaves the channel, stops both countdowns and after 2 s opens the private chat on the given
     * channel, then finishes. Otherwise it removes the overlay and both paired seats from view and
     * hides the animation after 2 s. The animation is shown in both cases.
     */
    private void elopeSuccessView(final ElopeHandlerBean elopeHandlerBean, int flag, final String channel) {
        elope_success.setVisibility(View.VISIBLE);
        if (flag == 1) {
            accepted();
            leaveChannel();
            // Cleared so onDestroy skips leaving and destroying the engine a second time.
            isLeave = false;
            if (timer != null) {
                cancelTimer();
            }
            if (requestElopeTimer != null) {
                cancelRequestElopeTimer();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                Thread.sleep(2000);
                        CommonUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                elope_success.setVisibility(View.GONE);
                            }
                        });

                        Bundle bundle = new Bundle();
                        bundle.putString("channel", channel);
                        openActivity(ElopePrivateChatActivity.class, bundle);
                        finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
                }
            }).start();
        } else {
            // The overlay sits on the requested seat, and both seats are emptied because that pair
            // leaves the room.
            hintAdorer(elopeHandlerBean.getToSeat());
            InvisibleRoleInSeat(elopeHandlerBean.getToSeat());
            InvisibleRoleInSeat(elopeHandlerBean.getFromSeat());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                Thread.sleep(2000);
                        CommonUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                elope_success.setVisibility(View.GONE);
                            }
                        });

        } catch (InterruptedException e) {
            e.printStackTrace();
                    }
                }
            }).start();



        }
    }




    /**
     * Shows the accept/reject popup below the last seat's placeholder. It is not focusable and
     * ignores outside touches, so the room stays usable while it is open and only accept, reject,
     * back or the request countdown closes it.
     */
    private void showElopeRequestPop() {
        LogUtil.e(LOG_TAG, "showElopeRequestPop");
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_elope_request_pop, null, false);
        ImageView accept = (ImageView) contentView.findViewById(R.id.accept);
        ImageView reject = (ImageView) contentView.findViewById(R.id.reject);
        accept.setOnClickListener(this);
        reject.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        // Shifted 200 px left of the anchor's left edge.
        popupWindow.showAsDropDown(empty6, -200, 0);
    }

    /**
     * User id of the most recent pairing requester, taken from the last "elope" event.
     */
    private int requestingUserId;
}
