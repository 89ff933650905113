package life.dubai.com.mylife.reading;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import server.Content;

import static org.junit.Assert.assertNotNull;

/** What the reading tests share: the seed's articles as the lists order them, and the rows a screen shows. */
abstract class ReadingTest extends AppTest {

    protected Content content() {
        return server.backend.store.content;
    }

    /** The articles under a category, newest first, as the category lists give them. */
    protected List<Content.Article> newest(int category) {
        return content().articles.stream().filter(a -> content().under(a.typeId, category))
                .sorted(Comparator.comparingLong((Content.Article a) -> -a.createDate)).collect(Collectors.toList());
    }

    /** How a list row of the article starts: title | author | likes. */
    protected String head(Content.Article a) {
        return a.title + " | " + server.backend.store.user(a.usersId).petName + " | " + a.praisers.size() + " | ";
    }

    protected static List<String> rows(View root) {
        return rows((RecyclerView) root.findViewById(R.id.recycler_view));
    }

    protected static List<String> rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    /** The list row of data item {@code index} (after the header row, when the list has one). */
    protected static View row(Activity a, int index, boolean header) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        layout(list.getRootView());
        return list.getChildAt(index + (header ? 1 : 0));
    }

    /** The fragment of that class the screen shows, laid out. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        layout(a.getWindow().getDecorView());
        settle();
        layout(a.getWindow().getDecorView());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        assertNotNull("no " + type.getSimpleName(), null);
        return null;
    }
}
