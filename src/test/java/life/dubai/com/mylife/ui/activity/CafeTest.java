/*
 * Checks the café and elope flows of the app under Robolectric, with a second user played through
 * HTTP GETs to the local backend, a second RtcEngine and direct changes to the backend store
 * (tokens, clockOffset). A test usually logs one user in with appUser and opens the café with
 * enterCafe. It then acts as the other user through call, voice and token, and checks views,
 * toasts, dialogs, pending IM messages and the server's answers. Every screen passed through
 * opened is kept in screens so closeScreens can unregister it from the EventBus after the test.
 * The ids in the query strings match the store's users: zhangsan is 1, lisi01 is 2 and wangwu is
 * 3, as the seat and gift assertions show.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.eventbus.EventBus;
import io.rong.imlib.ImHub;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.custommessage.CustomizeElope;
import life.dubai.com.mylife.custommessage.ElopeHandlerMessage;
import life.dubai.com.mylife.mvp.model.LoginModel;
import life.dubai.com.mylife.utils.CacheUtil;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The café from the community tab, elope requests, the elope chat; the other user acts through the server. */
public class CafeTest extends AppTest {
    /**
     * Prefix of the head-image URLs set in cafe; the tests compare what Glide was asked to load
     * against these exact strings.
     */
    private static final String IMAGES = "http://203.0.113.10:8080/image/";
    /**
     * Filled only through opened and emptied of listeners in closeScreens, so every screen a test
     * keeps must go through opened.
     */
    private final List<Activity> screens = new ArrayList<>();
    private User zhangsan;
    private User lisi;

    @Before
    public void cafe() {
        RtcEngine.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        zhangsan = server.backend.store.userByName("zhangsan");
        lisi = server.backend.store.userByName("lisi01");
        zhangsan.headImg = IMAGES + "zhangsan.png";
        lisi.headImg = IMAGES + "lisi.png";
    }

    /** The screens of a test stay open: they hear no later test's messages. */
    @After
    public void closeScreens() {
        // Only screens recorded by opened are unregistered; a screen started without it keeps its
        // EventBus subscription.
        for (Activity a : screens) {
            EventBus.getDefault().unregister(a);
        }
        // Engines created by voice in this test are dropped here, as they were at the start of it.
        RtcEngine.reset();
    }

    /**
     * Records the screen for closeScreens and returns the same object, so it can wrap any start or
     * next call.
     */
    private <T extends Activity> T opened(T screen) {
        screens.add(screen);
        return screen;
    }

    /** Logs in as LoginActivity does, the IM connection included. */
    private User appUser(String loginName) {
        User u = loginAs(loginName);
        // The token cached by loginAs under "localToken" is what the IM connection is requested
        // with; an empty string is passed if nothing was cached.
        new LoginModel().requestRongYunToken(CacheUtil.getString(RuntimeEnvironment.getApplication(), "localToken", ""));
        // Lets the IM connection's answer arrive before the test goes on.
        settle();
        // the main screen the login opens: enterCafe starts it
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return u;
    }

