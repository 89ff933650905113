/*
 * Robolectric tests drive the app's group screens and check each result twice: on screen, and in
 * the backend's in-memory store, which they read and sometimes seed through server.backend.store.
 * The helpers start activities, find views by the exact text they show, climb to the nearest view
 * that handles the tap, and call settle() after each action before anything is asserted. The
 * picture helpers grant permissions, then answer the choice dialog, the gallery or camera result
 * and the crop screen with a small PNG registered on the content resolver, so uploads carry real
 * bytes to the backend.
 */
package life.dubai.com.mylife.groups;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.mvp.model.LoginModel;
import life.dubai.com.mylife.ui.activity.AllGroupActivity;
import life.dubai.com.mylife.ui.activity.AllGroupMemberActivity;
import life.dubai.com.mylife.ui.activity.AllMyGroupActivity;
import life.dubai.com.mylife.ui.activity.CreateGroupActivity;
import life.dubai.com.mylife.ui.activity.EditGroupActivity;
import life.dubai.com.mylife.ui.activity.FriendsCircleActivity;
import life.dubai.com.mylife.ui.activity.GroupActivity;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.MyGroupActivity;
import life.dubai.com.mylife.ui.activity.SearchGroupActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.ui.fragment.ShowFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab, a group's home, creating, editing, all groups and search. */
public class GroupsTest extends AppTest {
    /**
     * Picture bytes handed out for every URI that picture() registers, so the app uploads a
     * decodable image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Set by communityTab(), and later used as the parent activity for next() after a tap on the
     * tab, so communityTab() must run first.
     */
    private MainActivity main;

