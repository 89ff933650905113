/*
 * Covers screens that no category area owns: each test starts one directly with the extras it
 * reads, seeding the in-process server's store through the RestTest helpers where the screen needs
 * data. Rows are compared as strings made by rows, which joins each data row's texts with " | ".
 * Navigation is checked either by peeking at the started intent with opened or by letting next
 * bring up the screen and reading its WebView's last loaded URL. One test adds two paged fragments
 * to MainActivity and drives their pull-to-refresh lists through a failed load and a retry.
 * Another waits on a carousel in real time, bounded by a deadline.
 */
package life.dubai.com.mylife.rest;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.DetailsActivity;
import life.dubai.com.mylife.ui.activity.DietTopListActivity;
import life.dubai.com.mylife.ui.activity.GarmentTopListActivity;
import life.dubai.com.mylife.ui.activity.GetCoffersActivity;
import life.dubai.com.mylife.ui.activity.HomeWork;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.NewRecreationActivity;
import life.dubai.com.mylife.ui.activity.RecreationActivity;
import life.dubai.com.mylife.ui.activity.RecreationListActivity;
import life.dubai.com.mylife.ui.activity.RewardActivity;
import life.dubai.com.mylife.ui.activity.SignActivity;
import life.dubai.com.mylife.ui.fragment.physiology.InfomationFragment;
import life.dubai.com.mylife.ui.fragment.show.ArticleFragment;
import server.Content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rest's screens whose paths no area owns, started directly with the extras they read. */
public class RestScreensTest extends RestTest {

    @Test
    public void theDietListShowsTheShopsOfItsGenre() {
        // Nothing is seeded here, so genre 6 and its shops come from the data the server already
        // holds.
        DietTopListActivity diet = start(DietTopListActivity.class, intent(DietTopListActivity.class).putExtra("dietTopId", 6));
        assertEquals("火锅", text(diet, R.id.title));
        // Each expected string is one row's texts in view order, joined by " | ".
        assertEquals(List.of("￥88元/每人 | 老街火锅 | 牛油锅底", "￥76元/每人 | 清汤涮肉 | 铜锅 羊肉"), rows(list(diet)));
    }

