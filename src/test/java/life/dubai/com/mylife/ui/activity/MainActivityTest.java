/*
 * Drives the start screen through its tabs by tapping tab ids and checking which fragment is
 * visible. Each check goes through shown(), which fails when more than one fragment in the support
 * fragment manager is visible at once. A second test attaches MeFragment2 by hand and pumps the
 * main looper until its head image gets a drawable.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v4.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.FriendFragment;
import life.dubai.com.mylife.ui.fragment.HomeFragment;
import life.dubai.com.mylife.ui.fragment.MeFragment;
import life.dubai.com.mylife.ui.fragment.MeFragment2;
import life.dubai.com.mylife.ui.fragment.ShowFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, its four tabs, and the me tab offering login when logged out. */
public class MainActivityTest extends AppTest {

    /**
     * Returns the one visible fragment, or null when none is visible. A second visible fragment
     * fails the assertion, so each tab check also proves that the other tabs are hidden.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theFourTabsSwitchAndTheMeTabOffersLogin() {
        MainActivity main = start(MainActivity.class);
        // Before any tap, the home tab is the one shown on launch.
        assertTrue(shown(main) instanceof HomeFragment);
        click(main, R.id.tab_show);
        assertTrue(shown(main) instanceof ShowFragment);
        click(main, R.id.tab_friend);
        assertTrue(shown(main) instanceof FriendFragment);
        click(main, R.id.tab_me);
        assertTrue(shown(main) instanceof MeFragment);
        // Nothing logs in during this test, so the me tab shows its login entry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_login).getVisibility());
        click(main, R.id.tv_me_login);
        next(main, LoginActivity.class);
        // Tapping home after LoginActivity was opened checks that the tab bar still answers from
        // the me tab.
        click(main, R.id.tab_home);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theOlderMeTabShowsTheDefaultHeadLoggedOut() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        // MeFragment2 is not reached through the tab bar, so it is added over
        // android.R.id.content; commitNow commits synchronously, so getView() is already non-null
        // on the next line.
        MeFragment2 me = new MeFragment2();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ImageView head = (ImageView) me.getView().findViewById(R.id.me_headImg);
        // Polls up to 2000 rounds of 5 ms sleeps (about 10 seconds), idling the main looper each
        // round so posted work can set the image; the loop stops as soon as a drawable is present.
        for (int i = 0; i < 2000 && head.getDrawable() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A drawable still null after the timeout also fails here.
        assertTrue(head.getDrawable() instanceof BitmapDrawable);
    }
}
