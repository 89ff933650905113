/*
 * Drives the friends tab of MainActivity end to end against the backend and the IM hub set up by
 * BackendRule. Each test seeds users and friendships through server.backend.store, logs in by
 * writing the cache with loginAs, then clicks through screens with the AppTest helpers and checks
 * rows, toasts and the messages queued in ImHub. search, found and clickRow chain screens through
 * next, so each step must directly follow the click that opened its screen. App.map is static and
 * keyed by login name, so it is cleared before every test.
 */
package life.dubai.com.mylife.friends;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import io.rong.imlib.ImHub;
import io.rong.imlib.model.Message;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendAddbean;
import life.dubai.com.mylife.custommessage.CustomizeMessage;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.mvp.model.LoginModel;
import life.dubai.com.mylife.ui.activity.AddUserActivity;
import life.dubai.com.mylife.ui.activity.FriendInfoActivity;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.NewFriendActivity;
import life.dubai.com.mylife.ui.activity.SearchUserActivity;
import life.dubai.com.mylife.ui.fragment.FriendFragment;
import life.dubai.com.mylife.ui.fragment.friend.ContactFragment;
import life.dubai.com.mylife.ui.fragment.friend.MessageListFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friends tab, finding and adding a friend, answering requests, a friend's card, private chat. */
public class FriendsTest extends AppTest {

    /** The friends tab of a freshly started MainActivity. */
    private static class Tab {
        /**
         * Filled by friendsTab; messages or contacts stay null if the child fragment manager holds
         * no fragment of that type.
         */
        MainActivity main;
        MessageListFragment messages;
        ContactFragment contacts;

        /**
         * Reads from the fragment's own view, so friendsTab must have set contacts first; rows
         * lays out the whole window before reading.
         */
        List<String> contactRows() {
            return rows((RecyclerView) contacts.getView().findViewById(R.id.recycler_view));
        }

        List<String> messageRows() {
            return rows((RecyclerView) messages.getView().findViewById(R.id.recycler_view));
        }

        /**
         * Returns an empty string when the badge is hidden, so hidden and counted states compare
         * the same way: one pending request reads "1", and after the request list is opened it
         * reads "".
         */
        String newFriendNum() {
            View num = contacts.getView().findViewById(R.id.new_friend_num);
            return num.getVisibility() == View.VISIBLE ? text(num) : "";
        }
    }

    /**
     * App.map lives across tests, so a user cached by an earlier test's IM connection could
     * otherwise satisfy a later lookup such as the pet-name check after connectIm.
     */
    @Before
    public void freshIm() {
        App.map.clear();
    }

