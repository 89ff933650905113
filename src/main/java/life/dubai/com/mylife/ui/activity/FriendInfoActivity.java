/*
 * Shows a friend's profile, passed in as a serialized FriendBean.ResultBean under "userInfo", and
 * offers three actions. Tapping the avatar opens the full profile, the chat button starts a
 * private RongIM conversation, and the delete button removes the friend after a confirmation.
 * initView reads the cached token and user name, fills the views, and enables delete only when the
 * target id differs from the cached user name. A successful delete posts an UpdateFriendListEvent
 * on the default EventBus so subscribers can refresh, then closes the screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UpdateFriendListEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class FriendInfoActivity extends BaseActivity {

    /**
     * Cached login token, appended to the delete request path.
     */
    private String localToken;
    /**
     * The friend's users id: the chat target, the number shown on screen, and the friendId sent
     * for deletion.
     */
    private String targetId;
    private String friendPetName;

    private FriendBean.ResultBean userInfo;

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.pet_name)
    TextView petName;
    @Bind(R.id.sex)
    ImageView iv_sex;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.del_friend)
    TextView del_friend;
    @Bind(R.id.chat)
    TextView chat;
    @Bind(R.id.db_number)
    TextView db_number;

    @Override
    protected int initLayout() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initView() {
        // Both cached values fall back to "" when nothing is stored.
        localToken = CacheUtil.getString(this, "localToken", "");
        String userName = CacheUtil.getString(this, "userName", "");
        initToolBar();
        // The extras must carry userInfo, and its users id must be non-null, because
        // targetId.equals is called below.
        userInfo = (FriendBean.ResultBean) getIntent().getExtras().getSerializable("userInfo");
        targetId = userInfo.getUsersId();
        LogUtil.e("usersId", (targetId == null) + "//" + targetId);
        friendPetName = userInfo.getUsersname();
        petName.setText(friendPetName);
        db_number.setText(targetId);
        LogUtil.e("USERINFO", (userInfo.getSex() == null) + "");
        // A null sex leaves the layout's default image; 0 shows the woman icon and any other value
        // the man icon.
        if (userInfo.getSex() != null) {
            if (userInfo.getSex() == 0) {
                iv_sex.setImageResource(R.mipmap.othershome_icon_woman);
            } else {
                iv_sex.setImageResource(R.mipmap.othershome_icon_man);
            }
        }
        // A null or empty signature shows a fixed placeholder text instead.
        if (userInfo.getSignature() == null || "".equals(userInfo.getSignature())) {
            signature.setText("这位宝宝比较懒，无个性签名");
        } else {
            signature.setText(userInfo.getSignature());
        }
        Glide.with(this).load(userInfo.getHeadimg()).into(header);
        header.setOnClickListener(this);
        chat.setOnClickListener(this);
        // When the target is the user's own entry, the delete button is hidden but still takes up
        // its space, and it gets no listener, so it can never be tapped.
        if (!targetId.equals(userName)) {//与自己聊天只能看不能删
            del_friend.setVisibility(View.VISIBLE);
            del_friend.setOnClickListener(this);
        } else {
            del_friend.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header:
                Bundle bundle = new Bundle();
                // The profile screen is opened with the numeric user id, not the string users id
                // used for chat and delete.
                bundle.putInt("userId", userInfo.getUserId());
                openActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.del_friend:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("确认删除好友");
                // Deletion runs only from the positive button; the negative button just lets the
                // dialog close.
                alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFriend();
                    }
                });
                alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
                alertBuilder.show();
                break;
            case R.id.chat:
                RongIM.getInstance().startPrivateChat(FriendInfoActivity.this, targetId, friendPetName);
                break;
        }
    }

    private void deleteFriend() {
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", targetId);
        // The token goes into the path and the friend's id is sent as the friendId parameter.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080//friend/del/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("deleteFriend", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // Only code 200 is handled; any other code leaves the screen unchanged without a
                // message.
                if (netBean.getCode() == 200) {
                    EventBus.getDefault().post(new UpdateFriendListEvent("update_friend_list"));
                    // The button is hidden before finish so it cannot be tapped again while the
                    // screen closes.
                    del_friend.setVisibility(View.INVISIBLE);
                    ToastUtil.showToast("删除成功");
                    finish();
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("删除失败");
            }
        });
    }

    /**
     * Uses the custom title view instead of the action bar title, and makes the navigation button
     * finish the screen.
     */
    private void initToolBar() {
        //设置toolbar
        setSupportActionBar(toolBar);
        //去除默认的Title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("详细信息");

    }
}
