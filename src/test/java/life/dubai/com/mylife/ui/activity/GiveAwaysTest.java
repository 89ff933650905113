package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.fragment.enroll.AdoptFragment;
import life.dubai.com.mylife.ui.fragment.enroll.NoSelectEnrollFragment;
import life.dubai.com.mylife.ui.fragment.enroll.UnDeterminedFragment;
import life.dubai.com.mylife.utils.JsonUtil;
import server.Content;
import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J38-J41: a give-away's page and enrolment, picking a winner, my applications, share lists. */
public class GiveAwaysTest extends AppTest {

    /** The seeded give-away of zhangsan's (user A) still open. */
    private static final int EARPHONES = 900;
    /** zhangsan's give-away whose winner, wangwu, is already chosen. */
    private static final int BOOKS = 901;

    private Content content() {
        return server.backend.store.content;
    }

    /** The last window the screen opened (a popup). */
    private static View popup(android.app.Activity a) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> rows(Fragment f) {
        return rows((RecyclerView) f.getView().findViewById(R.id.recycler_view));
    }

    /** B enrols from the gift panel without a gift. */
    private static void enrol(GiveDetailActivity2 page) {
        click(page, R.id.rl_want);
        popup(page).findViewById(R.id.skip).performClick();
        settle();
    }

