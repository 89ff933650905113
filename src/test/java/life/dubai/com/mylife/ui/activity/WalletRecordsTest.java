/*
 * Checks the CoffersActivity balances and every record list against the backend data seeded for
 * zhangsan, and the empty case for wangwu. Rows are strings with " | " between fields, so
 * assertRow matches the message as a prefix and finds the amount after a separator.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet and its records show what the server holds. */
public class WalletRecordsTest extends AppTest {

    /**
     * Every record screen here lists its rows in R.id.recycler_view.
     */
    private static List<String> rows(android.app.Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.recycler_view));
    }

    private static void assertRow(String row, String msg, String amount) {
        // The amount only has to appear somewhere right after a separator, not at the end of the
        // row.
        assertTrue(row, row.startsWith(msg + " | ") && row.contains(" | " + amount));
    }

    @Test
    public void balancesAndEveryRecordListComeFromTheServer() {
        loginAs("zhangsan");
        CoffersActivity coffers = start(CoffersActivity.class);
        assertEquals("82", text(coffers, R.id.zs_balance));
        assertEquals("55", text(coffers, R.id.jd_balance));
        // K coins show with two decimals, so 12.5 becomes "12.50"; diamonds and gold beans show as
        // whole numbers.
        assertEquals("12.50", text(coffers, R.id.kb_balance));

        click(coffers, R.id.diamonds_record);
        ZsRecordActivity zs = next(coffers, ZsRecordActivity.class);
        List<String> gained = rows(zs);
        // The diamond record lists only gains (+2 and +100), while the detail screen lists all 3
        // rows, with the −20 gift spend in the middle.
        assertEquals(gained.toString(), 2, gained.size());
        assertRow(gained.get(0), "签到奖励", "+2");
        assertRow(gained.get(1), "充值", "+100");
        click(zs, R.id.detail);
        List<String> all = rows(next(zs, ZsDetailRecordActivity.class));
        assertEquals(all.toString(), 3, all.size());
        assertRow(all.get(1), "赠送礼物", "-20");

        click(coffers, R.id.jd_record);
        JdRecordActivity jd = next(coffers, JdRecordActivity.class);
        // Gold beans follow the same split: 2 rows in the record and 3 in the detail, with the −5
        // gift spend first.
        assertEquals(2, rows(jd).size());
        click(jd, R.id.detail);
        List<String> jdAll = rows(next(jd, JdDetailRecordActivity.class));
        assertEquals(jdAll.toString(), 3, jdAll.size());
        assertRow(jdAll.get(0), "赠送礼物", "-5");

        click(coffers, R.id.currency_record);
        List<String> kb = rows(next(coffers, KbRecordActivity.class));
        // The single K coin row, +12.5, matches the 12.50 balance.
        assertEquals(1, kb.size());
        assertRow(kb.get(0), "收到礼物", "+12.5");
    }

    @Test
    public void aUserWithoutRecordsSeesZeroBalancesAndEmptyLists() {
        loginAs("wangwu");
        CoffersActivity coffers = start(CoffersActivity.class);
        assertEquals("0", text(coffers, R.id.zs_balance));
        // A zero K coin balance keeps the two-decimal format.
        assertEquals("0.00", text(coffers, R.id.kb_balance));
        click(coffers, R.id.diamonds_record);
        assertEquals(0, rows(next(coffers, ZsRecordActivity.class)).size());
    }

}
