package life.dubai.com.mylife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import okhttp3.OkHttpClient;
import server.Content;
import server.User;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend stand-in, screens started as a user starts them, waits for the network. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public BackendRule server = new BackendRule();

    /** Leaves the cache as LoginActivity does after a login of this seed user; returns the user. */
    protected User loginAs(String loginName) {
        User u = server.backend.store.userByName(loginName);
        String token = server.backend.store.newToken(u);
        android.content.Context c = RuntimeEnvironment.getApplication();
        CacheUtil.putString(c, "localToken", token);
        CacheUtil.putInt(c, "userId", u.id);
        CacheUtil.putString(c, "petName", u.petName);
        CacheUtil.putString(c, "userName", u.loginName);
        CacheUtil.putString(c, "telNumber", u.telNum);
        CacheUtil.putInt(c, "sex", u.sex);
        return u;
    }

    /** An article of user 1 filed under the category, posted {@code daysAgo} days ago. */
    protected Content.Article article(int typeId, String title, int daysAgo) {
        Content content = server.backend.store.content;
        Content.Article a = new Content.Article();
        a.id = content.nextId();
        a.usersId = 1;
        a.typeId = typeId;
        a.title = title;
        a.abstracte = title + "的摘要";
        a.titleImg = "";
        a.content = "<p>" + title + "</p>";
        a.createDate = server.backend.store.now() - daysAgo * 86400000L;
        content.articles.add(a);
        return a;
    }

    /** Runs the main looper until no call of the app is in flight and every answer has been handled. */
    protected static void settle() {
        OkHttpClient client;
        try {
            Field f = MyOkHttpClient.class.getDeclaredField("client");
            f.setAccessible(true);
            client = (OkHttpClient) f.get(MyOkHttpClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            main.idle();
            int calls = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
            if (calls == 0 && main.isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the app's calls did not settle");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen the activity opened last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return start(type, intent);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the screen out as a frame would. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Runs the step while the network is down: nothing answers on the proxy's port. */
    protected static void offline(Runnable step) throws IOException {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Drags the refresh layout by dy: down from its top refreshes, up from its bottom loads more. */
    protected static void drag(View pull, int dy) {
        layout(pull.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = dy > 0 ? 10 : pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** The texts of each row a list shows, a row's texts joined by " | ". */
    protected static List<String> rows(RecyclerView list) {
        layout(list.getRootView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
