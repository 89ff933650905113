/*
 * Checks the 乐赠 screens against the seeded backend store: the home and its lists, a give-away's
 * page (likes, comments, replies, gifts, enrolment, sharing), picking a winner, my applications
 * and share lists. Helpers open a give-away page with the same bean a list row would hand over,
 * reach popups through the shadowed window manager, find fragments by type and drive the comment
 * box and the management screen. Tests switch users with loginAs between steps, so one test can
 * play both the poster zhangsan and the applicant lisi01. Each step is checked against row texts,
 * toasts and the store's content.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.rule.RuleActivityTwo;
import life.dubai.com.mylife.ui.activity.rule.RuleFour;
import life.dubai.com.mylife.ui.activity.rule.RuleOne;
import life.dubai.com.mylife.ui.activity.rule.RuleOneDetailActivity;
import life.dubai.com.mylife.ui.fragment.enroll.AdoptFragment;
import life.dubai.com.mylife.ui.fragment.enroll.NoSelectEnrollFragment;
import life.dubai.com.mylife.ui.fragment.enroll.UnDeterminedFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import server.Content;
import server.Json;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 乐赠 home and lists, a give-away's page and enrolment, picking a winner, my applications, share lists. */
public class GiveAwaysTest extends AppTest {

    /** The seeded give-away of zhangsan's (user A) still open. */
    private static final int EARPHONES = 900;
    /** zhangsan's give-away whose winner, wangwu, is already chosen. */
    private static final int BOOKS = 901;

    /**
     * The store's shared content, which tests read to check results and also seed directly (see
     * earphonesComment).
     */
    private Content content() {
        return server.backend.store.content;
    }

