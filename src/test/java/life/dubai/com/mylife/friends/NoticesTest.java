/*
 * Checks notices along two paths. One is push broadcasts to the app, which raise the unread count
 * cached under noticeNum and open NoticeHistoryActivity when a notification is opened. The other
 * is the history list, whose rows come from notices seeded into the backend content and whose taps
 * open the screen each notice names. noticesForZhangsan must run before the history screen starts,
 * and the cached login decides whose notices the server returns.
 */
package life.dubai.com.mylife.friends;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.ui.activity.DetailActivity2;
import life.dubai.com.mylife.ui.activity.GroupActivity;
import life.dubai.com.mylife.ui.activity.NoticeHistoryActivity;
import life.dubai.com.mylife.ui.activity.ReplyActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes count unread notices; the notice history lists the server's notices and opens what each names. */
public class NoticesTest extends AppTest {

    private Content content() {
        return server.backend.store.content;
    }

    /** Wangwu likes zhangsan's article, approves him into a group, replies to his comment: three notices. */
    private void noticesForZhangsan() {
        // Builds an article by user 1, a group led by user 3 and a comment by user 1 on that
        // article, then files three notices about them; classify 0, 4 and 7 yield the like,
        // approval and reply rows, which the history shows in reverse filing order.
        Content c = content();
        Content.Article a = new Content.Article();
        a.id = c.nextId();
        a.usersId = 1;
        a.title = "春天的书单";
        c.articles.add(a);
        Content.Group g = new Content.Group();
        g.id = c.nextId();
        g.typeName = "读书会";
        g.leaderId = 3;
        c.groups.add(g);
        Content.Comment comment = new Content.Comment();
        comment.commentId = c.nextId();
        comment.informationId = a.id;
        comment.usersId = 1;
        comment.info = "推荐第三本";
        c.comments.add(comment);
        c.notice(notice(0, a.id, 0, 0, null));
        c.notice(notice(4, 0, g.id, 0, null));
        c.notice(notice(7, a.id, 0, comment.commentId, "同意"));
    }

    /**
     * Every notice goes from user 3 to user 1; callers pass 0 for the article, group or comment
     * fields a notice does not use, and commentInfo is null except on the reply.
     */
    private static Content.Notice notice(int classify, int information, int groupId, int toCommentId, String commentInfo) {
        Content.Notice n = new Content.Notice();
        n.classify = classify;
        n.toUserId = 1;
        n.userId = 3;
        n.information = information;
        n.groupId = groupId;
        n.toCommentId = toCommentId;
        n.commentInfo = commentInfo;
        return n;
    }

    /**
     * Idles the main looper so the receiver has run before the test reads the cache; unlike
     * settle, it does not wait for network calls.
     */
    private static void push(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("cn.jpush.android.EXTRA", "{}");
        intent.putExtra("cn.jpush.android.ALERT", "王五赞了你");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's texts but its time. */
    private static List<String> noticeRows(NoticeHistoryActivity history) {
        List<String> rows = new ArrayList<>();
        for (String row : rows((RecyclerView) history.findViewById(R.id.recycler_view))) {
            rows.add(row.replaceAll(" \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", ""));
        }
        return rows;
    }

    /**
     * The notification-opened receiver starts the screen from the application, so the intent is
     * taken from the application's shadow rather than from an activity's.
     */
    private NoticeHistoryActivity openedHistory() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeHistoryActivity.class.getName(), opened.getComponent().getClassName());
        return start(NoticeHistoryActivity.class, opened);
    }

    /**
     * Returns the intent the tap started without starting it, so extras can be checked; laying out
     * first gives the RecyclerView its rows.
     */
    private static Intent tapRow(NoticeHistoryActivity history, int row) {
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        layout(list.getRootView());
        list.getChildAt(row).performClick();
        return shadowOf(history).getNextStartedActivity();
    }

    @Test
    public void pushesCountUnreadNoticesAndOpenTheHistory() {
        loginAs("zhangsan");
        noticesForZhangsan();
        Application app = RuntimeEnvironment.getApplication();
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // Two received notifications raise the count to 2; opening one starts the history, which
        // resets the count to 0.
        assertEquals(2, CacheUtil.getInt(app, "noticeNum", 0));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        NoticeHistoryActivity history = openedHistory();
        assertEquals(0, CacheUtil.getInt(app, "noticeNum", 0));
        assertEquals(Arrays.asList("王五 | 回复 | 同意", "亲爱的 张三 | 读书会 | 已通过审核 ", "王五 | 赞了你"),
                noticeRows(history));
    }

    @Test
    public void eachNoticeOpensWhatItNames() {
        User u = loginAs("zhangsan");
        noticesForZhangsan();
        NoticeHistoryActivity history = start(NoticeHistoryActivity.class);

        // Row 0, the reply, opens ReplyActivity with the notice bean carrying the replied-to
        // comment's id and text.
        Intent reply = tapRow(history, 0);
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("notice", reply.getStringExtra("from"));
        NoticeHistoryBean.ResultBean.ListBean bean =
                (NoticeHistoryBean.ResultBean.ListBean) reply.getSerializableExtra("noticeBean");
        assertEquals(content().comments.get(0).commentId, bean.getToCommentId());
        assertEquals("推荐第三本", bean.getAcommentInfo());

        // Row 1 opens the group from the last seeded group, with isJoin 1.
        Intent group = tapRow(history, 1);
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("读书会", group.getStringExtra("typeName"));
        assertEquals(content().groups.get(content().groups.size() - 1).id, group.getIntExtra("groupId", 0));
        assertEquals(1, group.getIntExtra("isJoin", 0));

        // Row 2 opens the article page by its web URL, with the notice bean addressed to the
        // logged-in user.
        Intent page = tapRow(history, 2);
        assertEquals(DetailActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals(Content.webUrl(content().articles.get(content().articles.size() - 1)), page.getStringExtra("url"));
        assertEquals("notice", page.getStringExtra("from"));
        assertEquals(u.id, ((NoticeHistoryBean.ResultBean.ListBean) page.getSerializableExtra("noticeListBean"))
                .getToUserId());
    }

    @Test
    public void anotherUsersNoticesAndAnEndedLoginShowNone() {
        noticesForZhangsan();
        loginAs("lisi01");
        assertEquals(Collections.emptyList(), noticeRows(start(NoticeHistoryActivity.class)));
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "localToken", "ended");
        assertEquals(Collections.emptyList(), noticeRows(start(NoticeHistoryActivity.class)));
    }
}
