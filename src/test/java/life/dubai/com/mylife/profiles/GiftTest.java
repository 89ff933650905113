/*
 * Drives the gift panel that a profile's gift button opens as a popup window, checking results
 * against the in-process server's users and stored gifts. give() turns a gift id into a pager page
 * and a grid cell, taps that cell and presses the give button. The first test checks the giver's
 * diamond balance, the receiver's kb, the profile's gift counters and the full gift list. The
 * second test checks the dialogs shown when the giver cannot afford a gift, and that nothing is
 * recorded.
 */
package life.dubai.com.mylife.profiles;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.MoreGiftActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A gift from the profile's gift panel. */
public class GiftTest extends ProfileAppTest {

    /** Opens the gift panel, picks gift n (from 1) on its page and gives it; returns the panel. */
    private static View give(UserInfoActivity profile, int giftId) {
        // The panel is read from the latest popup window, so it must be the one this click opened.
        click(profile, R.id.gift);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(panel);
        ViewPager pager = (ViewPager) panel.findViewById(R.id.gift_viewPager);
        // Eight gifts per page, counted from 1. Gift 4 gives page (4-1)/8 = 0, cell 3. Gift 15
        // gives page 1, cell 6. The second layout gives the newly shown page's grid children to
        // click.
        pager.setCurrentItem((giftId - 1) / 8, false);
        layout(panel);
        GridView grid = (GridView) pager.getChildAt((giftId - 1) / 8);
        int position = (giftId - 1) % 8;
        // The view, position and id passed are all the cell's index within its page.
        grid.performItemClick(grid.getChildAt(position), position, position);
        panel.findViewById(R.id.giving).performClick();
        settle();
        return panel;
    }

    @Test
    public void aGiftLowersMyBalanceAndShowsOnTheirProfile() {
        logIn("zhangsan");
        User me = user("zhangsan");
        User lisi = user("lisi01");
        UserInfoActivity profile = ProfileTest.profileOf(2, "李四");
        assertEquals("礼物 0", text(profile, R.id.gift_num));
        View panel = give(profile, 4);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // The balance drops to 78, and the panel's own label shows the same value. The ranking row
        // below records 4 diamonds spent.
        assertEquals(78, me.zs);
        assertEquals("78", ((TextView) panel.findViewById(R.id.zs_num)).getText().toString());
        // kb is a double, so it is compared with a tolerance.
        assertEquals(0.4, lisi.kb, 1e-9);
        assertEquals("礼物 1", text(profile, R.id.gift_num));
        assertTrue(ProfileTest.dataTab(profile).contains("礼物  (1)"));
        // The panel is reopened and give is pressed with nothing selected. A prompt appears, and
        // the balance is unchanged.
        click(profile, R.id.gift);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.giving).performClick();
        settle();
        assertEquals("请先选择礼物~", ShadowToast.getTextOfLatestToast());
        assertEquals(78, me.zs);

        click(profile, R.id.gift_num);
        MoreGiftActivity gifts = next(profile, MoreGiftActivity.class);
        assertEquals("TA的礼物", text(gifts, R.id.toolbar_title));
        assertEquals("礼物  (1)", text(gifts, R.id.more_gift_total));
        assertEquals(Arrays.asList("蛋糕 | 1"), rows((RecyclerView) gifts.findViewById(R.id.more_gift_grid)));
        List<String> rows = rows((RecyclerView) gifts.findViewById(R.id.recycler_view));
        // Row index 1 of the ranking list holds the giver's entry.
        assertEquals("NO.1 | 张三 | 消费4钻石", rows.get(1));
    }

    @Test
    public void aShortBalanceOffersTheRechargeOrTheBeanTasks() {
        // wangwu cannot afford either gift. Gift 1 offers the recharge button, while gift 15, on
        // the second page, offers the bean-tasks button. Neither gift is counted or stored.
        logIn("wangwu");
        UserInfoActivity profile = ProfileTest.profileOf(2, "李四");
        give(profile, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额不足，去充值", ((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_rechargeZs).getVisibility());
        give(profile, 15);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("金豆不足，完成任务可获得", ((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_getJd).getVisibility());
        assertEquals("礼物 0", text(profile, R.id.gift_num));
        assertEquals(0, server.backend.store.content.gifts.size());
    }
}
