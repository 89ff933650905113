/*
 * Shows pending friend requests and lets the user accept one. initView reads the cached
 * localToken, which both server URLs here end with, then initRecyclerView resets the unread count
 * through EventBus and fetches the requests into NewFriendAdapter. Tapping a row's child view
 * calls accept; on success it reruns initRecyclerView to reload the list, posts an
 * UpdateFriendListEvent and sends a private RongIM text message to the accepted user.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendListBean;
import life.dubai.com.mylife.event.RongReceiveMsgEvent;
import life.dubai.com.mylife.event.UpdateFriendListEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.NewFriendAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<FriendListBean.ResultBean> list = new ArrayList<>();
    private String localToken;
    private NewFriendAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void initView() {
        initToolBar();
        // Must be read before initRecyclerView, because requestUserList appends it to its URL; an
        // empty string is used when nothing is cached.
        localToken = CacheUtil.getString(this, "localToken", "");
        initRecyclerView();
    }

    private void initRecyclerView() {
        EventBus.getDefault().post(new RongReceiveMsgEvent(0));//清空消息个数0
        // The request is asynchronous; its callback notifies adapter, which is created a few lines
        // below.
        requestUserList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(NewFriendActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Every call, including the reload after each accept, creates a new adapter and layout
        // manager over the same list.
        adapter = new NewFriendAdapter(R.layout.item_new_friend, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ToastUtil.showToast("点击了" + position + "按钮");
                // The row's userId is used both as the server's toUsersID and as the RongIM
                // message target.
                final String toLoginName = list.get(position).getUserId();
                accept(toLoginName);
            }
        });
    }

    /**
     * Sends the acceptance to the server as a form with the target ID and a fixed reply text; a
     * failed request is ignored, so nothing reloads and no message is sent.
     */
    private void accept(final String toLoginName) {
        FormBody formBody = new FormBody.Builder()
                .add("toUsersID", toLoginName)
                .add("message", "同意你的请求")
                .build();

        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/friend/accept/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("accept", result);
                // Re-fetches the request list and again posts the zero unread count.
                initRecyclerView();
                // Tells subscribers elsewhere in the app to reload the friend list.
                EventBus.getDefault().post(new UpdateFriendListEvent("update_friend_list"));
                senAcceptMessage(toLoginName);
            }
        });
    }

    /***
     * 同意朋友请求后发送消息的方法
     *
     */
    private void senAcceptMessage(String toLoginName) {


        TextMessage myTextMessage = TextMessage.obtain("我已经同意你的好友请求啦");
        // Addressed to the user's ID in a private conversation.
        Message myMessage = Message.obtain(toLoginName, Conversation.ConversationType.PRIVATE, myTextMessage);
        // Each callback only logs, so a failed send is not retried or shown to the user.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

                LogUtil.e("senAcceptMessage", "onAttached" + message);

            }

            @Override
            public void onSuccess(Message message) {

                LogUtil.e("senAcceptMessage", "onSuccess" + message);

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("senAcceptMessage", "onError" + message);
            }
        });
    }

    /**
     * Replaces the list contents on each response (clear, then addAll) so repeated reloads do not
     * duplicate rows; a failed request or a non-200 code leaves the list as it was.
     */
    private void requestUserList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/friend/notify/" + localToken, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("requestUserList", result);
                    FriendListBean friendListBean = JsonUtil.parseJsonToBean(result, FriendListBean.class);

                    if (friendListBean.getCode() == 200) {
                        List<FriendListBean.ResultBean> mList = friendListBean.getResult();

                        list.clear();
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        // Hides the action bar's own title so the layout's title TextView is the only title shown,
        // with an up arrow that finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("新的朋友");
    }

    @Override
    public void onClick(View v) {

    }
}
