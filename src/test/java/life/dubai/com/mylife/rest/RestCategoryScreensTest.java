/*
 * Tests the reading area's category pages under Robolectric, each seeding categories and articles
 * into the in-process server's content store and then starting a page directly with the extras it
 * reads. A test checks the page title, finds a seeded article's row by its title and taps it, then
 * checks the productId or URL extra of the intent that follows. Grid tiles are located by looking
 * up a seeded category's id in the static id list that the page or its model fills while loading,
 * so the click follows the server's order rather than a fixed position. Some paths carry on by
 * starting the sub-screen with the intent captured from the page.
 */
package life.dubai.com.mylife.rest;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.mvp.model.SelfActModel;
import life.dubai.com.mylife.ui.activity.CheerfulGiveActivity;
import life.dubai.com.mylife.ui.activity.DetailsActivity;
import life.dubai.com.mylife.ui.activity.EmotionalActivity;
import life.dubai.com.mylife.ui.activity.EmotionalListActivity;
import life.dubai.com.mylife.ui.activity.GiveDetailActivity2;
import life.dubai.com.mylife.ui.activity.RecreationListActivity;
import life.dubai.com.mylife.ui.activity.SelfActualizationActivity;
import life.dubai.com.mylife.ui.activity.SelfListActivity;
import life.dubai.com.mylife.ui.activity.ShareListActivity;
import life.dubai.com.mylife.ui.activity.StudyActivity;
import life.dubai.com.mylife.ui.activity.SuperegoActivity;
import life.dubai.com.mylife.ui.activity.SuperegoTopListActivity;
import life.dubai.com.mylife.ui.activity.WorkListActivity;
import life.dubai.com.mylife.ui.activity.rule.ActivityOneDetails;
import life.dubai.com.mylife.ui.activity.rule.RuleThree;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rest's category pages and lists, which read the category tree and its articles (the reading area's paths),
 * started directly with the extras they read.
 */
public class RestCategoryScreensTest extends RestTest {

    /** Checks that a sub-list was opened for a second-level category of {@code oneType}, named as the server names it. */
    private void subCategoryOf(int oneType, Intent sub) {
        // The category is looked up by the listId extra that the tile put on the intent, so the
        // checks below compare the server's own record with what the page sent.
        Content.Category c = server.backend.store.content.category(sub.getIntExtra("listId", 0));
        // The parent check proves that the tile opened a child of this page's first-level type,
        // not merely some category.
        assertEquals(oneType, c.parentId);
        assertEquals(c.typeName, sub.getStringExtra("typeName"));
    }

    /** A banner-and-tiles page: its title, an article filed under its category, and a tile opening that sub-list. */
    private void categoryPage(Class<? extends Activity> type, int oneType, String title) {
        // Child ids are derived from the first-level type so pages never share ids: for type 24
        // the children are 2401 and 2402, and the article is filed under 2402.
        category(oneType * 100 + 1, oneType, "子类一");
        category(oneType * 100 + 2, oneType, "子类二");
        Content.Article a = article(oneType * 100 + 2, "新文章" + oneType, 0);
        Activity page = start(type);
        assertEquals(title, text(page, R.id.title));
        ListView list = list(page);
        // The row is found by title, so the check does not depend on where the seeded article
        // sorts among other rows.
        tapRow(list, rowOf(list, "新文章" + oneType));
        assertEquals(a.id, nextOpened(page, DetailsActivity.class).getIntExtra("productId", 0));

        ((GridView) page.findViewById(R.id.work_gridView)).performItemClick(null, 1, 0);
        subCategoryOf(oneType, nextOpened(page, WorkListActivity.class));
    }

    @Test
    public void theStudyPageListsItsArticlesAndOpensASubCategory() {
        // Type 24 yields categories 2401 and 2402 and an article whose title ends in 24.
        categoryPage(StudyActivity.class, 24, "学习");
    }