    /** The community tab of a freshly started app. */
    private View communityTab() {
        // Each call starts a new MainActivity and replaces main, so calling it again gives a tab
        // rebuilt from the current store; tests rely on this to see joins and leaves.
        main = start(MainActivity.class);
        click(main, R.id.tab_show);
        // Searches the fragment manager for the ShowFragment instead of assuming its position, and
        // fails with an assertion if the tab never attached one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    /** The community tab's rows: the header with the hot groups, my groups, the footer. */
    private static List<String> groups(View tab) {
        return rows((RecyclerView) tab.findViewById(R.id.recycler_view));
    }

    /**
     * Lays out the whole window first so isShown() and the child lists are current. It then walks
     * the views breadth-first, with the list growing as groups are opened, and returns the first
     * visible TextView whose text matches exactly. When two views match, the one nearest the root
     * wins.
     */
    private static TextView find(View root, String text) {
        layout(root.getRootView());
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    /** Taps what shows {@code text}: the view, or the nearest one around it that listens for taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs the parents until one has a click listener; if no ancestor has one, the climb
        // leaves the view tree and throws instead of tapping.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The row of the list that shows {@code text}. */
    private static View row(Activity a, int listId, String text) {
        View v = find(a.findViewById(listId), text);
        // Climbs until the view's parent is the list itself, which yields the item view; the text
        // must lie inside that list.
        while (v.getParent() != a.findViewById(listId)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the group's "more" menu. */
    private static View more(GroupActivity group) {
        click(group, R.id.more);
        // The menu appears as a popup window rather than in the activity's view tree, so its
        // content comes from the application shadow's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static GroupActivity group(int id, String name) {
        // Opens the group page directly with the two extras it reads, skipping navigation from the
        // community tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class);
        intent.putExtra("typeName", name);
        intent.putExtra("groupId", id);
        return start(GroupActivity.class, intent);
    }

    private List<Integer> members(int groupId) {
        // Copies the stored member ids in join order, so a test can compare a snapshot: [1, 3]
        // becomes [1, 3, 2] after user 2 joins.
        return new ArrayList<>(server.backend.store.content.group(groupId).members);
    }

    // ---- pictures: the phone's gallery, camera and croppers answer as a user's choice would ----

    private static void grantPictures() {
        // Grants storage and camera permissions to the application before any picture choice is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void picture(Uri uri) {
        // The supplier builds a fresh stream on every open, so the app can read the same URI more
        // than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(PNG));
    }

    /** Taps {@code id}, picks the choice {@code item} (0 gallery, 1 camera) and answers the screens that follow. */
    private static void choosePicture(Activity a, int id, int item) {
        click(a, id);
        // Picks the dialog item the caller asked for: 0 opens the gallery, 1 the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // Answers the gallery or camera screen with RESULT_OK. Only the gallery answer carries a
        // data intent with a media URI; the camera answer carries none.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                item == 0 ? picked : null);
        // The next screen started for a result is the cropper. If it carries the uCrop output
        // extra, the PNG is registered at that output URI and returned as the result. Otherwise a
        // cropper that writes to a fixed file is assumed: the PNG goes at that file's URI and the
        // result carries no data.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        if (crop.hasExtra(UCrop.EXTRA_OUTPUT_URI)) {
            Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            picture(out);
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        } else {
            picture(Uri.fromFile(new File("/mnt/sdcard/tupian_out.jpg")));
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        }
        settle();
    }

    /** Whether the backend stored a picture under that address and serves it there. */
    private boolean served(String url) throws IOException {
        // Takes the last path segment as the image name; a URL ending in "/image/a.png" gives
        // "a.png".
        String name = url.substring(url.lastIndexOf('/') + 1);
        byte[] stored = server.backend.store.images.get(name);
        // The local backend's port comes from the backend.port system property and defaults to
        // 18931; NO_PROXY keeps the loopback request from going through any configured proxy.
        URL backend = new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 18931) + "/image/" + name);
        try (InputStream in = backend.openConnection(Proxy.NO_PROXY).getInputStream()) {
            // True only when the URL uses the public image prefix the app stores, the store holds
            // non-empty bytes under that name, and the backend serves exactly those bytes.
            return url.equals("http://203.0.113.10:8080/image/" + name) && stored != null && stored.length > 0
                    && Arrays.equals(stored, readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void theCommunityTabShowsMyGroupsAndTheHotOnes() {
        loginAs("zhangsan");
        View tab = communityTab();
        // The first row is the whole header joined with " | ": the hot groups with their member
        // counts and the section titles. After it come one row per group the user joined and the
        // footer; here zhangsan has joined all three.
        assertEquals(Arrays.asList("热门小组 | 查看全部 | 变美指南 | 2人 | 你发自拍我来画 | 2人 | 社区指南 | 1人 | 发现小组 | 我的小组",
                "变美指南 | 2位成员", "你发自拍我来画 | 2位成员", "社区指南 | 1位成员", "查看全部"), groups(tab));
        // Only the third hot group shows "1人", so this tap opens that group.
        tap(tab, "1人");
        GroupActivity group = next(main, GroupActivity.class);
        assertEquals("已加入", text(group, R.id.is_join));
    }

    @Test
    public void aLoggedOutUserSeesTheHotGroupsButNoneOfHisOwn() {
        View tab = communityTab();
        List<String> rows = groups(tab);
        assertTrue(rows.get(0), rows.get(0).contains("变美指南 | 2人 | 你发自拍我来画 | 2人 | 社区指南 | 1人"));
        // Logged out, the list holds only the header and a footer that asks the user to view his
        // groups; that footer and the add button each answer with a login toast.
        assertEquals(Arrays.asList(rows.get(0), "查看我的小组"), rows);
        tap(tab, "查看我的小组");
        assertEquals("请先登录~", toast());
        click(main, R.id.community_add);
        assertEquals("请先登录~", toast());
    }

    @Test
    public void aUserJoinsPostsSeesTheMembersAndLeaves() {
        loginAs("lisi01");
        View tab = communityTab();
        // find() throws when the text isn't shown, so this line asserts the empty state.
        find(tab, "暂无加入小组");
        tap(tab, "变美指南");
        GroupActivity group = next(main, GroupActivity.class);
        assertEquals("暂未加入", text(group, R.id.is_join));
        assertEquals("2位成员", text(group, R.id.group_member_num));
        assertEquals("护肤、妆容和穿搭的心得，互相种草也互相拔草。", text(group, R.id.introduce));
        row(group, R.id.header_recycler_view, "组规：发帖请注明肤质");

        click(group, R.id.btn_join_group);
        assertEquals("已加入", toast());
        assertEquals("已加入", text(group, R.id.is_join));
        assertEquals("3位成员", text(group, R.id.group_member_num));
        assertEquals(Arrays.asList(1, 3, 2), members(10411));
        // A fresh tab shows the joined group with its new count, 3, ahead of the footer.
        assertEquals(Arrays.asList("变美指南 | 3位成员", "查看全部"), groups(communityTab()).subList(1, 3));

        click(group, R.id.btn_release);
        FriendsCircleActivity post = next(group, FriendsCircleActivity.class);
        type(post, R.id.circle_content, "有没有适合油皮的防晒？");
        click(post, R.id.circle_post);
        assertEquals("发布成功", toast());
        // A successful post closes the editor, and the new post then appears in the group's list.
        assertTrue(post.isFinishing());
        row(group, R.id.recycler_view, "有没有适合油皮的防晒？");

        click(group, R.id.rl_view_group);
        AllGroupMemberActivity all = next(group, AllGroupMemberActivity.class);
        assertEquals("张三", text(all, R.id.leader_name));
        assertEquals(Arrays.asList("王五", "李四"), rows((RecyclerView) all.findViewById(R.id.recycler_view)));

        View menu = more(group);
        // The edit entry is hidden for a member who isn't the leader; the exit entry works.
        assertEquals(View.GONE, menu.findViewById(R.id.edit).getVisibility());
        menu.findViewById(R.id.exit).performClick();
        settle();
        assertEquals("退出小组成功", toast());
        assertEquals("暂未加入", text(group, R.id.is_join));
        assertEquals("2位成员", text(group, R.id.group_member_num));
        assertEquals(Arrays.asList(1, 3), members(10411));
        find(communityTab(), "暂无加入小组");
    }

    @Test
    public void theLeaderCannotLeaveAndOnlyMembersPost() {
        loginAs("zhangsan");
        GroupActivity group = group(10411, "变美指南");
        View menu = more(group);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.edit).getVisibility());
        menu.findViewById(R.id.exit).performClick();
        settle();
        assertEquals("对不起，组长不能退出小组", toast());
        // The refused exit leaves the members unchanged.
        assertEquals(Arrays.asList(1, 3), members(10411));

        loginAs("lisi01");
        group = group(10411, "变美指南");
        // The release button is hidden for a non-member. Opening the editor directly then shows
        // that the backend also refuses the post and that the editor stays open.
        assertEquals(View.INVISIBLE, group.findViewById(R.id.btn_release).getVisibility());
        Intent intent = new Intent(group, FriendsCircleActivity.class).putExtra("groupName", "变美指南");
        FriendsCircleActivity post = start(FriendsCircleActivity.class, intent);
        type(post, R.id.circle_content, "路过");
        click(post, R.id.circle_post);
        assertEquals("发布失败", toast());
        assertFalse(post.isFinishing());
    }

    @Test
    public void afterANewPostTheGroupStillLoadsItsSecondPage() {
        loginAs("zhangsan");
        // Seeds nine more posts into group 10411 so that its posts span two pages.
        for (int i = 1; i <= 9; i++) {
            article(0, "旧帖" + i, i).groupId = 10411;
        }
        GroupActivity group = group(10411, "变美指南");
        RecyclerView.Adapter<?> posts = ((RecyclerView) group.findViewById(R.id.recycler_view)).getAdapter();
        int firstPage = posts.getItemCount();
        scrollToBottom(group);
        assertEquals(firstPage + 1, posts.getItemCount());

        click(group, R.id.btn_release);
        FriendsCircleActivity post = next(group, FriendsCircleActivity.class);
        type(post, R.id.circle_content, "新帖");
        click(post, R.id.circle_post);
        // Posting reloads the first page, so the count falls back to firstPage. The next scroll
        // must still fetch page two, now one item longer because the new post pushed one more onto
        // it.
        assertEquals(firstPage, posts.getItemCount());
        scrollToBottom(group);
        assertEquals(firstPage + 2, posts.getItemCount());
    }

    /** Scrolls the group's page to its bottom, where it loads the next page of posts. */
    private static void scrollToBottom(GroupActivity group) {
        layout(group.getWindow().getDecorView());
        NestedScrollView scroll = (NestedScrollView) group.findViewById(R.id.nested_scroll_view);
        // Scrolls to the top first, so the move to the bottom is a real change even if the page
        // already sat there.
        scroll.scrollTo(0, 0);
        // The bottom offset is the content's height minus the viewport's height.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        settle();
    }

    @Test
    public void aMemberLikesAPost() {
        User lisi = loginAs("lisi01");
        // Adds lisi to the members directly, skipping the join flow.
        server.backend.store.content.group(10411).members.add(lisi.id);
        GroupActivity group = group(10411, "变美指南");
        View post = row(group, R.id.recycler_view, "换季了，干皮用什么面霜？");
        tapIn(post, R.id.praise);
        // Finds the row again after the like, then expects the count "1" and the stored praiser.
        assertEquals("1", ((TextView) row(group, R.id.recycler_view, "换季了，干皮用什么面霜？")
                .findViewById(R.id.praise)).getText().toString());
        assertTrue(server.backend.store.content.article(5002).praisers.contains(lisi.id));
    }

    @Test
    public void aPostsAuthorIsChattedWithPrivately() {
        loginAs("lisi01");
        // LoginActivity connects the IM with the token of friend/{t}
        new LoginModel().requestRongYunToken(CacheUtil.getString(RuntimeEnvironment.getApplication(), "localToken", ""));
        settle();
        GroupActivity group = group(10411, "变美指南");
        tapIn(row(group, R.id.recycler_view, "通勤五分钟妆容"), R.id.private_chat);
        final List<Conversation> chats = new ArrayList<>();
        // The conversation list arrives through a callback; settle() lets it run before the
        // assertions. Exactly one private chat must exist, with the post's author.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                chats.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        settle();
        assertEquals(1, chats.size());
        assertEquals(Conversation.ConversationType.PRIVATE, chats.get(0).getConversationType());
        assertEquals("zhangsan", chats.get(0).getTargetId());
        assertEquals("张三", chats.get(0).getConversationTitle());
    }

    @Test
    public void aCreatedGroupWithItsPicturesIsTheCreatorsOwn() throws IOException {
        User zhangsan = loginAs("zhangsan");
        grantPictures();
        View tab = communityTab();
        click(main, R.id.community_add);
        // The add button opens a dialog, and its create entry leads to the creation screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.create_group).performClick();
        CreateGroupActivity create = next(main, CreateGroupActivity.class);
        // The avatar comes from the gallery and the background from the camera, so both branches
        // of choosePicture run.
        choosePicture(create, R.id.create_group_header, 0);
        choosePicture(create, R.id.change_bg, 1);
        type(create, R.id.input_group_name, "读书会");
        type(create, R.id.input_group_plan, "每月一起读一本书。");
        click(create, R.id.create);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您创建的读书会已经提交审\n我们会在审核后通知你",
                ((TextView) done.findViewById(R.id.create_success_info)).getText().toString());

        // The new group is the last one appended to the store.
        Content.Group made = server.backend.store.content.groups.get(server.backend.store.content.groups.size() - 1);
        assertEquals("读书会", made.typeName);
        assertEquals(zhangsan.id, made.leaderId);
        assertEquals(Arrays.asList(zhangsan.id), made.members);
        assertTrue(made.headImg, served(made.headImg));
        assertTrue(made.bgImg, served(made.bgImg));
        // The first notice must be of classify 4, point at the new group and go to the creator.
        Content.Notice approved = server.backend.store.content.notices.get(0);
        assertEquals(4, approved.classify);
        assertEquals(made.id, approved.groupId);
        assertEquals(zhangsan.id, approved.toUserId);

        // tab is the instance from before the creation, so it is laid out again before its button
        // is tapped.
        layout(tab.getRootView());
        tab.findViewById(R.id.all_my_group).performClick();
        AllMyGroupActivity mine = next(main, AllMyGroupActivity.class);
        assertTrue(rows((RecyclerView) mine.findViewById(R.id.recycler_view)).contains("读书会 | 1位成员"));
        assertEquals("读书会 | 1位成员", groups(communityTab()).get(1));
    }

    @Test
    public void aGroupNeedsAnAvatarAndAFreeName() {
        loginAs("zhangsan");
        grantPictures();
        CreateGroupActivity create = start(CreateGroupActivity.class);
        type(create, R.id.input_group_name, "变美指南");
        type(create, R.id.input_group_plan, "再来一个");
        click(create, R.id.create);
        // Without an avatar the form refuses at once. With one, the backend rejects the taken name
        // and the store still holds its three groups.
        assertEquals("请上传小组头像", toast());
        choosePicture(create, R.id.create_group_header, 0);
        click(create, R.id.create);
        assertEquals("创建失败:小组名已存在", toast());
        assertEquals(3, server.backend.store.content.groups.size());
    }

    @Test
    public void theLeaderEditsThePlanAndMembersSeeIt() throws IOException {
        loginAs("zhangsan");
        grantPictures();
        GroupActivity group = group(10411, "变美指南");
        more(group).findViewById(R.id.edit).performClick();
        EditGroupActivity edit = next(group, EditGroupActivity.class);
        assertEquals("护肤、妆容和穿搭的心得，互相种草也互相拔草。", text(edit, R.id.input_group_plan));
        // Only the background is replaced, through the camera path.
        choosePicture(edit, R.id.change_bg, 1);
        type(edit, R.id.input_group_plan, "每周一个护肤话题。");
        click(edit, R.id.save);
        assertEquals("修改小组资料成功", toast());
        assertEquals("每周一个护肤话题。", text(group, R.id.introduce));
        assertTrue(served(server.backend.store.content.group(10411).bgImg));
        assertEquals("", server.backend.store.content.group(10411).headImg);

        loginAs("lisi01");
        // After switching users, a freshly opened group page shows the saved plan.
        assertEquals("每周一个护肤话题。", text(group(10411, "变美指南"), R.id.introduce));
    }

    @Test
    public void allGroupsAndSearchJoinAGroup() {
        loginAs("lisi01");
        View tab = communityTab();
        tap(tab, "发现小组");
        AllGroupActivity all = next(main, AllGroupActivity.class);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_view);
        tapIn(row(all, R.id.recycler_view, "社区指南"), R.id.group_join);
        assertEquals("加入成功", toast());
        assertEquals(Arrays.asList(1, 2), members(10472));
        // A second join of the same group answers that the user is already a member, and the list
        // still has three rows.
        tapIn(row(all, R.id.recycler_view, "社区指南"), R.id.group_join);
        assertEquals("已加入该小组", toast());
        assertEquals(3, rows(list).size());

        click(all, R.id.search_group);
        SearchGroupActivity search = next(all, SearchGroupActivity.class);
        type(search, R.id.input_search_group, "画");
        click(search, R.id.btn_search);
        List<String> found = rows((RecyclerView) search.findViewById(R.id.recycler_view));
        assertEquals(1, found.size());
        // A search row starts with the group's name, followed by its introduction.
        assertTrue(found.get(0), found.get(0).startsWith("你发自拍我来画 | 发一张自拍"));
        tapIn(row(search, R.id.recycler_view, "你发自拍我来画"), R.id.group_join);
        assertEquals("加入成功", toast());
        assertTrue(members(10128).contains(2));
        // Tapping the row's name opens the group page, which now shows the user as joined.
        tap(search.findViewById(R.id.recycler_view), "你发自拍我来画");
        assertEquals("已加入", text(next(search, GroupActivity.class), R.id.is_join));

        type(search, R.id.input_search_group, "没有这个组");
        click(search, R.id.btn_search);
        assertEquals(0, rows((RecyclerView) search.findViewById(R.id.recycler_view)).size());
        // An empty result shows the create-group button.
        assertEquals(View.VISIBLE, search.findViewById(R.id.create_group).getVisibility());
    }

