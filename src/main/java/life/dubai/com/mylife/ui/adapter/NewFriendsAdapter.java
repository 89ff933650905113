/*
 * Shows incoming friend entries and lets the user accept or reject pending requests. getView binds
 * each row from its operation value. A "Request" row asks the server whether the two users are
 * already friends, and only after a "not friends" answer does it reveal and arm the accept and
 * reject buttons. A click finds its row through view tags, then posts accept or reject and updates
 * the row and the matching FriendAddbean in the shared map. Row views and the current user id are
 * held in adapter fields that each getView and onClick overwrites, so every asynchronous call
 * first copies what it needs into final locals.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CheckIsFriendBean;
import life.dubai.com.mylife.bean.FriendAddbean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class NewFriendsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row widgets and the current sourceUserId are per-call scratch state, not per-row state. The
     * next getView or onClick replaces them.
     */
    private List<FriendAddbean> list;
    private LinearLayout accept_or_reject;
    private TextView prompt_message;
    private String localToken;
    private String sourceUserId;
    private ImageView accept;
    private ImageView reject;
    /**
     * Keyed by the source user id. The accept and reject callbacks look entries up with the id
     * read from a row's tag, so every listed id must have an entry here.
     */
    private final Map<String, FriendAddbean> map;

    public NewFriendsAdapter(List<FriendAddbean> list, Map<String, FriendAddbean> map) {
        this.list = list;
        this.map = map;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item object and a fixed id of 0 for every position, so callers cannot rely on
        // getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(App.getContext(), R.layout.item_new_friends, null);
        // The token is re-read from the cache on every bind and later appended to the request
        // path, so a token change takes effect on the next redraw.
        localToken = CacheUtil.getString(App.getContext(), "localToken", "");
        TextView userName = (TextView) view.findViewById(R.id.new_freind_username);
        ImageView pictrue = (ImageView) view.findViewById(R.id.iv_pictrue);
        accept_or_reject = (LinearLayout) view.findViewById(R.id.ll_accept_or_reject);
        accept = (ImageView) view.findViewById(R.id.iv_accept);
        reject = (ImageView) view.findViewById(R.id.iv_reject);
        prompt_message = (TextView) view.findViewById(R.id.tv_prompt_message);

        FriendAddbean friendAddbean = list.get(position);
        sourceUserId = friendAddbean.getSourceUserId();
        // The row view carries the user id and both buttons carry the row view. This lets onClick
        // recover the right row and id from the clicked button alone, whatever the shared fields
        // hold by then.
        view.setTag(sourceUserId);
        accept.setTag(view);
        reject.setTag(view);
        userName.setText(friendAddbean.getUser().getPetName());
        ImageLoader.getInstance().displayImage(friendAddbean.getUser().getHeadImg(), pictrue, ImageLoaderOptions.list_options);
        // The operation must be non-null here. "Request" goes to the server check,
        // "AcceptResponse" shows the accepted state, and any other value, including
        // "RejectResponse", falls to the rejected text.
        if (friendAddbean.getOperation().equals("Request")) {
            // Must run after the fields above are assigned in this same call, because
            // checkIsFriend reads the current row's widgets and id from those fields.
            checkIsFriend();
        } else if (friendAddbean.getOperation().equals("AcceptResponse")) {
            accept_or_reject.setVisibility(View.INVISIBLE);
            prompt_message.setVisibility(View.VISIBLE);
            prompt_message.setText("已接受");
            Intent intent = new Intent();
            // This broadcast is sent each time an accepted row is bound, so scrolling or
            // refreshing the list sends it again.
            intent.setAction("update_friendsList");
            App.getContext().sendBroadcast(intent);
        } else {
            prompt_message.setVisibility(View.VISIBLE);
            prompt_message.setText("已拒绝");
        }

        return view;
    }

    private void checkIsFriend() {
        // These finals pin this row's widgets before the request goes out. Later getView calls
        // reassign the fields before the response arrives, and without this copy the result would
        // land on another row.
        final LinearLayout acceptOrReject = accept_or_reject;
        final TextView promptMessage = prompt_message;
        final ImageView acceptView = accept;
        final ImageView rejectView = reject;
        FormBody formBody = new FormBody.Builder().add("friend", sourceUserId).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080//friend/checkFriend/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("checkIsFriend", e.toString());
                promptMessage.setVisibility(View.VISIBLE);
                promptMessage.setText("网络错误");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("checkIsFriend", result);
                CheckIsFriendBean checkIsFriendBean = JsonUtil.parseJsonToBean(result, CheckIsFriendBean.class);
                // The response is acted on only when the code is 200 and the result is present. A
                // result of 0 arms the buttons, 1 shows the agreed text, and any other value
                // leaves the row as it is.
                if (checkIsFriendBean.getCode() == 200 && checkIsFriendBean.getResult() != null) {
                    if (checkIsFriendBean.getResult() == 0) {//不是好友
                        LogUtil.e("不存在");
                        acceptOrReject.setVisibility(View.VISIBLE);
                        promptMessage.setVisibility(View.INVISIBLE);
                        // Click listeners are attached only here, so the buttons stay inert until
                        // the server reports the users are not yet friends.
                        acceptView.setOnClickListener(NewFriendsAdapter.this);
                        rejectView.setOnClickListener(NewFriendsAdapter.this);
                    } else if (checkIsFriendBean.getResult() == 1) {//已经是好友
                        LogUtil.e("存在");
                        acceptOrReject.setVisibility(View.INVISIBLE);
                        promptMessage.setVisibility(View.VISIBLE);
                        promptMessage.setText("已同意");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reloads the shared fields from the clicked row. After scrolling they may point at a
        // different row, and acceptFriend and rejectFriend read them.
        View row = (View) v.getTag();
        sourceUserId = (String) row.getTag();
        accept_or_reject = (LinearLayout) row.findViewById(R.id.ll_accept_or_reject);
        prompt_message = (TextView) row.findViewById(R.id.tv_prompt_message);
        switch (v.getId()) {
            case R.id.iv_accept:
                acceptFriend();
                break;
            case R.id.iv_reject:
                rejectFriend();
                break;
        }
    }

    private void acceptFriend() {
        // Snapshots the id and widgets so the callback updates the clicked row even if the fields
        // change before the response arrives.
        final String userId = sourceUserId;
        final LinearLayout acceptOrReject = accept_or_reject;
        final TextView promptMessage = prompt_message;
        FormBody formBody = new FormBody.Builder().add("toUsersID", sourceUserId).add("message", "同意你的请求").build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/friend/accept/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("acceptFriend", result);
                acceptOrReject.setVisibility(View.INVISIBLE);
                promptMessage.setVisibility(View.VISIBLE);
                promptMessage.setText("已同意");
                // Marks the map entry for this id as "AcceptResponse". map.get must find the id,
                // or this throws. When the row is next bound from this data, it takes the accepted
                // branch and broadcasts again.
                map.get(userId).setOperation("AcceptResponse");

                Intent intent = new Intent();
                intent.setAction("update_friendsList");
                App.getContext().sendBroadcast(intent);
            }
        });
    }

    private void rejectFriend() {
        final String userId = sourceUserId;
        final LinearLayout acceptOrReject = accept_or_reject;
        final TextView promptMessage = prompt_message;
        FormBody formBody = new FormBody.Builder().add("toUsersID", sourceUserId).add("message", "不加你").build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/friend/reject/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("rejectFriend", result);
                acceptOrReject.setVisibility(View.INVISIBLE);
                promptMessage.setVisibility(View.VISIBLE);
                promptMessage.setText("以拒绝");
                // "RejectResponse" is not matched by name in getView; it reaches the final else
                // branch there.
                map.get(userId).setOperation("RejectResponse");
            }
        });
    }
}
