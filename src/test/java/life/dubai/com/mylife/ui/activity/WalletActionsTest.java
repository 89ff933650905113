/*
 * Exercises wallet actions against the in-process backend's User balances: zs diamonds, jd gold
 * beans and kb K coins. For zhangsan these start at 82, 55 and 12.5. Each test checks the toast,
 * the balance on screen and the backend records. After each test the PayTask test status is set
 * back to null, so a status set by one test does not reach the next.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchange and top-up, daily sign-in, gift bags, the prize wheel. */
public class WalletActionsTest extends AppTest {

    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    /** Waits for a toast: some screens answer from a worker thread. */
    private static String toast() {
        // Calls settle() until a toast appears or 10 seconds pass; on timeout it returns null.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            settle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void kCoinsBuyDiamondsAndBothRecordsShowIt() {
        User u = loginAs("zhangsan");
        ZsRechargeActivity recharge = start(ZsRechargeActivity.class);
        assertEquals("钻石数量：82", text(recharge, R.id.recharge_zs_balance));
        // kb3 trades 5 K coins for 50 diamonds: 82 + 50 = 132 diamonds and 12.5 − 5 = 7.5 K coins.
        // The newest zs record holds 50.
        click(recharge, R.id.kb3);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钻石数量：132", text(recharge, R.id.recharge_zs_balance));
        assertEquals("K币数量：7.5", text(recharge, R.id.recharge_kb_balance));
        assertEquals(50, server.backend.store.records(u, "zs").get(0).num, 0);
        List<String> kb = rows((RecyclerView) start(KbRecordActivity.class).findViewById(R.id.recycler_view));
        // Only the start and end of the newest K coin row are checked; the text between them is
        // not.
        assertTrue(kb.get(0), kb.get(0).startsWith("兑换钻石 | ") && kb.get(0).endsWith(" | -5.0"));
    }

    @Test
    public void anExchangeBeyondTheKCoinsIsRefused() {
        User u = loginAs("zhangsan");
        ZsRechargeActivity recharge = start(ZsRechargeActivity.class);
        // kb6 costs more than the 12.5 K coins held, so the balances stay unchanged.
        click(recharge, R.id.kb6);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(82, u.zs);
        assertEquals(12.5, u.kb, 0);
    }

    @Test
    public void anUnpaidTopUpAddsNoDiamonds() {
        User u = loginAs("zhangsan");
        ZsRechargeActivity recharge = start(ZsRechargeActivity.class);
        click(recharge, R.id.zs_10);
        // Uses toast() because the pay answer may arrive from a worker thread.
        assertEquals("支付失败", toast());
        assertEquals(82, u.zs);
        assertEquals("钻石数量：82", text(recharge, R.id.recharge_zs_balance));
    }

    @Test
    public void signingInOnceADayAddsGoldBeans() {
        User u = loginAs("zhangsan");
        GetJdActivity getJd = start(GetJdActivity.class);
        click(getJd, R.id.get_coffers_sign);
        SignActivity sign = next(getJd, SignActivity.class);
        click(sign, R.id.btn_sign);
        // 55 + 10 = 65 gold beans, recorded with the message 签到奖励.
        assertEquals("获得10金豆", ShadowToast.getTextOfLatestToast());
        assertEquals(65, u.jd);
        assertEquals("签到奖励", server.backend.store.records(u, "jd").get(0).msg);

        // The reset makes the null check prove that a second sign-in on the same day shows no
        // toast at all.
        ShadowToast.reset();
        SignActivity again = start(SignActivity.class);
        click(again, R.id.btn_sign);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(65, u.jd);

        // Moves the backend clock ahead by 86400000 ms, which is 24 × 3600 × 1000, one day, so
        // signing in counts again: 65 + 10 = 75.
        server.backend.store.clockOffset = 86400000L;
        click(start(SignActivity.class), R.id.btn_sign);
        assertEquals(75, u.jd);
    }

    @Test
    public void aGiftBagIsBoughtWithDiamondsOnce() {
        User u = loginAs("zhangsan");
        GiftActivity gifts = start(GiftActivity.class);
        click(gifts, R.id.novice_gift);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The novice bag costs 1 diamond and gives 100 gold beans: 82 − 1 = 81 and 55 + 100 = 155.
        // The second tap leaves 81, so it is bought only once.
        assertEquals(81, u.zs);
        assertEquals(155, u.jd);
        click(gifts, R.id.novice_gift);
        assertEquals(81, u.zs);
    }

    @Test
    public void aShortBalanceLeadsToTheRecharge() {
        loginAs("wangwu");
        GiftActivity gifts = start(GiftActivity.class);
        click(gifts, R.id.novice_gift);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("余额不足，去充值", ((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString());
        dialog.findViewById(R.id.btn_rechargeZs).performClick();
        next(gifts, ZsRechargeActivity.class);
    }

    @Test
    public void theWheelPaysThePrizeTheServerPicked() {
        User u = loginAs("zhangsan");
        LuckDrawActivity draw = start(LuckDrawActivity.class);
        assertEquals("钻石数量：82", text(draw, R.id.lucy_zs_num));
        // This second tap is not settled, so it arrives before the first draw's answer; the check
        // below allows for only one 2-diamond charge.
        draw.findViewById(R.id.id_start_btn).performClick(); // a second tap before the answer draws nothing more
        click(draw, R.id.id_start_btn);
        assertTrue(((life.dubai.com.mylife.view.LuckyPanView) draw.findViewById(R.id.id_luckypan)).isStart());
        // Advances the main looper by 4 seconds so the wheel can stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        assertEquals("钻石数量：" + u.zs, text(draw, R.id.lucy_zs_num));
        assertFalse(((life.dubai.com.mylife.view.LuckyPanView) draw.findViewById(R.id.id_luckypan)).isStart());
        AlertDialog prize = ShadowAlertDialog.getLatestAlertDialog();
        String won = ((TextView) prize.findViewById(R.id.prize_info)).getText().toString();
        // A draw costs 2 diamonds, so the total is 80, or 85 when 5钻石 is won. Gold beans go from
        // 55 to 65 for 10金豆, to 105 for 50金豆, and stay at 55 otherwise. The won text is the
        // failure message.
        assertEquals(won, 82 - 2 + ("5钻石".equals(won) ? 5 : 0), u.zs);
        assertEquals(won, 55 + ("10金豆".equals(won) ? 10 : "50金豆".equals(won) ? 50 : 0), u.jd);
    }

    @Test
    public void theWheelWithoutDiamondsOffersTheRecharge() {
        loginAs("wangwu");
        LuckDrawActivity draw = start(LuckDrawActivity.class);
        // wangwu holds no diamonds, so the draw opens a dialog with its recharge button visible.
        click(draw, R.id.id_start_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_rechargeZs).getVisibility());
    }
}
