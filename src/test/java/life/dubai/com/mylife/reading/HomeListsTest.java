/*
 * Exercises the home screen's entries (the Maslow levels, the life categories, the recommended
 * list and search) against the test server's store. Expected values come from the store through
 * the base class. newest filters a category's articles and orders them by creation time, head
 * builds the title, author and likes prefix of a row, and rows reads a screen's list as strings.
 * Each test clicks on the main screen, takes the next started activity and compares its tabs,
 * titles and rows with those store queries, so seed changes move the expectations with them.
 */
package life.dubai.com.mylife.reading;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.AllListActivity;
import life.dubai.com.mylife.ui.activity.DetailActivity2;
import life.dubai.com.mylife.ui.activity.LeZengActivity;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.PhysiologyActivity;
import life.dubai.com.mylife.ui.activity.SearchActivity;
import life.dubai.com.mylife.ui.activity.WorkActivity;
import life.dubai.com.mylife.ui.activity.WorkListActivity;
import life.dubai.com.mylife.ui.activity.maslow.EmotionActivity;
import life.dubai.com.mylife.ui.activity.maslow.MaslowListActivity;
import life.dubai.com.mylife.ui.activity.maslow.RespectActivity;
import life.dubai.com.mylife.ui.activity.maslow.SafeActivity;
import life.dubai.com.mylife.ui.activity.maslow.SuperSelfActivity;
import life.dubai.com.mylife.ui.fragment.maslow.AllFragment;
import life.dubai.com.mylife.ui.fragment.maslow.PhysiologyFragment;
import life.dubai.com.mylife.ui.fragment.maslow.ZwsxActivity;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Maslow levels, the life categories, the recommended list and search, from the home tab. */
public class HomeListsTest extends ReadingTest {

    @Test
    public void eachMaslowLevelShowsItsTabsBannersAndArticles() {
        // The three arrays run in parallel: the i-th home button opens the i-th level screen,
        // whose category id in the store is levels[i].
        MainActivity main = start(MainActivity.class);
        int[] buttons = {R.id.shengli, R.id.tv_home_emotional, R.id.tv_home_safe, R.id.tv_home_respect,
                R.id.tv_home_self_actualization, R.id.tv_home_superego};
        Class<?>[] screens = {PhysiologyActivity.class, EmotionActivity.class, SafeActivity.class,
                RespectActivity.class, ZwsxActivity.class, SuperSelfActivity.class};
        int[] levels = {19, 17, 18, 16, 1, 15};
        for (int i = 0; i < levels.length; i++) {
            click(main, buttons[i]);
            @SuppressWarnings("unchecked")
            AppCompatActivity level = next(main, (Class<AppCompatActivity>) screens[i]);
            AllFragment all = fragment(level, AllFragment.class);
            List<Content.Category> twos = content().children(levels[i]);
            TabLayout tabs = level.findViewById(R.id.tab_layout);
            // There is one tab more than the level has subcategories, and the second tab carries
            // the first subcategory's name, so the first tab covers the whole level.
            assertEquals(1 + twos.size(), tabs.getTabCount());
            assertEquals(twos.get(0).typeName, tabs.getTabAt(1).getText().toString());
            // The whole-level tab's list has no header row and starts with the level's newest
            // article.
            assertTrue(rows(all.getView()).get(0).startsWith(newest(levels[i]).get(0).title + " | "));
        }

        // The tab for the first subcategory of level 19 gets that subcategory's id and a banner
        // url as arguments. Its list opens with a row of sub-subcategory names, followed by the
        // newest article.
        click(main, R.id.shengli);
        PhysiologyActivity physiology = next(main, PhysiologyActivity.class);
        Content.Category diet = content().children(19).get(0);
        PhysiologyFragment tab = fragment(physiology, PhysiologyFragment.class);
        assertEquals(diet.id, tab.getArguments().getInt("twoTypeId"));
        assertEquals("http://203.0.113.10:8080/image/banner_1.png", tab.getArguments().getString("bannerUrl"));
        List<String> rows = rows(tab.getView());
        assertEquals("健康 | 菜谱 | 饮品", rows.get(0));
        assertTrue(rows.get(1).startsWith(newest(diet.id).get(0).title + " | "));

        // The second grid icon opens the list of the second sub-subcategory, titled with its name;
        // its list has no header and holds all of that category's articles, newest first.
        Content.Category recipes = content().children(diet.id).get(1);
        GridView icons = tab.getView().findViewById(R.id.maslow_grid);
        icons.performItemClick(icons.getChildAt(1), 1, 1);
        MaslowListActivity list = next(physiology, MaslowListActivity.class);
        assertEquals(recipes.typeName, text(list, R.id.toolbar_title));
        assertEquals(newest(recipes.id).size(), rows(list).size());
        assertTrue(rows(list).get(0).startsWith(newest(recipes.id).get(0).title + " | "));
    }

