/*
 * Shows the logged-in user's friends from the friend/list endpoint, and a badge with the number of
 * new friend requests. The fragment is an EventBus subscriber from onCreate to onDestroy, while
 * its view may come and go. Its handlers therefore check the adapter or the badge for null before
 * using them. The request count lives in the cache under "RongReceiveNum", so the badge is drawn
 * from it both when the view is built and when an event arrives.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendBean;
import life.dubai.com.mylife.event.RongReceiveMsgEvent;
import life.dubai.com.mylife.event.UpdateFriendListEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.FriendInfoActivity;
import life.dubai.com.mylife.ui.activity.NewFriendActivity;
import life.dubai.com.mylife.ui.adapter.ContactAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人: the logged-in user's friends. A row opens the friend's card; the "新的朋友" row opens the
 * pending requests and shows how many have come in.
 */
public class ContactFragment extends BaseFragment {

    @Bind(R.id.new_friend)
    RelativeLayout newFriend;
    @Bind(R.id.new_friend_num)
    TextView newFriendNum;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list. It is only cleared and refilled, so the adapter's
     * reference stays valid.
     */
    private ArrayList<FriendBean.ResultBean> list = new ArrayList<>();
    private ContactAdapter adapter;

    /**
     * No arguments are set here, and the fragment reads none.
     */
    public static ContactFragment getInstance() {
        return new ContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per instance: the view may be rebuilt while the fragment lives on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView() {
        newFriend.setOnClickListener(this);
        // The stored count is drawn at once. For example, 3 shows a visible "3", and 0 hides the
        // badge.
        showNewFriendNum(CacheUtil.getInt(getActivity(), "RongReceiveNum", 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ContactAdapter(R.layout.item_contact, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row object itself goes to FriendInfoActivity as a Serializable extra under
                // "userInfo".
                bundle.putSerializable("userInfo", list.get(position));
                openActivity(FriendInfoActivity.class, bundle);
            }
        });
        requestFriendList();
    }

    /**
     * The token is read at each call, so a login after the tab was built is seen. Logged out, the
     * list is emptied and nothing is asked.
     */
    private void requestFriendList() {
        String localToken = CacheUtil.getString(App.getContext(), "localToken", "");
        if ("".equals(localToken)) {
            list.clear();
            // adapter is null until the first initView, and an event can arrive before that
            // because the fragment registers in onCreate.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/friend/list/" + localToken, new MyOkHttpClient.HttpCallBack() {
            // A network failure leaves the current list as it is.
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("requestFriendList", result);
                FriendBean friendBean = JsonUtil.parseJsonToBean(result, FriendBean.class);
                // A null bean or result keeps the old rows, while an empty result clears them.
                if (friendBean != null && friendBean.getResult() != null) {
                    list.clear();
                    list.addAll(friendBean.getResult());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void showNewFriendNum(int num) {
        // Zero or negative counts hide the badge.
        if (num > 0) {
            newFriendNum.setText(String.valueOf(num));
            newFriendNum.setVisibility(View.VISIBLE);
        } else {
            newFriendNum.setVisibility(View.GONE);
        }
    }

    /**
     * Posted when a request is accepted (either side) or a friend is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateFriendListEvent event) {
        requestFriendList();
    }

    /**
     * 1: a friend request came in, App has counted the senders under "RongReceiveNum"; 0: the
     * requests were seen (NewFriendActivity), so the count starts again from nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(RongReceiveMsgEvent event) {
        // A getIsClear of 0 resets the stored count first. Any other value only redraws the badge
        // from what is stored.
        if (event.getIsClear() == 0) {
            CacheUtil.putInt(App.getContext(), "RongReceiveNum", 0);
        }
        // The fragment outlives its view, so an event can come while the badge is unbound.
        if (newFriendNum != null) {
            showNewFriendNum(CacheUtil.getInt(App.getContext(), "RongReceiveNum", 0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_friend:
                openActivity(NewFriendActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate, so the bus stops calling this instance once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
