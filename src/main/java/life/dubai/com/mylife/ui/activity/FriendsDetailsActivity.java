/*
 * Shows another member's profile and lets the user either send a friend request or open a private
 * chat. The "from" extra picks the data source: either a UserBean passed in directly, or a server
 * lookup by the user ID of a chat UserInfo, whose response is parsed into the same bean. Both
 * paths end in setData, which fills the views. setData then asks the server whether the two are
 * already friends, and the answer decides which of the two action buttons is visible.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CheckIsFriendBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class FriendsDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_details_nickname) TextView nickName;
    @Bind(R.id.bt_request_addFriend) Button requestAddFriend;
    @Bind(R.id.bt_dialogue) Button dialogue;
    @Bind(R.id.iv_friend_details_photo) ImageView headImg;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.db_number) TextView db_number;
    /**
     * Session token read from the cache and appended to the friend-check and friend-request URL
     * paths.
     */
    private String localToken;
    private UserBean friendBena;
    /**
     * Result part of friendBena, set by setData. The click handlers read the target's login and
     * pet names from it.
     */
    private UserBean.ResultBean friendInfo;
    @Override
    protected int initLayout() {
        return R.layout.activity_friend_details;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(this,"localToken","");
        title.setText("详细资料");
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        switch (from){
            case "addFriend":
                friendBena = (UserBean) intent.getSerializableExtra("friend");
                setData();
                break;
            case "conversation":
                UserInfo userInfo = intent.getParcelableExtra("conversationUserInfo");
                LogUtil.e("userifo",userInfo.getName()+"...."+userInfo.getUserId()+"....."+userInfo.getPortraitUri());
                // The chat user ID is sent as loginName, the same value the chat button later
                // passes to startPrivateChat.
                FormBody formBody = new FormBody.Builder().add("loginName",userInfo.getUserId()).build();
                MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getUser", formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        Toast.makeText(FriendsDetailsActivity.this,"获取资料失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("FriendsDetailsActivity",result);
                        // On this path setData runs only after the lookup answers. A null parse
                        // result leaves the views unfilled.
                        friendBena = JsonUtil.parseJsonToBean(result,UserBean.class);
                        setData();
                    }
                });
                break;
        }
        requestAddFriend.setOnClickListener(this);
        dialogue.setOnClickListener(this);
    }

    private void setData() {
        if(friendBena != null){
            friendInfo = friendBena.getResult();
            nickName.setText(friendInfo.getPetName());
            db_number.setText("都百号："+ friendInfo.getLoginName());
            // A null sex shows no icon; 0 shows the man icon and every other value shows the woman
            // icon.
            if(friendInfo.getSex() != null){
                if(friendInfo.getSex() == 0){
                    Drawable icon_man = CommonUtil.getDrawable(R.drawable.icon_man);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without them the icon would have empty bounds and
                    // not appear.
                    icon_man.setBounds(0,0,icon_man.getMinimumWidth(),icon_man.getMinimumHeight());
                    nickName.setCompoundDrawables(null,null,icon_man,null);//画在右边
                }else{
                    Drawable icon_woman = CommonUtil.getDrawable(R.drawable.icon_woman);
                    icon_woman.setBounds(0,0,icon_woman.getMinimumWidth(),icon_woman.getMinimumHeight());
                    nickName.setCompoundDrawables(null,null,icon_woman,null);//画在右边
                }
            }
            ImageLoader.getInstance().displayImage(friendBena.getResult().getHeadImg(),headImg, ImageLoaderOptions.list_options);
        }
        // The friend check runs only once friendInfo is known, because its request carries the
        // friend's login name.
        if(friendInfo != null){
            checkIsFriend();
        }
    }

    /**
     * Posts the friend's login name to the check endpoint, with the token in the path, and toggles
     * the buttons by the result: 0 shows add-friend and hides chat, and 1 does the opposite.
     * INVISIBLE keeps each hidden button's space in the layout. Errors and other results leave the
     * buttons as the layout set them.
     */
    private void checkIsFriend() {
        FormBody formBody = new FormBody.Builder().add("friend",friendInfo.getLoginName()).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080//friend/checkFriend/"+localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("checkIsFriend",result);
                CheckIsFriendBean checkIsFriendBean = JsonUtil.parseJsonToBean(result, CheckIsFriendBean.class);
                if(checkIsFriendBean.getCode() == 200 && checkIsFriendBean.getResult() != null){
                    if(checkIsFriendBean.getResult() == 0){
                        LogUtil.e("不存在");
                        requestAddFriend.setVisibility(View.VISIBLE);
                        dialogue.setVisibility(View.INVISIBLE);
                    }else if(checkIsFriendBean.getResult() == 1){
                        LogUtil.e("存在");
                        dialogue.setVisibility(View.VISIBLE);
                        requestAddFriend.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_request_addFriend:
                addFriends();
                break;
            case R.id.bt_dialogue:
                // Opens a private chat keyed by the friend's login name, with the pet name as the
                // chat title.
                RongIM.getInstance().startPrivateChat(this, friendInfo.getLoginName(), friendInfo.getPetName());
                break;
        }
    }

    private void addFriends() {
        // The request carries the target's login name and a fixed greeting message.
        FormBody formBody = new FormBody.Builder().add("toUsersID",friendInfo.getLoginName()).add("message","加我好友，不加干你").build();
        if(localToken != null){
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080//friend/request/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    Toast.makeText(FriendsDetailsActivity.this,"发送失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Request request, String result) {
                    Log.e("cbsrequestAddFriends",result);
                    // A toast reports success for any response that arrives, without looking at
                    // its content.
                    Toast.makeText(FriendsDetailsActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
