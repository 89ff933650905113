/*
 * Checks what the profile screen shows and what its actions change, for my own profile and another
 * user's. Results are compared with the in-process server store and the chat client. profileOf
 * starts a profile the way a name or head tap does, using user-id and name extras. dataTab gathers
 * every text of the data-tab fragment, tab reaches a tab's fragment through the pager adapter, and
 * imageOf reads an ImageView's drawable resource id. The tests cover counts and details, the
 * articles and shares tabs, following and unfollowing on both sides, starting a private chat, and
 * submitting evaluations.
 */
package life.dubai.com.mylife.profiles;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.EvaluateActivity;
import life.dubai.com.mylife.ui.activity.FansActivity;
import life.dubai.com.mylife.ui.activity.MoreEvaluateActivity;
import life.dubai.com.mylife.ui.activity.ShareListActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.ui.fragment.UserDataFragment;
import life.dubai.com.mylife.ui.fragment.userinfo.ArticleFragment;
import server.Content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A profile, following, evaluations. */
public class ProfileTest extends ProfileAppTest {

    /** A profile as a user's name or head opens it. */
    static UserInfoActivity profileOf(int userId, String petName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        // petName may be null, and the test without a name passes null.
        intent.putExtra("userId", userId);
        intent.putExtra("petName", petName);
        return start(UserInfoActivity.class, intent);
    }