    /** The page of a give-away as a list row hands it over. */
    private GiveDetailActivity2 open(int id, String from) {
        SelfBean.ResultBean.ListBean bean = JsonUtil.parseJsonToBean(Json.GSON.toJson(
                content().articleJson(content().article(id), null)), SelfBean.ResultBean.ListBean.class);
        Bundle b = new Bundle();
        b.putString("url", bean.getWebUrl());
        b.putSerializable("listBean", bean);
        b.putString("from", from);
        return start(GiveDetailActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), GiveDetailActivity2.class).putExtras(b));
    }

    @Test
    public void aVisitorEnrolsAndSeesTheEnrolledUsers() {
        loginAs("lisi");
        GiveDetailActivity2 page = open(EARPHONES, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_want).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.give_details_signup).getVisibility());
        enrol(page);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已有1人报名", text(page, R.id.enroll_sum));
        assertEquals(2, content().enrolmentsOf(EARPHONES).get(0).usersId);

        click(page, R.id.ll_enrolled_rootview);
        EnrollUserActivity enrolled = next(page, EnrollUserActivity.class);
        NoSelectEnrollFragment notChosen = fragment(enrolled, NoSelectEnrollFragment.class);
        assertEquals(1, rows(notChosen).size());
        assertTrue(rows(notChosen).get(0).contains("李四"));
    }

    @Test
    public void thePosterPicksAnEnrolledUser() {
        loginAs("lisi");
        enrol(open(EARPHONES, null));

        loginAs("zhangsan");
        EnrollManageActivity manage = start(EnrollManageActivity.class);
        RecyclerView mine = (RecyclerView) manage.findViewById(R.id.recycler_view);
        assertEquals(2, rows(mine).size());
        assertTrue(rows(mine).get(0).contains("闲置蓝牙耳机"));
        mine.getChildAt(0).performClick();
        EnrollDetailActivity detail = next(manage, EnrollDetailActivity.class);
        assertEquals("闲置蓝牙耳机，送给需要的人", text(detail, R.id.product_name));

        UnDeterminedFragment pending = fragment(detail, UnDeterminedFragment.class);
        RecyclerView list = (RecyclerView) pending.getView().findViewById(R.id.recycler_view);
        assertTrue(rows(list).get(0).contains("李四"));
        list.getChildAt(0).findViewById(R.id.enroll_checkbox).performClick();
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());
        assertTrue(content().chosen(EARPHONES).usersId == 2);
        assertEquals(Collections.emptyList(), rows(list));
        assertTrue(rows(fragment(detail, AdoptFragment.class)).get(0).contains("李四"));
    }

    /** The poster ticks the first pending applicant on the give-away's management screen and confirms. */
    private static void pickFirst(EnrollDetailActivity detail) {
        RecyclerView list = (RecyclerView) fragment(detail, UnDeterminedFragment.class).getView()
                .findViewById(R.id.recycler_view);
        layout(list.getRootView());
        list.getChildAt(0).findViewById(R.id.enroll_checkbox).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private LeZengActivity leZeng() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeZengActivity.class).putExtra("listId", 433);
        return start(LeZengActivity.class, intent);
    }

    /** The 乐赠 home's menu, then one of its entries. */
    private static void menu(LeZengActivity home, int entry) {
        click(home, R.id.give_menu);
        popup(home).findViewById(entry).performClick();
        settle();
    }

    @Test
    public void anApplicantSeesBeingChosen() {
        loginAs("lisi");
        enrol(open(EARPHONES, null));
        LeZengActivity home = leZeng();
        menu(home, R.id.my_apply);
        MyApplyActivity mine = next(home, MyApplyActivity.class);
        RecyclerView applying = (RecyclerView) mine.findViewById(R.id.recycler_view);
        assertEquals(1, rows(applying).size());
        assertTrue(rows(applying).get(0).contains("闲置蓝牙耳机，送给需要的人"));
        applying.getChildAt(0).performClick();
        GiveDetailActivity2 page = next(mine, GiveDetailActivity2.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_selected_enroll).getVisibility());

        loginAs("zhangsan");
        GiveDetailActivity2 own = open(EARPHONES, "self");
        click(own, R.id.give_details_signup);
        pickFirst(next(own, EnrollDetailActivity.class));

        loginAs("lisi");
        mine = start(MyApplyActivity.class);
        applying = (RecyclerView) mine.findViewById(R.id.recycler_view);
        layout(applying.getRootView());
        applying.getChildAt(0).performClick();
        page = next(mine, GiveDetailActivity2.class);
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
        List<String> all = rows((RecyclerView) mine.findViewById(R.id.recycler_view));
        assertEquals(2, all.size());
        assertTrue(all.get(0).contains("闲置蓝牙耳机"));
        assertTrue(all.get(1).contains("初中数学辅导书"));

        loginAs("lisi");
        Intent given = new Intent(RuntimeEnvironment.getApplication(), ShareListActivity.class)
                .putExtra("userId", 1).putExtra("petName", "张三").putExtra("type", 3);
        ShareListActivity his = start(ShareListActivity.class, given);
        assertEquals("张三的分享成功", text(his, R.id.toolbar_title));
        List<String> rows = rows((RecyclerView) his.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("初中数学辅导书"));
        given.putExtra("type", 2);
        rows = rows((RecyclerView) start(ShareListActivity.class, given).findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("闲置蓝牙耳机"));
    }

    @Test
    public void aWithdrawnEnrolmentLeavesTheList() {
        loginAs("lisi");
        GiveDetailActivity2 page = open(EARPHONES, null);
        enrol(page);
        click(page, R.id.rl_want);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals("取消报名", ShadowToast.getTextOfLatestToast());
        assertEquals("已有0人报名", text(page, R.id.enroll_sum));
        assertEquals(Collections.emptyList(), content().enrolmentsOf(EARPHONES));
        assertEquals(Collections.emptyList(), rows((RecyclerView) start(MyApplyActivity.class).findViewById(R.id.recycler_view)));
    }

    @Test
    public void aSecondWinnerIsRefused() {
        loginAs("lisi");
        enrol(open(BOOKS, null));
        loginAs("zhangsan");
        GiveDetailActivity2 own = open(BOOKS, "self");
        click(own, R.id.give_details_signup);
        EnrollDetailActivity detail = next(own, EnrollDetailActivity.class);
        assertTrue(rows(fragment(detail, AdoptFragment.class)).get(0).contains("王五"));
        pickFirst(detail);
        assertEquals("已选过获赠人", ShadowToast.getTextOfLatestToast());
        assertEquals(3, content().chosen(BOOKS).usersId);
        assertTrue(rows(fragment(detail, UnDeterminedFragment.class)).get(0).contains("李四"));
    }

    @Test
    public void loggedOutNeitherEnrolsNorSeesApplications() {
        GiveDetailActivity2 page = open(EARPHONES, null);
        click(page, R.id.rl_want);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        LeZengActivity home = leZeng();
        ShadowToast.reset();
        menu(home, R.id.my_apply);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(Collections.emptyList(), content().enrolmentsOf(EARPHONES));
    }
}
