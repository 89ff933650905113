/*
 * Drives the article detail screen under Robolectric against the test server's in-memory content
 * store, checking both what the screen shows and what the store records. Each test logs in (or
 * stays logged out) through the shared base helpers. It then opens the detail screen, either by
 * walking from the home screen or directly with the intent that open builds. After that it clicks
 * views, settles the main looper and asserts on toasts, dialogs, list rows and store fields such
 * as praisers, notices, balances and gifts. Helpers such as commentBy change store state directly,
 * so that seeding must come before open for the screen's first load to see it.
 */
package life.dubai.com.mylife.reading;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.AllListActivity;
import life.dubai.com.mylife.ui.activity.DetailActivity2;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.ReplyActivity;
import life.dubai.com.mylife.ui.activity.RewardActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import server.Content;
import server.Json;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article's page, its likes, comments and replies, gifts, the showcase, shares, tips. */
public class ArticleTest extends ReadingTest {

    /** Opens the article as the lists do (BaseActivity.openDetailActivity), with the row the list was given. */
    private DetailActivity2 open(int id, String from) {
        // Builds the list row by serializing the server's JSON for the article and parsing it back
        // into the app's bean, so the extras carry the same fields a list would hand over; the
        // null second argument goes to articleJson as is.
        Content.Article a = content().article(id);
        SelfBean.ResultBean.ListBean row = new Gson().fromJson(Json.GSON.toJson(content().articleJson(a, null)),
                SelfBean.ResultBean.ListBean.class);
        // The detail screen gets the page url, the row bean and an origin tag. Most tests pass a
        // null origin. The showcase test passes "article", and with that tag the author's own
        // article shows the showcase toggle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity2.class);
        intent.putExtra("url", row.getWebUrl());
        intent.putExtra("listBean", row);
        intent.putExtra("from", from);
        DetailActivity2 detail = start(DetailActivity2.class, intent);
        // Laying out the decor view makes the list create its row views, so row and rows can find
        // them right after open returns.
        layout(detail.getWindow().getDecorView());
        return detail;
    }