    @Test
    public void aRefreshThatFailsKeepsTheRowsThatTheNextPageAddsTo() throws IOException {
        // Adds twelve articles to level 19, each one millisecond older than the last, so the level
        // has more rows than the first page of ten.
        for (int i = 0; i < 12; i++) {
            Content.Article a = new Content.Article();
            a.id = content().nextId();
            a.usersId = 1;
            a.typeId = 19;
            a.title = "第" + i + "篇";
            a.abstracte = a.title;
            a.createDate = server.backend.store.now() - i;
            content().articles.add(a);
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.shengli);
        AllFragment all = fragment(next(main, PhysiologyActivity.class), AllFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        View pull = all.getView().findViewById(R.id.smart_refresh);
        assertEquals(10, list.getAdapter().getItemCount());

        // A pull-down refresh made while offline fails and leaves the ten rows in place rather
        // than clearing them.
        offline(() -> drag(pull, 600));
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling to the last row and dragging up loads the next page onto the kept rows: 20 in
        // all, or fewer if the level holds fewer articles.
        list.scrollToPosition(9);
        drag(pull, -600);
        assertEquals(Math.min(20, newest(19).size()), list.getAdapter().getItemCount());
    }

    @Test
    public void lifeCategoriesShowIconsAListAndSubLists() {
        User zhangsan = loginAs("zhangsan");
        MainActivity main = start(MainActivity.class);
        int[] buttons = {R.id.iv_home_recreation, R.id.iv_home_work, R.id.iv_home_xuni, R.id.iv_home_study};
        String[] titles = {"娱乐", "工作", "虚拟", "学习"};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            WorkActivity category = next(main, WorkActivity.class);
            assertEquals(titles[i], text(category, R.id.toolbar_title));
            assertTrue(rows(category).get(1).startsWith(head(newest(21 + i).get(0))));
        }

        // The life entry opens the same screen for category 20.
        click(main, R.id.ll_home_life);
        WorkActivity life = next(main, WorkActivity.class);
        assertEquals("生活", text(life, R.id.toolbar_title));
        Content.Article first = newest(20).get(0);
        assertTrue(rows(life).get(1).startsWith(head(first)));
        assertFalse(first.praisers.contains(zhangsan.id));
        // Liking the first life article from its row adds the user to its praisers; head then
        // counts the new like, and the row still matches it.
        row(life, 0, true).findViewById(R.id.icon_praise).performClick();
        settle();
        assertTrue(first.praisers.contains(zhangsan.id));
        assertTrue(rows(life).get(1).startsWith(head(first)));

        // The life grid shows eight icons. The first opens its own screen. The second belongs to
        // the second subcategory of category 20 and opens the list of that subcategory's first
        // child, titled with the child's name.
        GridView icons = life.findViewById(R.id.work_gridView);
        assertEquals(8, icons.getChildCount());
        icons.performItemClick(icons.getChildAt(0), 0, 0);
        next(life, LeZengActivity.class);
        Content.Category food = content().children(20).get(1);
        icons.performItemClick(icons.getChildAt(1), 1, 1);
        WorkListActivity foodList = next(life, WorkListActivity.class);
        Content.Category home = content().children(food.id).get(0);
        assertEquals(home.typeName, text(foodList, R.id.toolbar_title));
        assertTrue(rows(foodList).get(0).startsWith(newest(home.id).get(0).title + " | "));
    }

    @Test
    public void theRecommendedListPutsTheMostLikedFirst() {
        loginAs("lisi01");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_home_all);
        AllListActivity all = next(main, AllListActivity.class);
        Content.Article top = content().article(201);
        assertEquals(3, top.praisers.size());
        assertTrue(rows(all).get(0).startsWith(top.title + " | 张三 | 3 | "));
        row(all, 0, false).findViewById(R.id.icon_praise).performClick();
        settle();
        assertTrue(rows(all).get(0).startsWith(top.title + " | 张三 | 2 | "));
        row(all, 0, false).performClick();
        DetailActivity2 detail = next(all, DetailActivity2.class);
        assertEquals("http://203.0.113.10:8080/page/201",
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void searchFindsAWordOfATitleAndOpensTheHit() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.fragment_home_searchView);
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_input)).setText("助眠");
        click(search, R.id.search_submit);
        List<String> hits = rows(search);
        assertEquals(1, hits.size());
        assertTrue(hits.get(0), hits.get(0).startsWith("我的助眠笔记 | "));
        row(search, 0, false).performClick();
        DetailActivity2 detail = next(search, DetailActivity2.class);
        assertEquals("我的助眠笔记", ((SelfBean.ResultBean.ListBean)
                detail.getIntent().getSerializableExtra("listBean")).getTitle());
    }

    @Test
    public void aSearchWithoutWordsAsksForThemAndOneWithoutHitsClearsTheEarlierHits() {
        SearchActivity search = start(SearchActivity.class);
        click(search, R.id.search_submit);
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_input)).setText("助眠");
        click(search, R.id.search_submit);
        assertEquals(1, rows(search).size());
        ((EditText) search.findViewById(R.id.search_input)).setText("没有这个词");
        click(search, R.id.search_submit);
        assertEquals(0, rows(search).size());
    }
}