    /**
     * A View overload of AppTest's text, for views found inside a fragment rather than by id on an
     * activity.
     */
    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /**
     * After the tab click, the window is laid out and settled again so the fragments' views exist
     * and their first requests have been answered before they are looked up; the FriendFragment is
     * found by its tag "tab2".
     */
    private static Tab friendsTab() {
        Tab tab = new Tab();
        tab.main = start(MainActivity.class);
        click(tab.main, R.id.tab_friend);
        layout(tab.main.getWindow().getDecorView());
        settle();
        FriendFragment friends = (FriendFragment) tab.main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Child fragments are matched by type, not by position, so their order in the pager does
        // not matter.
        for (Fragment f : friends.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) {
                tab.messages = (MessageListFragment) f;
            } else if (f instanceof ContactFragment) {
                tab.contacts = (ContactFragment) f;
            }
        }
        return tab;
    }

    /** Connects the logged-in user to the IM stand-in as LoginActivity does, with the token of friend/{t}. */
    private static void connectIm() {
        // Sends the token loginAs cached under localToken, or the empty default when nobody is
        // logged in; settle lets the token request and the IM callbacks finish.
        new LoginModel().requestRongYunToken(CacheUtil.getString(RuntimeEnvironment.getApplication(), "localToken", ""));
        settle();
    }

    /**
     * Writes the friendship into both users' lists in the backend store, the state an accepted
     * request leaves, without going through the request flow.
     */
    private static void befriend(User a, User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    /**
     * An id of 0 clicks the row itself instead of a child view; the root is laid out first because
     * a RecyclerView has no child rows until a layout pass.
     */
    private static void clickRow(RecyclerView list, int row, int id) {
        layout(list.getRootView());
        View item = list.getChildAt(row);
        (id == 0 ? item : item.findViewById(id)).performClick();
        settle();
    }

    /** Plus on the friends tab, the login name, find: the search screen showing what it found. */
    private static SearchUserActivity search(Tab tab, String loginName) {
        // next fails unless the friends tab actually started SearchUserActivity, so this order of
        // clicks is required.
        click(tab.main, R.id.community_add);
        SearchUserActivity search = next(tab.main, SearchUserActivity.class);
        ((EditText) search.findViewById(R.id.input_number)).setText(loginName);
        click(search, R.id.find);
        return search;
    }

    /** The logged-in user finds {@code loginName} and taps the found card. */
    private static AddUserActivity found(String loginName) {
        // Opens a fresh friends tab, so the caller must log in first; returns the profile screen
        // that a tap on the search result opens.
        SearchUserActivity search = search(friendsTab(), loginName);
        click(search, R.id.ll_user_info);
        return next(search, AddUserActivity.class);
    }

    /**
     * The IM message content is a CustomizeMessage whose string holds JSON for a FriendAddbean;
     * parsing it exposes the operation and the sender.
     */
    private static FriendAddbean received(Message m) {
        return JsonUtil.parseJsonToBean(((CustomizeMessage) m.getContent()).getContent(), FriendAddbean.class);
    }

    @Test
    public void theFriendsTabShowsMessagesAndContacts() {
        befriend(loginAs("zhangsan"), server.backend.store.userByName("wangwu"));
        Tab tab = friendsTab();
        TabLayout tabs = (TabLayout) tab.main.findViewById(R.id.tab_layout);
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("联系人", tabs.getTabAt(1).getText().toString());
        assertEquals(Collections.emptyList(), tab.messageRows());
        assertEquals(View.VISIBLE, tab.messages.getView().findViewById(R.id.message_empty).getVisibility());
        assertEquals(Arrays.asList("王五"), tab.contactRows());
    }

    @Test
    public void findAUserAndSendAFriendRequest() {
        loginAs("zhangsan");
        SearchUserActivity search = search(friendsTab(), "wangwu");
        assertEquals("王五", text(search, R.id.pet_name));
        click(search, R.id.ll_user_info);
        AddUserActivity add = next(search, AddUserActivity.class);
        assertEquals("王五", text(add, R.id.pet_name));
        assertEquals("添加好友", text(add, R.id.bt_add));
        click(add, R.id.bt_add);
        assertEquals("已发送，等待对方通过", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // A request creates no friendship: it is queued in ImHub for the receiver, with operation
        // Request and the sender's login name as its source.
        List<Message> waiting = ImHub.pending("wangwu");
        assertEquals(1, waiting.size());
        assertEquals("Request", received(waiting.get(0)).getOperation());
        assertEquals("zhangsan", received(waiting.get(0)).getSourceUserId());
    }

    @Test
    public void anAcceptedRequestPutsEachInTheOthersContacts() {
        User a = loginAs("zhangsan");
        click(found("wangwu"), R.id.bt_add);
        Tab aTab = friendsTab();
        assertEquals(Collections.emptyList(), aTab.contactRows());

        User b = loginAs("wangwu");
        Tab bTab = friendsTab();
        // After wangwu connects, the request queued for him shows as badge 1 and its sender is
        // cached in App.map.
        connectIm();
        assertEquals("1", bTab.newFriendNum());
        assertEquals("张三", App.map.get("zhangsan").getUser().getPetName());
        click(bTab.main, R.id.new_friend);
        NewFriendActivity requests = next(bTab.main, NewFriendActivity.class);
        RecyclerView list = (RecyclerView) requests.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("张三 | 接受"), rows(list));
        // Opening the request list clears the badge.
        assertEquals("", bTab.newFriendNum());
        // Accepting updates the row in place and adds the friend both to the open contacts list
        // and to the backend store.
        clickRow(list, 0, R.id.accept);
        assertEquals(Arrays.asList("张三 | 已接受"), rows((RecyclerView) requests.findViewById(R.id.recycler_view)));
        assertEquals(Arrays.asList("张三"), bTab.contactRows());
        assertTrue(b.friends.contains(a.id));

        loginAs("zhangsan");
        connectIm();
        assertEquals(Arrays.asList("王五"), aTab.contactRows());
    }

    @Test
    public void aFriendsCardDeletesTheFriendForBoth() {
        User a = loginAs("zhangsan");
        User b = server.backend.store.userByName("wangwu");
        befriend(a, b);
        Tab tab = friendsTab();
        clickRow((RecyclerView) tab.contacts.getView().findViewById(R.id.recycler_view), 0, 0);
        FriendInfoActivity card = next(tab.main, FriendInfoActivity.class);
        assertEquals("王五", text(card, R.id.pet_name));
        assertEquals("wangwu", text(card, R.id.db_number));
        click(card, R.id.del_friend);
        // The dialog's positive button is clicked directly rather than through click, so settle
        // must follow by hand; afterwards both users' lists in the store are empty, and a tab
        // started afresh for wangwu shows no contacts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
        assertTrue(a.friends.isEmpty());
        assertTrue(b.friends.isEmpty());
        assertEquals(Collections.emptyList(), tab.contactRows());
        loginAs("wangwu");
        assertEquals(Collections.emptyList(), friendsTab().contactRows());
    }

    @Test
    public void aChatFromAFriendsCardShowsInTheMessageList() {
        User a = loginAs("zhangsan");
        befriend(a, server.backend.store.userByName("wangwu"));
        connectIm();
        Tab tab = friendsTab();
        clickRow((RecyclerView) tab.contacts.getView().findViewById(R.id.recycler_view), 0, 0);
        FriendInfoActivity card = next(tab.main, FriendInfoActivity.class);
        click(card, R.id.chat);
        Tab again = friendsTab();
        assertEquals(Arrays.asList("王五"), again.messageRows());
        assertEquals(View.GONE, again.messages.getView().findViewById(R.id.message_empty).getVisibility());
    }

    @Test
    public void searchRefusesBadNamesAndTellsOfUnknownOnes() {
        loginAs("zhangsan");
        Tab tab = friendsTab();
        search(tab, "li si");
        assertEquals("该帐号不符合规则，请输入6-12位字母，数字或下划线组合", ShadowToast.getTextOfLatestToast());
        SearchUserActivity search = search(tab, "nobody1");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_user_info).getVisibility());
    }

    @Test
    public void aFriendFoundAgainIsOfferedAMessageNotARequest() {
        befriend(loginAs("zhangsan"), server.backend.store.userByName("wangwu"));
        AddUserActivity add = found("wangwu");
        assertEquals("发消息", text(add, R.id.bt_add));
        click(add, R.id.bt_add);
        assertFalse(add.isFinishing());
        assertTrue(ImHub.pending("wangwu").isEmpty());
    }

    @Test
    public void loggedOutTheTabWarnsAndOffersNoSearch() {
        Tab tab = friendsTab();
        assertEquals("暂未登陆，无法接收消息", ShadowToast.getTextOfLatestToast());
        click(tab.main, R.id.community_add);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), tab.contactRows());
        assertEquals(View.VISIBLE, tab.messages.getView().findViewById(R.id.message_empty).getVisibility());
    }
}