    /** The last window the screen opened (a popup). */
    private static View popup(android.app.Activity a) {
        // A popup adds its own window, so the last view the shadowed window manager holds is the
        // newest popup; with no window this throws IndexOutOfBoundsException.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /**
     * Returns the first fragment of the given type; if there is none the test fails with an
     * AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> rows(Fragment f) {
        // Takes the fragment's own recycler_view and returns what the other rows overload gives
        // for it.
        return rows((RecyclerView) f.getView().findViewById(R.id.recycler_view));
    }

    /** B enrols from the gift panel without a gift. */
    private static void enrol(GiveDetailActivity2 page) {
        // Opens the gift panel and skips the gift, which enrols without spending beans; settling
        // waits for the server's answer.
        click(page, R.id.rl_want);
        popup(page).findViewById(R.id.skip).performClick();
        settle();
    }

    /** The page of a give-away as a list row hands it over. */
    private GiveDetailActivity2 open(int id, String from) {
        // from is null when a visitor opens the page and "self" when the poster opens their own
        // give-away.
        return open(GiveDetailActivity2.class, id, from);
    }

    private <T extends android.app.Activity> T open(Class<T> page, int id, String from) {
        // The article is turned into the same JSON a list answer carries (articleJson with null)
        // and parsed by the app's JsonUtil into a ListBean.
        SelfBean.ResultBean.ListBean bean = JsonUtil.parseJsonToBean(Json.GSON.toJson(
                content().articleJson(content().article(id), null)), SelfBean.ResultBean.ListBean.class);
        Bundle b = new Bundle();
        b.putString("url", bean.getWebUrl());
        b.putSerializable("listBean", bean);
        b.putString("from", from);
        // The bundle carries the web URL, the bean and from under the keys the page reads.
        return start(page, new Intent(RuntimeEnvironment.getApplication(), page).putExtras(b));
    }

    /** A comment of wangwu's (user 3) on the earphones, {@code later} ms after now. */
    private void earphonesComment(String info, int later) {
        Content.Comment c = new Content.Comment();
        // Each comment takes a new id from the store.
        c.commentId = content().nextId();
        c.informationId = EARPHONES;
        c.usersId = 3;
        c.info = info;
        // later offsets the creation time in ms, so comments added in a loop get distinct, rising
        // times.
        c.gmtCreate = server.backend.store.now() + later;
        content().comments.add(c);
    }

    private LeZengActivity leZeng() {
        // The home is started with listId 433.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeZengActivity.class).putExtra("listId", 433);
        return start(LeZengActivity.class, intent);
    }

    /** The 乐赠 home's menu, then one of its entries. */
    private static void menu(LeZengActivity home, int entry) {
        click(home, R.id.give_menu);
        popup(home).findViewById(entry).performClick();
        settle();
    }

    /** The row showing a list item (after the header when the list has one). */
    private static View row(RecyclerView list, int index) {
        // The whole window is laid out first so the RecyclerView has attached children; getChildAt
        // only counts those.
        layout(list.getRootView());
        return list.getChildAt(index);
    }

    /** Types into the comment box the page opened and sends, then waits out the page's delay. */
    private static void send(String text, int delaySeconds) {
        // The comment box is the latest dialog the page opened.
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.key_map_input)).setText(text);
        box.findViewById(R.id.key_map_send).performClick();
        // The main looper is idled for the given seconds to wait out the page's delay; callers
        // pass 2 after a comment and 1 after a reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delaySeconds));
        settle();
    }

    /** The poster ticks the first pending applicant on the give-away's management screen and confirms. */
    private static void pickFirst(EnrollDetailActivity detail) {
        // The pending applicants are in the UnDeterminedFragment's list; ticking the first row
        // asks for confirmation, and the positive button confirms.
        RecyclerView list = (RecyclerView) fragment(detail, UnDeterminedFragment.class).getView()
                .findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.enroll_checkbox).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void theLeZengHomeListsGiveAwaysBySubCategory() {
        loginAs("lisi01");
        MainActivity main = start(MainActivity.class);
        // The life entry opens WorkActivity, whose first grid icon opens the 乐赠 home.
        click(main, R.id.ll_home_life);
        WorkActivity life = next(main, WorkActivity.class);
        layout(life.getWindow().getDecorView());
        GridView icons = (GridView) life.findViewById(R.id.work_gridView);
        icons.performItemClick(icons.getChildAt(0), 0, 0);
        LeZengActivity home = next(life, LeZengActivity.class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        // Row 0 is the header; each give-away row joins title, poster, likes, 评论 and the comment
        // count with " | ", with 已送出 appended once given away.
        List<String> rows = rows(list);
        assertEquals(4, rows.size());
        assertEquals("闲置蓝牙耳机，送给需要的人 | 张三 | 0 | 评论 | 0", rows.get(1));
        assertEquals("一套初中数学辅导书 | 张三 | 0 | 评论 | 0 | 已送出", rows.get(3));
        // Liking the row raises its count to 1 and records lisi, id 2, among the earphones'
        // praisers.
        row(list, 1).findViewById(R.id.ll_praise_info).performClick();
        settle();
        assertEquals("闲置蓝牙耳机，送给需要的人 | 张三 | 1 | 评论 | 0", rows(list).get(1));
        assertTrue(content().article(EARPHONES).praisers.contains(2));
        // A second tap takes the like back, and the row shows it.
        row(list, 1).findViewById(R.id.ll_praise_info).performClick();
        settle();
        assertEquals("闲置蓝牙耳机，送给需要的人 | 张三 | 0 | 评论 | 0", rows(list).get(1));
        assertTrue(content().article(EARPHONES).praisers.isEmpty());

        assertTrue(rows.get(0).startsWith("衣服 | 鞋包 | 数码 | "));
        // The third category entry opens the 数码 list, which holds two give-aways with the
        // earphones first.
        click(home, R.id.give3);
        LeZengListActivity digital = next(home, LeZengListActivity.class);
        assertEquals("数码", text(digital, R.id.toolbar_title));
        RecyclerView digitalList = (RecyclerView) digital.findViewById(R.id.recycler_view);
        rows = rows(digitalList);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("闲置蓝牙耳机"));
        assertTrue(rows.get(1).startsWith("旧款键盘一个"));
        // Two taps on the first row: the first likes it (1), the second takes the like back (0).
        for (String praised : new String[] {"1", "0"}) {
            row(digitalList, 0).findViewById(R.id.ll_praise_info).performClick();
            settle();
            assertTrue(rows(digitalList).get(0), rows(digitalList).get(0).contains(" | " + praised + " | 评论"));
        }

        // The banner's first child holds its pages: page 1 opens RuleActivityTwo and page 0 opens
        // the guide.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(1).performClick();
        assertEquals("乐增闲置", text(next(home, RuleActivityTwo.class), R.id.toolbar_title));
        pages.getChildAt(0).performClick();
        RuleOneDetailActivity rules = next(home, RuleOneDetailActivity.class);
        assertEquals("乐赠攻略", text(rules, R.id.toolbar_title));
        // Each of the guide's images opens its own rule screen.
        click(rules, R.id.iv_one);
        next(rules, RuleOne.class);
        click(rules, R.id.iv_four);
        next(rules, RuleFour.class);
    }

    @Test
    public void aVisitorLikesCommentsRepliesAndGivesAGift() {
        User lisi = loginAs("lisi01");
        // The 数码 list is started directly with subcategory id 570 and its name.
        LeZengListActivity digital = start(LeZengListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LeZengListActivity.class).putExtra("threeTypeId", 570).putExtra("threeTypeName", "数码"));
        row((RecyclerView) digital.findViewById(R.id.recycler_view), 0).performClick();
        GiveDetailActivity2 page = next(digital, GiveDetailActivity2.class);

        click(page, R.id.praise);
        assertEquals("1", text(page, R.id.praise));
        assertTrue(content().article(EARPHONES).praisers.contains(lisi.id));

        // The comment box waits 2 s before the comment shows; row 1 of the page's list then holds
        // it.
        click(page, R.id.give_comment);
        send("想要，谢谢！", 2);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertTrue(rows(comments).get(1).contains("想要，谢谢！"));
        assertEquals("共1条评论", text(page, R.id.comment_sum));
        assertEquals(View.GONE, page.findViewById(R.id.no_comment_view).getVisibility());
        // Tapping the comment offers a reply; after the reply, the comment row counts one reply
        // and the store's newest reply holds its text.
        row(comments, 1).findViewById(R.id.rl_comment_info).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_reply).performClick();
        settle();
        send("我住得近", 1);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(comments).get(1).contains("共1条回复"));
        assertEquals("我住得近", content().replies.get(content().replies.size() - 1).info);

        click(page, R.id.rl_want);
        View panel = popup(page);
        // The first page of the gift pager is a grid; lisi starts with 50 beans.
        GridView first = (GridView) ((ViewGroup) panel.findViewById(R.id.gift_viewPager)).getChildAt(0);
        TextView beans = (TextView) panel.findViewById(R.id.jd_num);
        assertEquals("50", beans.getText().toString());
        layout(panel);
        // The gift at position 6 costs 10 beans: 50 to 40, in the store and on the panel.
        first.performItemClick(first.getChildAt(6), 6, 6);
        panel.findViewById(R.id.giving).performClick();
        settle();
        assertEquals(40, lisi.jd);
        assertEquals("40", beans.getText().toString());
        // Giving a gift also enrols lisi, and the page shows a gift record.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_giftrecord_rootview).getVisibility());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(lisi.id, content().enrolmentsOf(EARPHONES).get(0).usersId);

        click(page, R.id.ll_enrolled_rootview);
        EnrollUserActivity enrolled = next(page, EnrollUserActivity.class);
        // Tab 1 counts the applicants not yet chosen; lisi is the only one.
        assertEquals("未选中(1)", ((TabLayout) enrolled.findViewById(R.id.enroll_tablayout)).getTabAt(1).getText());
        assertTrue(rows(fragment(enrolled, NoSelectEnrollFragment.class)).get(0).contains("李四"));
    }

    @Test
    public void thePosterPicksAnEnrolledUser() {
        loginAs("lisi01");
        // lisi enrols first, then the test switches to zhangsan as the poster.
        enrol(open(EARPHONES, null));

        loginAs("zhangsan");
        EnrollManageActivity manage = start(EnrollManageActivity.class);
        RecyclerView mine = (RecyclerView) manage.findViewById(R.id.recycler_view);
        // His management list shows his two give-aways with the earphones first.
        assertEquals(2, rows(mine).size());
        assertTrue(rows(mine).get(0).contains("闲置蓝牙耳机"));
        mine.getChildAt(0).performClick();
        EnrollDetailActivity detail = next(manage, EnrollDetailActivity.class);
        assertEquals("闲置蓝牙耳机，送给需要的人", text(detail, R.id.product_name));

        assertTrue(rows(fragment(detail, UnDeterminedFragment.class)).get(0).contains("李四"));
        pickFirst(detail);
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());
        // Choosing lisi (id 2) moves her from the pending tab to the adopted tab and is stored as
        // the chosen user.
        assertEquals(2, content().chosen(EARPHONES).usersId);
        assertEquals(Collections.emptyList(), rows(fragment(detail, UnDeterminedFragment.class)));
        assertTrue(rows(fragment(detail, AdoptFragment.class)).get(0).contains("李四"));
    }

    @Test
    public void anApplicantSeesBeingChosen() {
        loginAs("lisi01");
        enrol(open(EARPHONES, null));
        LeZengActivity home = leZeng();
        menu(home, R.id.my_apply);
        MyApplyActivity mine = next(home, MyApplyActivity.class);
        RecyclerView applying = (RecyclerView) mine.findViewById(R.id.recycler_view);
        assertEquals(1, rows(applying).size());
        assertTrue(rows(applying).get(0).contains("闲置蓝牙耳机，送给需要的人"));
        applying.getChildAt(0).performClick();
        GiveDetailActivity2 page = next(mine, GiveDetailActivity2.class);
        // Before any choice, the page lists the application as not selected.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_selected_enroll).getVisibility());

        loginAs("zhangsan");
        GiveDetailActivity2 own = open(EARPHONES, "self");
        // Opened by its poster (from "self"), the page's signup entry leads to the management
        // screen.
        click(own, R.id.give_details_signup);
        pickFirst(next(own, EnrollDetailActivity.class));

        loginAs("lisi01");
        mine = start(MyApplyActivity.class);
        applying = (RecyclerView) mine.findViewById(R.id.recycler_view);
        // The list is laid out first so its first row is attached before it is clicked.
        layout(applying.getRootView());
        applying.getChildAt(0).performClick();
        page = next(mine, GiveDetailActivity2.class);
        // After zhangsan's choice, lisi's page shows her as selected and makes the not-selected
        // mark INVISIBLE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.enroll_selected).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.no_selected_enroll).getVisibility());
    }

    @Test
    public void shareListsShowAUsersGiveAwaysByState() {
        loginAs("zhangsan");
        LeZengActivity home = leZeng();
        menu(home, R.id.my_share);
        ShareListActivity mine = next(home, ShareListActivity.class);
        assertEquals("我的分享", text(mine, R.id.toolbar_title));
        // My share lists both of zhangsan's give-aways, the earphones first.
        List<String> all = rows((RecyclerView) mine.findViewById(R.id.recycler_view));
        assertEquals(2, all.size());
        assertTrue(all.get(0).contains("闲置蓝牙耳机"));
        assertTrue(all.get(1).contains("初中数学辅导书"));

        loginAs("lisi01");
        // Another user's share list is opened with his id, his name and a type; type 3 lists only
        // the books, type 2 only the earphones.
        Intent given = new Intent(RuntimeEnvironment.getApplication(), ShareListActivity.class)
                .putExtra("userId", 1).putExtra("petName", "张三").putExtra("type", 3);
        ShareListActivity his = start(ShareListActivity.class, given);
        assertEquals("张三的分享成功", text(his, R.id.toolbar_title));
        RecyclerView hisList = (RecyclerView) his.findViewById(R.id.recycler_view);
        List<String> rows = rows(hisList);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("初中数学辅导书"));
        hisList.getChildAt(0).performClick();
        GiveDetailActivity2 visited = next(his, GiveDetailActivity2.class);
        // Opened by a visitor, the page shows the want entry and hides the poster's signup entry.
        assertEquals(View.VISIBLE, visited.findViewById(R.id.rl_want).getVisibility());
        assertEquals(View.GONE, visited.findViewById(R.id.give_details_signup).getVisibility());
        given.putExtra("type", 2);
        rows = rows((RecyclerView) start(ShareListActivity.class, given).findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("闲置蓝牙耳机"));
    }

    @Test
    public void aWithdrawnEnrolmentLeavesTheList() {
        loginAs("lisi01");
        GiveDetailActivity2 page = open(EARPHONES, null);
        enrol(page);
        // Tapping want again while enrolled asks to withdraw; the positive button confirms.
        click(page, R.id.rl_want);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals("取消报名", ShadowToast.getTextOfLatestToast());
        assertEquals("已有0人报名", text(page, R.id.enroll_sum));
        assertEquals(Collections.emptyList(), content().enrolmentsOf(EARPHONES));
        // The withdrawal clears the count, the store and lisi's application list.
        assertEquals(Collections.emptyList(), rows((RecyclerView) start(MyApplyActivity.class).findViewById(R.id.recycler_view)));
    }

    @Test
    public void aSecondWinnerIsRefused() {
        loginAs("lisi01");
        enrol(open(BOOKS, null));
        loginAs("zhangsan");
        GiveDetailActivity2 own = open(BOOKS, "self");
        click(own, R.id.give_details_signup);
        EnrollDetailActivity detail = next(own, EnrollDetailActivity.class);
        // The books already have wangwu as the adopted winner.
        assertTrue(rows(fragment(detail, AdoptFragment.class)).get(0).contains("王五"));
        pickFirst(detail);
        // A second pick is refused, wangwu (id 3) stays chosen and lisi stays among the pending
        // applicants.
        assertEquals("已选过获赠人", ShadowToast.getTextOfLatestToast());
        assertEquals(3, content().chosen(BOOKS).usersId);
        assertTrue(rows(fragment(detail, UnDeterminedFragment.class)).get(0).contains("李四"));
    }

    @Test
    public void loggedOutNeitherEnrolsNorEarnsBeansNorSeesApplications() {
        // No loginAs here, so the page is opened logged out.
        GiveDetailActivity2 page = open(EARPHONES, null);
        click(page, R.id.rl_want);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(page, R.id.give_share);
        // Choosing the first share target while logged out earns nothing and shows no toast.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        LeZengActivity home = leZeng();
        ShadowToast.reset();
        menu(home, R.id.my_apply);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refused menu entry starts no screen, and the store still holds no enrolment.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(Collections.emptyList(), content().enrolmentsOf(EARPHONES));
    }

    @Test
    public void onlyACompletedShareEarnsGoldBeans() {
        User lisi = loginAs("lisi01");
        GiveDetailActivity2 page = open(EARPHONES, null);
        click(page, R.id.give_share);
        // The negative button cancels the share dialog: no toast and the beans stay at 50.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(50, lisi.jd);
        click(page, R.id.give_share);
        // Choosing the first share target completes the share and adds 2 beans, 50 to 52.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("转发成功，获得金豆", ShadowToast.getTextOfLatestToast());
        assertEquals(52, lisi.jd);
    }

    @Test
    public void moreCommentsAddToTheList() {
        loginAs("lisi01");
        // 21 comments with rising times, seeded straight into the store.
        for (int i = 0; i < 21; i++) {
            earphonesComment("第" + i + "条", i);
        }
        GiveDetailActivity2 page = open(EARPHONES, null);
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The first load gives the adapter 21 items.
        assertEquals(21, comments.getAdapter().getItemCount());
        layout(page.getWindow().getDecorView());
        // The list is scrolled to its end and laid out again before the drag.
        comments.scrollToPosition(20);
        layout(page.getWindow().getDecorView());
        // Dragging the refresh layout up by 700 px loads more and brings the adapter to 22 items.
        drag(page.findViewById(R.id.smart_refresh), -700);
        assertEquals(22, comments.getAdapter().getItemCount());
    }

    @Test
    public void theOlderGiveAwayPageListsItsCommentsTakesALikeAndRefusesABlankComment() {
        loginAs("lisi01");
        // One seeded comment; the older page's adapter then holds 2 items.
        earphonesComment("还在吗", 0);
        GiveDetailActivity page = open(GiveDetailActivity.class, EARPHONES, null);
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertEquals(2, comments.getAdapter().getItemCount());
        click(page, R.id.praise);
        assertEquals("1", text(page, R.id.praise));
        ((EditText) page.findViewById(R.id.et_comment_input)).setText(" ");
        click(page, R.id.bt_submit);
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, comments.getAdapter().getItemCount());
    }
}
