package life.dubai.com.mylife.rest;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import server.Content;
import server.Json;

import static org.robolectric.Shadows.shadowOf;

/** The rest's screens: stored content for them, and their pull-to-refresh lists read and tapped as a user does. */
abstract class RestTest extends AppTest {

    /** A category of the stored content. */
    void category(int id, int parentId, String name) {
        Content.Category c = new Content.Category();
        c.id = id;
        c.parentId = parentId;
        c.typeName = name;
        server.backend.store.content.categories.add(c);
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

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The data row showing the title, failing when no row does. */
    static int rowOf(ListView list, String title) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(title)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + title + ": " + rows);
    }

    /** The article as the app's lists hand it on. */
    SelfBean.ResultBean.ListBean bean(Content.Article a) {
        return Json.GSON.fromJson(Json.GSON.toJson(server.backend.store.content.articleJson(a, null)), SelfBean.ResultBean.ListBean.class);
    }

    static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The screen the app started last, from an activity or from the application context, checked for its class. */
    static Intent opened(Activity from, Class<? extends Activity> type) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        Assert.assertNotNull("no screen was opened", i);
        Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }


    /** The screen the activity opened last, taken off its list and checked for its class. */
    static Intent nextOpened(Activity from, Class<? extends Activity> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no screen was opened", i);
        Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