    /** The texts of the profile's 资料 tab. */
    static List<String> dataTab(UserInfoActivity profile) {
        List<String> texts = new ArrayList<>();
        // Collects from every UserDataFragment attached to the profile. Layout runs first so the
        // fragment's views are measured. The list is empty if no such fragment is attached.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDataFragment) {
                layout(profile.getWindow().getDecorView());
                collectTexts(f.getView(), texts);
            }
        }
        return texts;
    }

    /** The profile's tab at the index: 0 posts, 1 data, 2 articles, 3 shares. */
    private static Fragment tab(UserInfoActivity profile, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    static int imageOf(UserInfoActivity profile, int id) {
        // Robolectric's drawable shadow gives the resource the image came from. This lets tests
        // compare against mipmap ids.
        return shadowOf(((ImageView) profile.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myProfileShowsWhatTheServerHolds() {
        UserInfoActivity profile = myProfile("zhangsan");
        assertEquals("张三", text(profile, R.id.pet_name));
        assertEquals("今天也要加油", text(profile, R.id.tv_signature));
        assertEquals("粉丝 1", text(profile, R.id.fans));
        assertEquals("关注 0", text(profile, R.id.star));
        // The bottom menu is hidden on my own profile and shown on someone else's.
        assertEquals(View.GONE, profile.findViewById(R.id.rl_bottom_menu).getVisibility());
        List<String> data = dataTab(profile);
        assertTrue(data.toString(), data.containsAll(Arrays.asList("恋爱", "175cm", "68kg", "双鱼座", "工程师",
                "靠谱", "音乐", "美食", "相册  (0)")));
        TabLayout tabs = (TabLayout) profile.findViewById(R.id.tab_layout);
        assertEquals("文章", tabs.getTabAt(2).getText().toString());
        // The expected list holds user 1's articles with give false and groupId 0, newest first by
        // createDate. The tab shows at most 10, and its first row starts with the newest title.
        List<Content.Article> mine = new ArrayList<>();
        for (Content.Article a : server.backend.store.content.articles) {
            if (a.usersId == 1 && !a.give && a.groupId == 0) {
                mine.add(a);
            }
        }
        mine.sort((x, y) -> Long.compare(y.createDate, x.createDate));
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
                assertEquals(Math.min(10, mine.size()), list.getAdapter().getItemCount());
                assertTrue(rows(list).get(0).startsWith(mine.get(0).title));
            }
        }
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_window_view).getVisibility());
        List<String> showcase = new ArrayList<>();
        collectTexts(profile.findViewById(R.id.ll_window_view), showcase);
        assertTrue(showcase.toString(), showcase.contains("第一次去海边"));
        // Selecting the shares tab and settling lets its fragment view exist before its texts are
        // read.
        tabs.getTabAt(3).select();
        settle();
        Fragment shares = tab(profile, 3);
        List<String> share = new ArrayList<>();
        collectTexts(shares.getView(), share);
        assertTrue(share.toString(), share.containsAll(Arrays.asList("我的分享", "2", "1")));
        shares.getView().findViewById(R.id.idle_all_share).performClick();
        // The view-all-shares link opens ShareListActivity with type 1.
        assertEquals(1, next(profile, ShareListActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void anotherUsersProfileShowsTheirDetails() {
        logIn("zhangsan");
        UserInfoActivity lisi = profileOf(2, "李四");
        assertEquals("喜欢旅行和摄影", text(lisi, R.id.tv_signature));
        assertEquals("粉丝 1", text(lisi, R.id.fans));
        assertEquals("关注 1", text(lisi, R.id.star));
        assertEquals(View.VISIBLE, lisi.findViewById(R.id.rl_bottom_menu).getVisibility());
        List<String> data = dataTab(lisi);
        assertTrue(data.toString(), data.containsAll(Arrays.asList("单身", "165cm", "天秤座", "设计师", "热情大方",
                "旅游", "摄影")));
        // Another user's data tab shows that user's tags, not mine.
        assertTrue(data.toString(), !data.contains("靠谱"));
    }

    @Test
    public void aPostWithoutPicturesShowsItsAuthorOnThePostsTab() {
        // An article by user 5 with groupId 1 is shown on the posts tab (index 0) with its
        // author's name.
        article(5, "今天只写几句话", 0).groupId = 1;
        Fragment posts = tab(profileOf(1, "张三"), 0);
        List<String> row = rows((RecyclerView) posts.getView().findViewById(R.id.recycler_view));
        assertTrue(row.toString(), row.get(0).contains("今天只写几句话") && row.get(0).contains("张三"));
    }

    @Test
    public void aProfileOpenedWithoutANameHandsTheUsersNameOn() {
        // Even when the profile starts with a null petName extra, the share list still receives
        // the user's name.
        UserInfoActivity lisi = profileOf(2, null);
        ((TabLayout) lisi.findViewById(R.id.tab_layout)).getTabAt(3).select();
        settle();
        Fragment shares = tab(lisi, 3);
        shares.getView().findViewById(R.id.idle_all_share).performClick();
        assertEquals("李四", next(lisi, ShareListActivity.class).getIntent().getStringExtra("petName"));
    }

    @Test
    public void followingChangesFansAndFollowingOnBothSides() {
        logIn("zhangsan");
        UserInfoActivity lisi = profileOf(2, "李四");
        // The follow button's image changes from the focus mipmap to the nofocus one, and lisi's
        // fans go from 1 to 2.
        assertEquals(R.mipmap.othershome_btn_focus, imageOf(lisi, R.id.focus));
        click(lisi, R.id.focus);
        assertEquals(R.mipmap.othershome_btn_nofocus, imageOf(lisi, R.id.focus));
        assertEquals("粉丝 2", text(lisi, R.id.fans));
        // After each follow change, both the tab layout and the pager must still have exactly four
        // tabs.
        assertTabs(lisi);

        click(lisi, R.id.fans);
        FansActivity fans = next(lisi, FansActivity.class);
        List<String> rows = rows((RecyclerView) fans.findViewById(R.id.recycler_view));
        // The fans list shows 张三 then 王五, and tapping row 1 opens 王五's profile.
        assertEquals(Arrays.asList("张三", "王五"), rows);
        ((RecyclerView) fans.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        UserInfoActivity wangwu = next(fans, UserInfoActivity.class);
        assertEquals("王五", text(wangwu, R.id.pet_name));
        assertEquals("关注 1", text(wangwu, R.id.star));

        UserInfoActivity me = profileOf(1, "张三");
        assertEquals("关注 1", text(me, R.id.star));
        click(me, R.id.star);
        assertEquals(Arrays.asList("李四"), rows((RecyclerView) next(me, FansActivity.class).findViewById(R.id.recycler_view)));

        // Unfollowing puts back the image, returns lisi's fans to 1 and my following to 0.
        click(lisi, R.id.focus);
        assertEquals(R.mipmap.othershome_btn_focus, imageOf(lisi, R.id.focus));
        assertEquals("粉丝 1", text(lisi, R.id.fans));
        assertEquals("关注 0", text(profileOf(1, "张三"), R.id.star));
        assertTabs(lisi);
    }

    @Test
    public void aPrivateChatStartsWithTheUserAndMyMessagesCarryMe() {
        logIn("zhangsan");
        UserInfoActivity lisi = profileOf(2, "李四");
        click(lisi, R.id.private_chat);
        final List<String> targets = new ArrayList<>();
        // The conversation list arrives through a callback, so settle runs before the check.
        // onError adds nothing, so an error leaves the list empty.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    targets.add(c.getTargetId());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        settle();
        // The conversation's target is lisi's login name, not the numeric id 2.
        assertEquals(Arrays.asList("lisi01"), targets);
        Message message = Message.obtain("lisi01", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        RongIM.getInstance().sendMessage(message, null, null, null);
        settle();
        // Sending attaches user info whose id is my login name.
        assertEquals("zhangsan", message.getContent().getUserInfo().getUserId());
    }

    @Test
    public void anEvaluationShowsOnTheProfileAndInTheFullList() {
        logIn("zhangsan");
        UserInfoActivity lisi = profileOf(2, "李四");
        click(lisi, R.id.evaluate);
        EvaluateActivity evaluate = next(lisi, EvaluateActivity.class);
        // Chooses the second tag in the evaluation layout and keeps its text for later checks.
        TextView tag = (TextView) ((LinearLayout) evaluate.findViewById(R.id.ll_evaluate_view)).getChildAt(1);
        String chosen = tag.getText().toString();
        tag.performClick();
        click(evaluate, R.id.submit);
        assertEquals("成功送出评价", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        List<String> data = dataTab(lisi);
        // The chosen tag and the existing 热情大方 tag each appear exactly once in the data tab.
        assertEquals(data.toString(), 1, count(data, chosen));
        assertEquals(data.toString(), 1, count(data, "热情大方"));

        click(lisi, R.id.evaluate_more);
        MoreEvaluateActivity more = next(lisi, MoreEvaluateActivity.class);
        List<String> rows = rows((RecyclerView) more.findViewById(R.id.recycler_view));
        // The full list has two entries, with the new evaluation first.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(chosen));
    }

    @Test
    public void anEmptyEvaluationIsNotSent() {
        logIn("zhangsan");
        UserInfoActivity lisi = profileOf(2, "李四");
        click(lisi, R.id.evaluate);
        EvaluateActivity evaluate = next(lisi, EvaluateActivity.class);
        // Submitting with no tag selected is refused, and the existing tag's count stays at 1.
        click(evaluate, R.id.submit);
        assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(dataTab(lisi), "热情大方"));
    }

    /** The four tabs, each once, after any reload. */
    private static void assertTabs(UserInfoActivity profile) {
        // The tab layout and the pager adapter must both report four tabs.
        assertEquals(4, ((TabLayout) profile.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(4, ((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /**
     * Counts exact matches only: equals, not contains.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