    /** The screen is the 720 x 1280 that drag lays out, so the list keeps its place between the two layouts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theNewsAndMyArticlesListsLoadAPageThatFailedOnTheNextPull() throws IOException {
        // Twelve news articles are more than the ten a first page shows, so a second page exists
        // with two rows.
        category(3, 0, "资讯");
        for (int i = 0; i < 12; i++) {
            article(3, "资讯" + i, i);
        }
        loginAs("zhangsan");
        MainActivity main = start(MainActivity.class);
        // The second list shows the logged-in user's own articles; the expected count is taken
        // from the store for user 1, leaving out give-away and grouped articles.
        int mine = (int) server.backend.store.content.articles.stream().filter(a -> a.usersId == 1 && !a.give && a.groupId == 0).count();
        // News expects all 12; for the user's own articles the count is capped at 20, two pages of
        // ten, so 25 stored articles would give 20.
        int[] expected = {12, Math.min(20, mine)};
        Fragment[] lists = {new InfomationFragment(), new ArticleFragment()};
        for (int i = 0; i < lists.length; i++) {
            // commitNow adds the fragment synchronously, so after settle its view and list exist.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lists[i]).commitNow();
            settle();
            PullToRefreshListView pull = lists[i].getView().findViewById(R.id.pull_refresh_list);
            // The first load holds one page of ten rows.
            assertEquals(10, rows(pull.getRefreshableView()).size());
            // The pull made offline fails, and the list must leave its refreshing state, or no
            // later pull could start.
            offline(() -> pullUp(pull));
            assertFalse(pull.isRefreshing());
            // The online pull must fetch the page that failed; if the failure had advanced the
            // page, the second page's rows would be missing from the count.
            pullUp(pull);
            assertEquals(expected[i], rows(pull.getRefreshableView()).size());
        }
    }

    /** Drags the list up from its last row, as the user loads more. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selects the last data row: with no header, ten rows and one footer, the count is 11 and
        // the selection is 9.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        settle();
        // The drag distance is measured against the screen that the test's Config sets.
        drag(pull, -600);
    }

    @Test
    public void theGarmentListOpensAnArticlesPage() {
        // An article filed under the parent, 19, checks that the list shows only its own
        // category's articles.
        category(9501, 19, "服装");
        Content.Article older = article(9501, "春装", 2);
        article(9501, "夏装", 1);
        article(19, "睡眠", 1);
        GarmentTopListActivity garments = start(GarmentTopListActivity.class,
                intent(GarmentTopListActivity.class).putExtra("topPageId", 9501).putExtra("typeName", "服装"));
        assertEquals("服装", text(garments, R.id.title));
        // Only the two articles under 9501 are listed.
        assertEquals(2, rows(list(garments)).size());

        // The assert below expects the article seeded with 2 to be the second row, so the list's
        // order decides which page opens.
        tapRow(list(garments), 1);
        DetailsActivity details = next(garments, DetailsActivity.class);
        assertEquals(Content.webUrl(older), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theRecreationListOpensAnArticleWithItsId() {
        category(10, 0, "娱乐");
        Content.Article a = article(10, "周末去哪儿", 1);
        RecreationActivity recreation = start(RecreationActivity.class, intent(RecreationActivity.class).putExtra("from", "recreation"));
        assertEquals("娱乐", text(recreation, R.id.title));
        // The single row has three texts, title first; the other two come from the server's
        // article JSON.
        assertEquals(List.of("周末去哪儿 | 周末去哪儿的摘要 | 张三"), rows(list(recreation)));

        tapRow(list(recreation), 0);
        // opened only peeks, leaving the intent queued for the next call to bring up the screen.
        Intent page = opened(recreation, DetailsActivity.class);
        assertEquals(a.id, page.getIntExtra("productId", 0));
        assertEquals("周末去哪儿", ((SelfBean.ResultBean.ListBean) page.getSerializableExtra("listBean")).getTitle());
        DetailsActivity details = next(recreation, DetailsActivity.class);
        assertEquals(Content.webUrl(a), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRecreationTileOpensItsList() {
        NewRecreationActivity hub = start(NewRecreationActivity.class);
        click(hub, R.id.iv_recreation_flea_market);
        // The flea-market tile sends category 138, the one the recreation sub-list test seeds.
        assertEquals(138, opened(hub, RecreationListActivity.class).getIntExtra("number", 0));
    }

    @Test
    public void theArticlePageTakesALikeShowsTheBalanceInItsGiftPanelAndOpensTheTip() {
        loginAs("zhangsan");
        Content.Article a = article(19, "早睡早起", 1);
        // The intent is built the way a list builds it, with bean round-tripping the stored
        // article through the server's JSON.
        Intent intent = intent(DetailsActivity.class).putExtra("maslowUrl", Content.webUrl(a)).putExtra("productId", a.id)
                .putExtra("from", "maslow").putExtra("listBean", bean(a));
        DetailsActivity details = start(DetailsActivity.class, intent);
        assertEquals(Content.webUrl(a), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        TextView praise = (TextView) details.findViewById(R.id.praise);
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        settle();
        assertEquals("1", praise.getText().toString());
        // The like is recorded on the stored article against user id 1, the logged-in account.
        assertTrue(a.praisers.contains(1));
        ((EditText) details.findViewById(R.id.et_comment_input)).setText("   ");
        click(details, R.id.bt_submit);
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.backend.store.content.commentsOf(a.id).isEmpty());

        click(details, R.id.details_gift);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The panel shows the logged-in user's balances as text.
        assertEquals("82", ((TextView) panel.getContentView().findViewById(R.id.zs_num)).getText().toString());
        assertEquals("55", ((TextView) panel.getContentView().findViewById(R.id.jd_num)).getText().toString());

        click(details, R.id.details_reward);
        assertEquals(a.id, opened(details, RewardActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void theGoldBeanTasksShowTodaysCountsAndLeadToSignIn() {
        loginAs("zhangsan");
        GetCoffersActivity coffers = start(GetCoffersActivity.class);
        assertEquals("获取金豆", text(coffers, R.id.title));
        // The daily count starts at 0 of a limit of 3.
        assertEquals("可获得1金豆，每天获得金豆上限0/3", text(coffers, R.id.look));
        click(coffers, R.id.get_coffers_sign);
        next(coffers, SignActivity.class);
    }

    @Test
    public void theCarouselTurnsByItselfAndItsDotFollows() {
        // Built through a controller so the test can take it down through pause, stop and destroy
        // at the end.
        ActivityController<HomeWork> controller = Robolectric.buildActivity(HomeWork.class).setup();
        LinearLayout dots = (LinearLayout) controller.get().findViewById(R.id.points);
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        // Settles until the first dot turns off or six seconds of wall time pass, so a carousel
        // that never turns fails the asserts below instead of hanging.
        long end = System.currentTimeMillis() + 6000;
        while (dots.getChildAt(0).isEnabled() && System.currentTimeMillis() < end) {
            settle();
        }
        assertFalse(dots.getChildAt(0).isEnabled());
        // After one turn the second dot is the enabled one.
        assertTrue(dots.getChildAt(1).isEnabled());
        controller.pause().stop().destroy();
    }
}