    /** Types into the comment / reply box the screen opened and sends it, then waits out the screen's delay. */
    private static void send(FragmentActivity a, String text) {
        // The input box is a DialogFragment found under the tag "dialog", so a click on the
        // comment or reply control must open it first; otherwise the lookup returns null and the
        // cast call throws a NullPointerException.
        DialogFragment box = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) box.getDialog().findViewById(R.id.key_map_input)).setText(text);
        box.getDialog().findViewById(R.id.key_map_send).performClick();
        // Moves the main looper's clock on two seconds so the screen's delayed work after sending
        // runs; settle then drains whatever that work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /**
     * Puts a comment straight into the store for the given article. The likers are user ids added
     * to its praisers, so the comment starts with that many likes.
     */
    private Content.Comment commentBy(User u, int article, String info, Integer... likers) {
        Content.Comment c = new Content.Comment();
        c.commentId = content().nextId();
        c.informationId = article;
        c.usersId = u.id;
        c.info = info;
        // The comment is dated 3,600,000 ms (one hour) before the store's clock, so any comment
        // sent later in the test sorts as newer.
        c.gmtCreate = server.backend.store.now() - 3600000L;
        c.praisers.addAll(java.util.Arrays.asList(likers));
        content().comments.add(c);
        return c;
    }

    /**
     * The notice added last; it throws IndexOutOfBoundsException when the store holds none, so
     * call it only after an action that posts a notice.
     */
    private Content.Notice lastNotice() {
        List<Content.Notice> notices = content().notices;
        return notices.get(notices.size() - 1);
    }

    @Test
    public void anArticleShowsItsPageTakesOneLikePerUserAndOpensItsAuthor() throws Exception {
        User lisi = loginAs("lisi01");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_home_all);
        AllListActivity all = next(main, AllListActivity.class);
        row(all, 0, false).performClick();
        DetailActivity2 detail = next(all, DetailActivity2.class);
        Content.Article a = content().article(201);
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://203.0.113.10:8080/page/201", url);
        // Fetches the loaded url over HTTP from the test server and checks that the returned
        // page's heading carries the article title.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + a.title + "</h2>"));
        }
        // The seed gives this article three likes, one of them from the logged-in user. The first
        // click removes that like (3 to 2), and the second puts it back (2 to 3), posting a notice
        // of classify 0 to the author.
        assertEquals("3", text(detail, R.id.praise));
        assertTrue(a.praisers.contains(lisi.id));

        click(detail, R.id.praise);
        assertEquals("2", text(detail, R.id.praise));
        assertFalse(a.praisers.contains(lisi.id));
        click(detail, R.id.praise);
        assertEquals("3", text(detail, R.id.praise));
        assertTrue(a.praisers.contains(lisi.id));
        assertEquals(0, lastNotice().classify);
        assertEquals(a.usersId, lastNotice().toUserId);

        // The author link starts the profile screen with the author's id in the userId extra;
        // getNextStartedActivity reads the intent without running that screen.
        click(detail, R.id.author);
        Intent author = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(a.usersId, author.getIntExtra("userId", 0));
    }

    @Test
    public void commentsSortByLikesOrTimeAndTakeLikes() {
        // The seeded comment has two likers, ids 1 and 3. Under most-liked order it leads with a
        // count of 2, while the comment sent in this test is newer and leads under newest order.
        User wangwu = server.backend.store.userByName("wangwu");
        commentBy(wangwu, 204, "早睡早起", 1, 3);
        loginAs("lisi01");
        DetailActivity2 detail = open(204, null);
        assertEquals("共1条评论", text(detail, R.id.comment_sum));
        click(detail, R.id.comment);
        send(detail, "写得真好");
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // Row 0 is the list header, so the first comment sits at index 1; sending a comment posts
        // a notice of classify 1 that carries the comment text.
        assertTrue(rows(detail).get(1).startsWith("李四 | "));
        assertEquals(1, lastNotice().classify);
        assertEquals("写得真好", lastNotice().info);

        assertEquals("最热", text(detail, R.id.praise_comment));
        assertEquals("最新", text(detail, R.id.time_comment));
        // Switches to newest first: the sent comment comes first, above the seeded one dated an
        // hour back, and the total now reads two comments.
        click(detail, R.id.time_comment);
        assertEquals("共2条评论", text(detail, R.id.comment_sum));
        assertTrue(rows(detail).get(1).startsWith("李四 | "));
        assertTrue(rows(detail).get(2).startsWith("王五 | "));
        click(detail, R.id.praise_comment);
        assertTrue(rows(detail).get(1), rows(detail).get(1).startsWith("王五 | "));
        assertTrue(rows(detail).get(1), rows(detail).get(1).contains(" | 2 | 早睡早起"));

        // Index 0 with a header is the first data row, the same row rows reports at index 1.
        // Liking it raises the seeded comment from 2 to 3 and sends a notice of classify 6 to the
        // commenter.
        row(detail, 0, true).findViewById(R.id.icon_praise).performClick();
        settle();
        assertTrue(rows(detail).get(1), rows(detail).get(1).contains(" | 3 | 早睡早起"));
        assertEquals(6, lastNotice().classify);
        assertEquals(wangwu.id, lastNotice().toUserId);
    }

    @Test
    public void repliesGoUnderTheCommentAndIntoItsRepliesPage() {
        User wangwu = server.backend.store.userByName("wangwu");
        Content.Comment c = commentBy(wangwu, 204, "早睡早起");
        loginAs("lisi01");
        DetailActivity2 detail = open(204, null);
        // Clicking a comment's text opens an AlertDialog menu quoting the commenter and the text;
        // its reply item then opens the input box that send looks up.
        row(detail, 0, true).findViewById(R.id.rl_comment_info).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("王五: 早睡早起", ((TextView) menu.findViewById(R.id.comment_info)).getText().toString());
        menu.findViewById(R.id.tv_reply).performClick();
        settle();
        send(detail, "同意");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply shows inline under the comment together with a reply count, and a notice of
        // classify 7 goes to the commenter.
        String row = rows(detail).get(1);
        assertTrue(row, row.contains("李四: 同意") && row.contains("共1条回复"));
        assertEquals(7, lastNotice().classify);
        assertEquals(wangwu.id, lastNotice().toUserId);

        // The reply count opens the replies page for that comment; its list also starts with a
        // header row.
        row(detail, 0, true).findViewById(R.id.reply_sum).performClick();
        ReplyActivity replies = next(detail, ReplyActivity.class);
        assertTrue(rows(replies).get(1).startsWith("李四 | 同意"));
        // A direct reply lands newest first, above the first reply. The row at data index 1 is
        // then that first reply, and the reply made to it is tagged with its author.
        click(replies, R.id.reply);
        send(replies, "再补充一句");
        row(replies, 1, true).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_reply).performClick();
        settle();
        send(replies, "说得对");
        List<String> rows = rows(replies);
        // Header plus three replies, newest first: the reply-to-reply, the direct reply, then the
        // first reply; the store holds three replies for the comment.
        assertEquals(4, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("李四 | 回复@李四 | 说得对"));
        assertTrue(rows.get(2), rows.get(2).startsWith("李四 | 再补充一句"));
        assertEquals(3, content().repliesOf(c.commentId).size());
        // Newest order changes nothing here, since the page already lists replies newest first.
        click(replies, R.id.time_comment);
        assertEquals(rows, rows(replies));
    }

    /** Picks gift n (from 1) on the first page of the gift panel and gives it. */
    private static void giveGift(DetailActivity2 detail, int n) {
        // Opens the gift popup and lays out its content so the ViewPager creates its first
        // GridView page. It then clicks item n - 1, because n counts from 1, and presses give.
        click(detail, R.id.gift);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewPager pages = panel.findViewById(R.id.gift_viewPager);
        layout(panel);
        GridView first = (GridView) pages.getChildAt(0);
        first.performItemClick(null, n - 1, n - 1);
        panel.findViewById(R.id.giving).performClick();
        settle();
    }

    @Test
    public void aGiftMovesBalancesAndShowsInTheArticlesRecord() {
        // Gift 5 costs the giver 5 zs (82 to 77) and credits the author 0.5 kb. Gift 7 costs 10 jd
        // (55 to 45). The record block, hidden while the article has no gifts, then shows both
        // gifts.
        User zhangsan = loginAs("zhangsan");
        User wangwu = server.backend.store.userByName("wangwu");
        DetailActivity2 detail = open(203, null);
        assertEquals(wangwu.id, content().article(203).usersId);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_giftrecord_rootview).getVisibility());
        giveGift(detail, 5);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(82 - 5, zhangsan.zs);
        assertEquals(0.5, wangwu.kb, 0);
        giveGift(detail, 7);
        assertEquals(55 - 10, zhangsan.jd);
        LinearLayout record = detail.findViewById(R.id.ll_gift_record);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_giftrecord_rootview).getVisibility());
        assertEquals(2, record.getChildCount());
        assertEquals("x1", ((TextView) record.getChildAt(0).findViewById(R.id.gift_record_num)).getText().toString());
        // The newest zs record of the giver carries the gift message.
        assertEquals("赠送礼物", server.backend.store.records(zhangsan, "zs").get(0).msg);
    }

    @Test
    public void aGiftBeyondTheBalanceOrToOneselfIsRefused() {
        // The logged-in user has no zs and too few jd. Gift 1 is refused with a top-up dialog and
        // gift 8 with a beans-short dialog, and neither changes a balance or adds a gift.
        User wangwu = loginAs("wangwu");
        DetailActivity2 detail = open(201, null);
        giveGift(detail, 1);
        assertEquals("余额不足，去充值", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.dialog_info)).getText().toString());
        giveGift(detail, 8);
        assertEquals("金豆不足，完成任务可获得", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.dialog_info)).getText().toString());
        assertEquals(0, wangwu.zs);
        assertTrue(content().gifts.isEmpty());

        // The author giving to their own article is refused by toast rather than by dialog, and
        // still no gift is stored.
        loginAs("zhangsan");
        giveGift(open(201, null), 1);
        assertEquals("不能送礼物给自己", ShadowToast.getTextOfLatestToast());
        assertTrue(content().gifts.isEmpty());
    }

    @Test
    public void theAuthorPutsUpToSixArticlesInTheShowcase() {
        User zhangsan = loginAs("zhangsan");
        // The toggle shows only on the logged-in author's own article opened with the "article"
        // origin; article 202 keeps it hidden.
        DetailActivity2 own = open(201, "article");
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_window).getVisibility());
        assertEquals("推荐到橱窗", text(own, R.id.tv_window));
        click(own, R.id.tv_window);
        assertEquals("取消橱窗推荐", text(own, R.id.tv_window));
        assertTrue(content().article(201).elegant);
        assertEquals(View.GONE, open(202, "article").findViewById(R.id.tv_window).getVisibility());

        // Marks more of the author's articles directly in the store, leaving out 201 and 204. The
        // count starts at 1 for 201 and stops at six, so the next toggle on 204 hits the cap.
        int shown = 1;
        for (Content.Article a : content().articles) {
            if (a.usersId == zhangsan.id && a.id != 201 && a.id != 204 && shown < 6) {
                a.elegant = true;
                shown++;
            }
        }
        click(open(204, "article"), R.id.tv_window);
        assertEquals("最多推荐6篇", ShadowToast.getTextOfLatestToast());
        assertFalse(content().article(204).elegant);
        // Turning 201 off flips its flag back and shows the off label, which is checked as its own
        // string, apart from the label shown before any toggle.
        click(own, R.id.tv_window);
        assertEquals("推荐为橱窗", text(own, R.id.tv_window));
        assertFalse(content().article(201).elegant);
    }

    @Test
    public void onlyACompletedShareEarnsGoldBeans() {
        // Closing the share dialog with its negative button earns nothing, and the balance stays
        // at 50.
        User lisi = loginAs("lisi01");
        DetailActivity2 detail = open(201, null);
        click(detail, R.id.share);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(50, lisi.jd);

        // Picking the first platform completes the share. It adds 2 gold beans (50 to 52), records
        // a jd entry of type 8 and posts a notice of classify 3.
        click(detail, R.id.share);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(platforms).clickOnItem(0);
        settle();
        assertEquals("转发成功，获得金豆", ShadowToast.getTextOfLatestToast());
        assertEquals(52, lisi.jd);
        assertEquals(8, server.backend.store.records(lisi, "jd").get(0).type);
        assertEquals(3, lastNotice().classify);
    }

    @Test
    public void loggedOutTheArticleAsksForALoginAndStaysLoggedInAfterIt() {
        User zhangsan = server.backend.store.userByName("zhangsan");
        Content.Article a = content().article(202);
        DetailActivity2 detail = open(202, null);
        click(detail, R.id.comment);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the next check proves that the like click raised its own
        // toast.
        ShadowToast.reset();
        click(detail, R.id.praise);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.praisers.isEmpty());

        ((EditText) detail.findViewById(R.id.et_comment_input)).setText("你好");
        // Submitting typed text while logged out opens a login dialog and stores nothing. Logging
        // in from that dialog closes it and posts the pending comment under the new user.
        click(detail, R.id.bt_submit);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(content().comments.isEmpty());
        ((EditText) login.findViewById(R.id.username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.login).performClick();
        settle();
        assertFalse(login.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(zhangsan.id, content().commentsOf(202).get(0).usersId);
        // Blanks only: the server refuses the comment, and the page says so.
        ((EditText) detail.findViewById(R.id.et_comment_input)).setText("   ");
        click(detail, R.id.bt_submit);
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, content().commentsOf(202).size());
        // The login from the dialog persists: a like now counts, taking the count from 0 to 1.
        click(detail, R.id.praise);
        assertEquals("1", text(detail, R.id.praise));
        assertTrue(a.praisers.contains(zhangsan.id));
    }

    @Test
    public void aTipEndsUnpaidWithTheBillingStandIn() {
        User lisi = loginAs("lisi01");
        DetailActivity2 detail = open(201, null);
        click(detail, R.id.reward);
        RewardActivity reward = next(detail, RewardActivity.class);
        assertEquals(201, reward.getIntent().getIntExtra("productId", 0));
        click(reward, R.id.one);
        // Settles repeatedly until any toast shows or ten seconds of wall time pass; if none
        // shows, the next check sees null and fails.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lisi.zs);
        assertEquals(50, lisi.jd);
    }
}
