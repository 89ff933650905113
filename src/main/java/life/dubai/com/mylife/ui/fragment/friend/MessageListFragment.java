/*
 * Shows the IM conversation list from RongIMClient, and an empty-state text when there are no
 * conversations. The list is loaded in onResume, not in initView. Each callback replaces the
 * fragment-owned list and then calls showList, which updates the adapter and the empty text
 * together. ConversationAdapter draws its rows from that same list, and a tap starts a private
 * chat with the row's target id and title.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.LogUtil;

/**
 * 消息: the IM conversations of the connected user, the latest first. Tapping one opens that chat
 * again.
 */
public class MessageListFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.message_empty)
    TextView messageEmpty;

    /**
     * The adapter holds this same list and draws from it, so the list is only cleared and
     * refilled.
     */
    private List<Conversation> list = new ArrayList<>();
    private ConversationAdapter adapter;

    public static MessageListFragment getInstance() {
        return new MessageListFragment();
    }

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ConversationAdapter(R.layout.item_conversation, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the fragment's list, which is the same object the adapter draws
                // from.
                Conversation conversation = list.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
    }

    /**
     * Read again each time the tab comes back, since chats are started from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestConversationList();
    }

    private void requestConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null result is treated as no conversations, so the empty text shows.
                list.clear();
                if (conversations != null) {
                    list.addAll(conversations);
                }
                showList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Not connected to IM (logged out): nothing to show.
                LogUtil.e("requestConversationList", "" + errorCode);
                list.clear();
                showList();
            }
        });
    }

    private void showList() {
        // The adapter is set only in initView. Until then a callback only fills the list.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The empty text is shown for 0 conversations and hidden for 1 or more.
        messageEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One row per conversation: its title, or the other user's id when it has none.
     */
    static class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

        ConversationAdapter(int layoutResId, @Nullable List<Conversation> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Conversation item) {
            String title = item.getConversationTitle();
            if (title == null || "".equals(title)) {
                title = item.getTargetId();
            }
            helper.setText(R.id.conversation_title, title);
        }
    }
}
