package life.dubai.com.mylife.rest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.DetailsActivity;
import life.dubai.com.mylife.ui.activity.DietTopListActivity;
import life.dubai.com.mylife.ui.activity.GarmentTopListActivity;
import life.dubai.com.mylife.ui.activity.GetCoffersActivity;
import life.dubai.com.mylife.ui.activity.HomeWork;
import life.dubai.com.mylife.ui.activity.NewRecreationActivity;
import life.dubai.com.mylife.ui.activity.RecreationActivity;
import life.dubai.com.mylife.ui.activity.RecreationListActivity;
import life.dubai.com.mylife.ui.activity.RewardActivity;
import life.dubai.com.mylife.ui.activity.ShareOneActivity;
import life.dubai.com.mylife.ui.activity.SignActivity;
import server.Content;
import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first commit's screens that nothing opens, started directly with the extras they read. */
public class RestScreensTest extends AppTest {

    /** A category of the stored content. */
    private void category(int id, int parentId, String name) {
        Content.Category c = new Content.Category();
        c.id = id;
        c.parentId = parentId;
        c.typeName = name;
        server.backend.store.content.categories.add(c);
    }

    /** An article of user 1 filed under the category, posted {@code daysAgo} days ago. */
    private Content.Article article(int typeId, String title, int daysAgo) {
        Content content = server.backend.store.content;
        Content.Article a = new Content.Article();
        a.id = content.nextId();
        a.usersId = 1;
        a.typeId = typeId;
        a.title = title;
        a.abstracte = title + "的摘要";
        a.titleImg = "";
        a.content = "<p>" + title + "</p>";
        a.createDate = server.backend.store.now() - daysAgo * 86400000L;
        content.articles.add(a);
        return a;
    }

    /** The texts of each data row of a list (headers and footers left out), a row's texts joined by " | ". */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(adapter.getView(i, null, list), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** Taps data row {@code row} of a list, as the user does. */
    static void tapRow(ListView list, int row) {
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        settle();
    }

    static ListView list(android.app.Activity a) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void theDietListShowsTheShopsOfItsGenre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DietTopListActivity.class);
        intent.putExtra("dietTopId", 6);
        DietTopListActivity diet = start(DietTopListActivity.class, intent);
        assertEquals("火锅", text(diet, R.id.title));
        assertEquals(List.of("￥88元/每人 | 老街火锅 | 牛油锅底", "￥76元/每人 | 清汤涮肉 | 铜锅 羊肉"), rows(list(diet)));
    }

    @Test
    public void theGarmentListOpensAnArticlesPage() {
        category(501, 19, "服装");
        Content.Article older = article(501, "春装", 2);
        article(501, "夏装", 1);
        article(19, "睡眠", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarmentTopListActivity.class);
        intent.putExtra("topPageId", 501);
        intent.putExtra("typeName", "服装");
        GarmentTopListActivity garments = start(GarmentTopListActivity.class, intent);
        assertEquals("服装", text(garments, R.id.title));
        assertEquals(2, rows(list(garments)).size());

        tapRow(list(garments), 1);
        DetailsActivity details = next(garments, DetailsActivity.class);
        WebView page = (WebView) details.findViewById(R.id.webView);
        assertEquals(Content.webUrl(older), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theRecreationListOpensAnArticleWithItsId() {
        category(10, 0, "娱乐");
        Content.Article a = article(10, "周末去哪儿", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecreationActivity.class);
        intent.putExtra("from", "recreation");
        RecreationActivity recreation = start(RecreationActivity.class, intent);
        assertEquals("娱乐", text(recreation, R.id.title));
        assertEquals(List.of("周末去哪儿 | 周末去哪儿的摘要 | 张三"), rows(list(recreation)));

        tapRow(list(recreation), 0);
        Intent opened = shadowOf(recreation).peekNextStartedActivity();
        assertEquals(a.id, opened.getIntExtra("productId", 0));
        assertEquals("周末去哪儿", ((SelfBean.ResultBean.ListBean) opened.getSerializableExtra("listBean")).getTitle());
        DetailsActivity details = next(recreation, DetailsActivity.class);
        assertEquals(Content.webUrl(a), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRecreationTileOpensItsList() {
        NewRecreationActivity hub = start(NewRecreationActivity.class);
        click(hub, R.id.iv_recreation_flea_market);
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(RecreationListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(138, opened.getIntExtra("number", 0));
    }

    @Test
    public void theArticlePageShowsTheBalanceInItsGiftPanelAndOpensTheTip() {
        loginAs("zhangsan");
        category(10, 0, "娱乐");
        Content.Article a = article(10, "周末去哪儿", 1);
        SelfBean.ResultBean.ListBean bean = Json.GSON.fromJson(Json.GSON.toJson(server.backend.store.content.articleJson(a, null)),
                SelfBean.ResultBean.ListBean.class);
        Bundle extras = new Bundle();
        extras.putString("maslowUrl", Content.webUrl(a));
        extras.putInt("productId", a.id);
        extras.putString("from", "maslow");
        extras.putSerializable("listBean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtras(extras);
        DetailsActivity details = start(DetailsActivity.class, intent);
        assertEquals(Content.webUrl(a), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());

        click(details, R.id.details_gift);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("82", ((TextView) panel.getContentView().findViewById(R.id.zs_num)).getText().toString());
        assertEquals("55", ((TextView) panel.getContentView().findViewById(R.id.jd_num)).getText().toString());

        click(details, R.id.details_reward);
        Intent reward = shadowOf(details).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(a.id, reward.getIntExtra("productId", 0));
    }

    @Test
    public void theGoldBeanTasksShowTodaysCountsAndLeadToSignIn() {
        loginAs("zhangsan");
        GetCoffersActivity coffers = start(GetCoffersActivity.class);
        assertEquals("获取金豆", text(coffers, R.id.title));
        assertTrue(text(coffers, R.id.look), text(coffers, R.id.look).startsWith("可获得1金豆，每天获得金豆上限"));
        click(coffers, R.id.get_coffers_sign);
        next(coffers, SignActivity.class);
    }

    @Test
    public void theSharePromptCloses() {
        ShareOneActivity share = start(ShareOneActivity.class);
        click(share, R.id.close_share_one);
        assertTrue(share.isFinishing());
    }

    @Test
    public void theCarouselTurnsByItselfAndItsDotFollows() {
        ActivityController<HomeWork> controller = Robolectric.buildActivity(HomeWork.class).setup();
        HomeWork carousel = controller.get();
        android.widget.LinearLayout dots = (android.widget.LinearLayout) carousel.findViewById(R.id.points);
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        long end = System.currentTimeMillis() + 6000;
        while (dots.getChildAt(0).isEnabled() && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(dots.getChildAt(1).isEnabled());
        assertTrue(!dots.getChildAt(0).isEnabled());
        controller.pause().stop().destroy();
    }
}