    @Test
    public void searchPagesAddUpAndANewSearchStartsAtPageOne() {
        // Seeds twelve groups named 摄影1 to 摄影12, each led by user 3 and with user 3 as its only
        // member. The first search shows 10, and a pull-up adds the other 2. The new search "摄影1"
        // matches 摄影1, 摄影10, 摄影11 and 摄影12, so 4 items prove that it restarted at page one instead
        // of appending.
        for (int i = 1; i <= 12; i++) {
            Content.Group g = new Content.Group();
            g.id = 20000 + i;
            g.typeName = "摄影" + i;
            g.content = "";
            g.leaderId = 3;
            g.members.add(3);
            server.backend.store.content.groups.add(g);
        }
        SearchGroupActivity search = start(SearchGroupActivity.class);
        type(search, R.id.input_search_group, "摄影");
        click(search, R.id.btn_search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        assertEquals(12, list.getAdapter().getItemCount());
        type(search, R.id.input_search_group, "摄影1");
        click(search, R.id.btn_search);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Scrolls the list to its end and pulls it further up, as a user asks for more. */
    private static void pullUp(RecyclerView list) {
        // Shows the last item, then drags the list's parent up by 600 pixels.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag((View) list.getParent(), -600);
    }

    @Test
    public void aProfileListsTheGroupsJoinedAndLed() {
        User wangwu = loginAs("wangwu");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("userId", wangwu.id).putExtra("from", "me");
        UserInfoActivity profile = start(UserInfoActivity.class, intent);
        // wangwu has joined one group and leads another, and each count opens its own list.
        assertEquals("1", text(profile, R.id.joined_group_num));
        click(profile, R.id.joined_group_num);
        MyGroupActivity joined = next(profile, MyGroupActivity.class);
        assertEquals(Arrays.asList("变美指南 | 2位成员"), rows((RecyclerView) joined.findViewById(R.id.recycler_view)));
        click(profile, R.id.more_my_group);
        MyGroupActivity led = next(profile, MyGroupActivity.class);
        assertEquals(Arrays.asList("你发自拍我来画 | 2位成员"), rows((RecyclerView) led.findViewById(R.id.recycler_view)));
    }
}