    /** Community tab, then the café. */
    private CafeActivity enterCafe() {
        // MainActivity is started fresh each time; next then takes the café as the next screen
        // started from it, which only happens for a logged-in user (see
        // aLoggedOutUserIsNotSeated).
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_show);
        click(main, R.id.coffee_bar);
        return opened(next(main, CafeActivity.class));
    }

    /** What another user's app asks the server (GET), the answer's JSON. */
    private static JsonObject call(String pathAndQuery) throws Exception {
        // The backend port comes from the system property backend.port, falling back to 18931 when
        // it is not set.
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 18931) + "/" + pathAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // Statuses of 400 and above are read from the error stream, so a refused call still yields
        // its JSON body; the chattingRoom checks read "code" from such bodies.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // getAsJsonObject throws if the body is not a JSON object, which fails the test.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Another user's app joining a voice channel. */
    private static RtcEngine voice(User u, String channel) {
        // An empty app id and a handler that does nothing are enough here; the uid passed to
        // joinChannel is the user's id, which is how the café tells which seat joined.
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        });
        engine.joinChannel(null, channel, null, u.id);
        // Settling lets the app's own engine report the join before the caller checks the seats.
        settle();
        // Returned so the test can later call leaveChannel, which the app hears as that user
        // hanging up.
        return engine;
    }

    private String token(User u) {
        // Each call mints a new token in the store; clearing server.backend.store.tokens makes all
        // of them invalid, as aRequestWaitsAloneAndNeedsALogin does.
        return server.backend.store.newToken(u);
    }

    /** Waits for a screen opened from a worker thread, then starts it. */
    private <T extends Activity> T nextFromWorker(Activity from, Class<T> type) throws InterruptedException {
        // Polls for up to 10 s, settling the main looper every 20 ms so that work posted from the
        // worker thread can run; when the time runs out, next is called anyway.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        return opened(next(from, type));
    }

    /** The picture Glide was last asked to show in the view. */
    private static Object picture(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag; a null tag means no picture was ever
        // requested for the view.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        // The private field "model" holds what was asked to load (here a URL string); reflection
        // throws if the request class has no such field.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static <T> T content(Message m, Class<T> type) {
        // A message carrying another content type fails the test with a ClassCastException.
        return type.cast(m.getContent());
    }

    @Test
    public void twoUsersMeetAndOneAsksTheOtherToElope() throws Exception {
        // lisi01 is seated first, so she takes seat 1 with her label and seat 2 is empty.
        appUser("lisi01");
        CafeActivity cafe = enterCafe();
        assertTrue(shown(cafe, R.id.ll1));
        assertEquals("邻家女孩", text(cafe, R.id.role_name1));
        assertTrue(shown(cafe, R.id.empty2));

        // zhangsan comes in: seated in the same room, heard joining the voice channel
        JsonObject room = call("coffeeBar/matching?userId=1").getAsJsonObject("result");
        // Matching user 1 puts zhangsan in the same bar at seat 2; isOwn is 1 only on the asker's
        // own entry.
        assertEquals("bar1", room.get("bar").getAsString());
        assertEquals("[{\"seat\":1,\"userId\":2,\"label\":\"邻家女孩\",\"isOwn\":0},"
                + "{\"seat\":2,\"userId\":1,\"label\":\"IT男\",\"isOwn\":1}]", room.get("list").toString());
        assertEquals(lisi.headImg, call("coffeeBar/getHeadIcon?barId=1&seatId=1").get("result").getAsString());
        // Seat 2 appears in lisi's café only once zhangsan's voice joins the channel named after
        // the bar.
        RtcEngine hisVoice = voice(zhangsan, "bar1");
        assertTrue(shown(cafe, R.id.ll2));
        assertEquals("IT男", text(cafe, R.id.role_name2));

        ((EditText) cafe.findViewById(R.id.input)).setText("你好");
        click(cafe, R.id.send);
        // Sending clears the box; the text goes to the danmaku view.
        assertEquals("", text(cafe, R.id.input));
        Canvas canvas = new Canvas();
        // The window is laid out first so the danmaku view has a size to draw into the canvas.
        layout(cafe.getWindow().getDecorView());
        cafe.findViewById(R.id.danmaku_view).draw(canvas);
        assertEquals("你好", shadowOf(canvas).getDrawnTextEvent(0).text);

        // Tapping seat 2 opens the user dialog, whose header is zhangsan's head; asking to elope
        // marks seat 2 as adored and makes seat 1 INVISIBLE rather than GONE.
        click(cafe, R.id.role2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(zhangsan.headImg, picture((ImageView) dialog.findViewById(R.id.user_header)));
        dialog.findViewById(R.id.elope).performClick();
        settle();
        assertTrue(shown(cafe, R.id.ll_adorer2));
        assertEquals(View.INVISIBLE, cafe.findViewById(R.id.ll1).getVisibility());

        // zhangsan's app hears the request for his seat and he accepts
        List<Message> his = ImHub.pending("zhangsan");
        assertEquals(1, his.size());
        // The request's JSON carries a map keyed by seat; here seat "2" maps to 1.
        JsonObject elope = new JsonParser().parse(content(his.get(0), CustomizeElope.class).getContent()).getAsJsonObject();
        assertEquals(1, elope.getAsJsonObject("map").get("2").getAsInt());
        // zhangsan's reply (type=1, message=tongYi) returns the name of the private voice channel;
        // accepted and leaving the bar's channel follow it.
        String channel = call("coffeeBar/elopeHandler/" + token(zhangsan) + "?barId=1&type=1&message=tongYi")
                .get("result").getAsString();
        call("coffeeBar/accepted?userId=1");
        hisVoice.leaveChannel();

        ElopePrivateChatActivity chat = nextFromWorker(cafe, ElopePrivateChatActivity.class);
        assertEquals(channel, chat.getIntent().getStringExtra("channel"));
        // Once the chat opens, neither user holds a seat any more: both lookups give 0.
        assertEquals(0, call("coffeeBar/getUserSeat1?userId=1").get("result").getAsInt());
        assertEquals(0, call("coffeeBar/getUserSeat1?userId=2").get("result").getAsInt());
    }

    @Test
    public void theAskedUserAcceptsAndEachSeesTheOthersHeadOnceBothHaveAsked() throws Exception {
        appUser("zhangsan");
        // lisi is matched first, so she is in bar 1 before zhangsan enters and he sits at seat 2,
        // which she then requests.
        call("coffeeBar/matching?userId=2");
        CafeActivity cafe = enterCafe();
        String lisiToken = token(lisi);
        assertEquals("ok", call("coffeeBar/broadcastRequest/" + lisiToken + "?seatId=2&barId=1").get("msg").getAsString());
        settle();
        PopupWindow request = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(request.isShowing());
        // Accepting from the popup is zhangsan's answer; the chat opens from a worker thread.
        request.getContentView().findViewById(R.id.accept).performClick();
        settle();

        ElopePrivateChatActivity chat = nextFromWorker(cafe, ElopePrivateChatActivity.class);
        String channel = chat.getIntent().getStringExtra("channel");
        List<Message> hers = ImHub.pending("lisi01");
        // The answer is the last message pending for lisi; it names the same channel the chat was
        // opened with and maps "1" to 1.
        JsonObject answer = new JsonParser().parse(content(hers.get(hers.size() - 1), ElopeHandlerMessage.class).getContent())
                .getAsJsonObject();
        assertEquals(channel, answer.get("channel").getAsString());
        assertEquals(1, answer.getAsJsonObject("map").get("1").getAsInt());

        ImageView me = (ImageView) chat.findViewById(R.id.head_me);
        ImageView other = (ImageView) chat.findViewById(R.id.head_other);
        // Before both users have tapped, the other head shows a picture that is not lisi's head.
        assertNotNull(picture(other));
        assertNotEquals(lisi.headImg, picture(other));
        click(chat, R.id.head_other);
        assertEquals("已点击，等待对方点击", ShadowToast.getTextOfLatestToast());
        // lisi's infocheck for user 1 answers 2; after it settles, each side shows the other's
        // real head.
        assertEquals(2, call("coffeeBar/infocheck/" + lisiToken + "?userId=1").getAsJsonObject("result")
                .get("message").getAsInt());
        settle();
        assertEquals(zhangsan.headImg, picture(me));
        assertEquals(lisi.headImg, picture(other));
        click(chat, R.id.head_other);
        // Once heads are shown, tapping the other head opens that user's page with lisi's id, 2.
        assertEquals(2, shadowOf(chat).getNextStartedActivity().getIntExtra("userId", 0));

        click(chat, R.id.close_chat);
        assertTrue(chat.isFinishing());
        // Closing ends the chat on the server too: the room lookup then answers with code 404.
        assertEquals(404, call("coffeeBar/chattingRoom/" + channel + "?token=" + lisiToken).get("code").getAsInt());
    }

    @Test
    public void aLoggedOutUserIsNotSeated() {
        // No loginAs here, so the café entrance only shows the matching toast and starts no
        // screen.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_show);
        click(main, R.id.coffee_bar);
        assertEquals("正在匹配中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void whenTheOtherHangsUpTheChatEnds() throws Exception {
        User me = appUser("zhangsan");
        // The whole meeting is set up on the server: lisi then zhangsan are seated, lisi asks for
        // seat 2 and zhangsan accepts, which yields the channel.
        call("coffeeBar/matching?userId=2");
        call("coffeeBar/matching?userId=1");
        call("coffeeBar/broadcastRequest/" + token(lisi) + "?seatId=2&barId=1");
        String channel = call("coffeeBar/elopeHandler/" + token(me) + "?barId=1&type=1&message=tongYi")
                .get("result").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ElopePrivateChatActivity.class).putExtra("channel", channel);
        ElopePrivateChatActivity chat = opened(start(ElopePrivateChatActivity.class, intent));
        // lisi joins the chat's channel and leaves at once, which the chat reads as the other side
        // hanging up.
        voice(lisi, channel).leaveChannel();
        settle();
        assertEquals("对方离开房间,即将挂断", ShadowToast.getTextOfLatestToast());
        assertEquals(404, call("coffeeBar/chattingRoom/" + channel + "?token=" + token(lisi)).get("code").getAsInt());
        long end = System.currentTimeMillis() + 10000;
        // The loop only sleeps, without settling, until the chat finishes or 10 s pass.
        while (!chat.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(chat.isFinishing());
    }

    private void askToElope(CafeActivity cafe, int role) {
        // The toast is reset first, so a null toast afterwards means the request went out without
        // any refusal.
        ShadowToast.reset();
        click(cafe, role);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.elope).performClick();
        settle();
    }

    @Test
    public void aRequestWaitsAloneAndNeedsALogin() throws Exception {
        // Seat order follows matching order: lisi at seat 1, wangwu at seat 2, zhangsan at seat 3
        // once enterCafe matches him.
        appUser("zhangsan");
        User wangwu = server.backend.store.userByName("wangwu");
        call("coffeeBar/matching?userId=2");
        call("coffeeBar/matching?userId=3");
        CafeActivity cafe = enterCafe();
        String wangwuToken = token(wangwu);

        // wangwu asks for zhangsan's own seat 3, so zhangsan is refused while that request stands.
        call("coffeeBar/broadcastRequest/" + wangwuToken + "?seatId=3&barId=1");
        askToElope(cafe, R.id.role1);
        assertEquals("您已被其他用户请求", ShadowToast.getTextOfLatestToast());

        // The store clock moves forward 31 s in milliseconds, after which wangwu's earlier request
        // no longer blocks; his new request now targets seat 1.
        server.backend.store.clockOffset += 31000;
        call("coffeeBar/broadcastRequest/" + wangwuToken + "?seatId=1&barId=1");
        askToElope(cafe, R.id.role1);
        assertEquals("其他用户已请求", ShadowToast.getTextOfLatestToast());

        // Another 31 s frees seat 1 as well, so zhangsan's request goes through with no toast and
        // seat 1 shows as adored.
        server.backend.store.clockOffset += 31000;
        askToElope(cafe, R.id.role1);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(cafe, R.id.ll_adorer1));
        // A second request while his own is pending is refused.
        askToElope(cafe, R.id.role2);
        assertEquals("已请求请稍后", ShadowToast.getTextOfLatestToast());

        // Clearing every token logs zhangsan out on the server, so the next request is refused as
        // not logged in.
        server.backend.store.tokens.clear();
        askToElope(cafe, R.id.role2);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheCountdownTheUserChangesRoom() throws Exception {
        appUser("zhangsan");
        call("coffeeBar/matching?userId=2");
        CafeActivity cafe = enterCafe();
        // The countdown label reads a number of seconds followed by "s".
        assertTrue(text(cafe, R.id.time).matches("\\d+s"));
        // Idling the main looper past 31 s ends the countdown, and the label turns into the
        // change-room button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("换房", text(cafe, R.id.time));
        click(cafe, R.id.time);
        long end = System.currentTimeMillis() + 10000;
        // Waits until seat 2 is hidden, settling every 20 ms, for up to 10 s.
        while (shown(cafe, R.id.ll2) && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        assertEquals("IT男", text(cafe, R.id.role_name1));
        assertEquals(View.INVISIBLE, cafe.findViewById(R.id.ll2).getVisibility());
        // After the move zhangsan sits alone at seat 1 of bar2, as a new matching call confirms.
        assertEquals("bar2", call("coffeeBar/matching?userId=1").getAsJsonObject("result").get("bar").getAsString());
    }

    @Test
    public void whenTheAskedUserLeavesTheAskingUserChangesRoom() throws Exception {
        appUser("zhangsan");
        call("coffeeBar/matching?userId=2");
        CafeActivity cafe = enterCafe();
        RtcEngine herVoice = voice(lisi, "bar1");
        askToElope(cafe, R.id.role1);
        assertTrue(shown(cafe, R.id.ll_adorer1));

        // lisi leaves on the server and in voice; the café announces it with her id, 2, in tv_msg
        // and moves zhangsan to bar2.
        call("coffeeBar/leaving?userId=2");
        herVoice.leaveChannel();
        settle();
        assertEquals("2离开咖啡屋", text(cafe, R.id.tv_msg));
        assertEquals("正在换房", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(cafe, R.id.ll1));
        assertEquals(View.GONE, cafe.findViewById(R.id.ll_adorer1).getVisibility());
        assertEquals("IT男", text(cafe, R.id.role_name1));
        assertEquals("bar2", call("coffeeBar/matching?userId=1").getAsJsonObject("result").get("bar").getAsString());
    }

    @Test
    public void aGiftFromASeatGoesToTheUserSeatedThere() throws Exception {
        User me = appUser("zhangsan");
        call("coffeeBar/matching?userId=2");
        CafeActivity cafe = enterCafe();
        click(cafe, R.id.role1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gift).performClick();
        settle();
        // The gift panel opens in a popup window; it is laid out so its grid has children to
        // click.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(panel);
        assertEquals("82", ((TextView) panel.findViewById(R.id.zs_num)).getText().toString());
        GridView gifts = (GridView) panel.findViewById(R.id.gift_gridView);
        // Giving the first gift costs one zs, 82 to 81, both in the store and on the panel.
        gifts.performItemClick(null, 0, 0);
        panel.findViewById(R.id.giving).performClick();
        settle();
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(81, me.zs);
        assertEquals("81", ((TextView) panel.findViewById(R.id.zs_num)).getText().toString());
        List<Content.Gift> given = server.backend.store.content.gifts;
        // The newest gift in the store goes to lisi, who sits at seat 1.
        assertEquals(lisi.id, given.get(given.size() - 1).toUserId);
    }

    @Test
    public void refusingTheMicrophoneGivesUpTheSeat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        appUser("zhangsan");
        CafeActivity cafe = enterCafe();
        // With the microphone denied, zhangsan is still seated at first, at seat 1.
        assertEquals(1, call("coffeeBar/getUserSeat1?userId=" + zhangsan.id).get("result").getAsInt());
        // The permission result is delivered by hand with request code 22; the denial makes the
        // café finish and give the seat up.
        cafe.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertTrue(cafe.isFinishing());
        assertEquals(0, call("coffeeBar/getUserSeat1?userId=" + zhangsan.id).get("result").getAsInt());
    }
}