    /** The index of a category among the second-level types a page holds. */
    private static int indexOf(List<ErJiQueryBean.ResultBean> types, int id) {
        // The scan is linear and returns the first match, so duplicate ids would resolve to the
        // earlier tile.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getId() == id) {
                return i;
            }
        }
        // Failing with the id, instead of returning a sentinel, keeps a missing category from
        // clicking an unrelated tile.
        throw new AssertionError("no type " + id);
    }

    @Test
    public void theSuperegoPageOpensASubCategoryAndItsArticle() {
        category(1501, 15, "科学");
        category(1502, 15, "冥想");
        Content.Article a = article(1502, "静坐十分钟", 0);
        SuperegoActivity page = start(SuperegoActivity.class);
        assertEquals("超越自我", text(page, R.id.title));
        // rowOf throws when no row shows the title, so this line alone asserts that the article
        // appears on the page's list.
        rowOf(list(page), "静坐十分钟");

        ((GridView) page.findViewById(R.id.gv_supergo_header)).performItemClick(null, indexOf(SuperegoActivity.idlist, 1502), 0);
        SuperegoTopListActivity sub = next(page, SuperegoTopListActivity.class);
        assertEquals("冥想", text(sub, R.id.title));
        tapRow(list(sub), rowOf(list(sub), "静坐十分钟"));
        Intent details = nextOpened(sub, DetailsActivity.class);
        // The detail screen gets the article's web URL under a key particular to this path,
        // superegoTopUrl.
        assertEquals(Content.webUrl(a), details.getStringExtra("superegoTopUrl"));
        assertEquals(a.id, details.getIntExtra("productId", 0));
    }

    @Test
    public void theSelfActualizationPageOpensASubCategoryAndTheCombinedPicks() {
        category(1601, 16, "自尊");
        category(1602, 16, "自信");
        Content.Article a = article(1602, "相信自己", 0);
        // The same activity serves more than one section, chosen by the from extra; the title
        // assert confirms which one loaded.
        SelfActualizationActivity page = start(SelfActualizationActivity.class,
                intent(SelfActualizationActivity.class).putExtra("from", "respect"));
        assertEquals("尊重", text(page, R.id.title));

        ((GridView) page.findViewById(R.id.gv_self)).performItemClick(null, indexOf(SelfActModel.idlist, 1602), 0);
        // opened only peeks at the intent, so the test starts the sub-list itself with exactly the
        // extras that the tile set.
        SelfListActivity sub = start(SelfListActivity.class, opened(page, SelfListActivity.class));
        assertEquals("自信", text(sub, R.id.title));
        tapRow(list(sub), rowOf(list(sub), "相信自己"));
        assertEquals(a.id, nextOpened(sub, DetailsActivity.class).getIntExtra("productId", 0));

        // The tile's intent was peeked, not taken, so it is still queued; clearing the
        // application's queue keeps the next opened call from returning that earlier intent
        // instead of the one the combined-picks button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(page, R.id.iv_selfrealization_zonghe);
        SelfListActivity picks = start(SelfListActivity.class, opened(page, SelfListActivity.class));
        assertEquals("综合推荐", text(picks, R.id.title));
        // The combined picks must also show the article filed under 1602.
        rowOf(list(picks), "相信自己");
    }

    @Test
    public void theEmotionalPageOpensASubCategoryList() {
        category(1801, 18, "人身安全");
        category(1802, 18, "家庭安全");
        Content.Article a = article(1802, "防火常识", 0);
        // The from extra selects the section this activity shows.
        EmotionalActivity page = start(EmotionalActivity.class, intent(EmotionalActivity.class).putExtra("from", "safe"));
        assertEquals("安全", text(page, R.id.title));
        rowOf(list(page), "防火常识");

        ((GridView) page.findViewById(R.id.gv_emotional_header)).performItemClick(null, indexOf(EmotionalActivity.idList, 1802), 0);
        EmotionalListActivity sub = next(page, EmotionalListActivity.class);
        assertEquals("家庭安全", text(sub, R.id.title));
        tapRow(list(sub), rowOf(list(sub), "防火常识"));
        assertEquals(a.id, nextOpened(sub, DetailsActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void theRecreationSubListOpensAnArticle() {
        // 138 is the number that the recreation hub's flea-market tile sends, as
        // aRecreationTileOpensItsList checks.
        category(138, 21, "跳蚤市场");
        Content.Article a = article(138, "二手自行车", 0);
        // The list takes its category from the number extra, so its title is the stored category
        // name.
        RecreationListActivity sub = start(RecreationListActivity.class, intent(RecreationListActivity.class).putExtra("number", 138));
        assertEquals("跳蚤市场", text(sub, R.id.title));
        tapRow(list(sub), rowOf(list(sub), "二手自行车"));
        Intent details = nextOpened(sub, DetailsActivity.class);
        // On this path the URL travels under the recreationUrl key.
        assertEquals(Content.webUrl(a), details.getStringExtra("recreationUrl"));
    }

    @Test
    public void theGiveAwayHomeOpensAGiveAwayTheRulesAndMyShares() {
        // Logging in gives the user id that the share-list intent must carry at the end.
        User me = loginAs("zhangsan");
        category(2001, 20, "乐赠");
        Content.Article a = article(2001, "闲置台灯", 0);
        CheerfulGiveActivity home = start(CheerfulGiveActivity.class, intent(CheerfulGiveActivity.class).putExtra("listId", 2001));
        ListView gives = (ListView) home.findViewById(R.id.give_listview);
        tapRow(gives, rowOf(gives, "闲置台灯"));
        Intent give = nextOpened(home, GiveDetailActivity2.class);
        assertEquals(Content.webUrl(a), give.getStringExtra("url"));
        // The whole list bean travels as a Serializable extra; its id must be the stored
        // article's.
        assertEquals(a.id, ((SelfBean.ResultBean.ListBean) give.getSerializableExtra("listBean")).getId());

        // A layout pass gives the banner pager laid-out children before the first banner is
        // clicked.
        layout(home.getWindow().getDecorView());
        // The pager's first child is a group whose first child is the first banner view.
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.roll_view_pager)).getChildAt(0);
        banner.getChildAt(0).performClick();
        ActivityOneDetails rules = next(home, ActivityOneDetails.class);
        click(rules, R.id.iv_three);
        next(rules, RuleThree.class);

        click(home, R.id.give_menu);
        // The menu opens a popup, so the my_share item is found in the latest popup window's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_share).performClick();
        Intent shares = nextOpened(home, ShareListActivity.class);
        assertEquals(me.id, shares.getIntExtra("userId", 0));
        assertEquals(1, shares.getIntExtra("type", 0));
    }

}
