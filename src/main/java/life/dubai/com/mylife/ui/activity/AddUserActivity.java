/*
 * Shows another user's profile taken from the launching intent, then asks the server whether that
 * user is already a friend. initView fills the views and calls checkIsFriend, whose callback
 * stores the answer in is_exist, labels the button and only then attaches the click listener.
 * onClick reads is_exist and either sends a friend request through addFriends or opens a RongIM
 * private chat. Both requests put the cached localToken at the end of the URL.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ApplyAddFriendBean;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class AddUserActivity extends BaseActivity {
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
    @Bind(R.id.bt_add)
    TextView add;
    @Bind(R.id.header)
    ImageView header;
    /**
     * Read from the cache in initView with an empty-string default and appended to both request
     * URLs.
     */
    private String localToken;
    /**
     * Profile being shown, set from the intent extras and used for display, the friend check, the
     * friend request and the chat.
     */
    private UserBean.ResultBean userInfo;
    /**
     * Answer of the friend check: 0 means not a friend and any other value means a friend. It
     * stays 0 until the check succeeds.
     */
    private int is_exist;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_user;

    }

    @Override
    protected void initView() {
        initToolBar();
        localToken = CacheUtil.getString(this, "localToken", "");
        Bundle extras = getIntent().getExtras();
        // Requires a serializable UserBean.ResultBean under the key "userInfo"; every later step
        // reads from it.
        userInfo = (UserBean.ResultBean) extras.getSerializable("userInfo");
        petName.setText(userInfo.getPetName());
        Glide.with(this).load(userInfo.getHeadImg()).into(header);
        LogUtil.e("AddUserActivity",userInfo.getSignature()+"");
        // A null or empty signature falls back to a fixed placeholder text.
        if(userInfo.getSignature()!= null && !"".equals(userInfo.getSignature())){
            signature.setText(userInfo.getSignature());
        }else{
            signature.setText("比较懒，无个性签名");
        }

        // Sex 0 shows the woman icon; any other value, such as 1, shows the man icon.
        if (userInfo.getSex() == 0) {
            iv_sex.setImageResource(R.mipmap.othershome_icon_woman);
        } else {
            iv_sex.setImageResource(R.mipmap.othershome_icon_man);
        }
        checkIsFriend();

    }

    private void checkIsFriend() {
        FormBody formBody = new FormBody.Builder().add("friend", userInfo.getLoginName()).build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080//friend/checkFriend/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("checkIsFriend", result);
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    if (intBean.getCode() == 200) {
                        is_exist = intBean.getResult();
                        // Example: result 0 labels the button for adding a friend, and result 1
                        // labels it for sending a message.
                        if (is_exist == 0) {
                            add.setText("添加好友");
                        } else {
                            add.setText("发消息");
                        }
                        // The listener is attached only after a code-200 answer. On a network
                        // error or any other code the button stays inert and onClick never runs.
                        add.setOnClickListener(AddUserActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                // Relies on is_exist from checkIsFriend; reaching this point means that check
                // already succeeded.
                if (is_exist == 0) {
                   addFriends();
                } else {
                    RongIM.getInstance().startPrivateChat(this, userInfo.getLoginName(), userInfo.getPetName());
                }
                break;
            default:
        }
    }

    /**
     * Makes the toolbar the action bar without its default title, shows the back arrow, and
     * finishes the activity when that arrow is tapped.
     */
    private void initToolBar() {
        // 把 Toolbar 当做ActionBar给设置
        setSupportActionBar(toolBar);
        // 去掉默认的 Title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 显示返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("详细资料");

    }

    private void addFriends() {
        LogUtil.e("USERiD", userInfo.getId() + "/////");
        // The recipient is identified by login name, not by the id logged above, and the request
        // message is fixed.
        FormBody formBody = new FormBody.Builder().add("toUsersID", userInfo.getLoginName()).add("message", "加我").build();
        if (localToken != null) {
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080//friend/request/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {

                }

                @Override
                public void onSuccess(Request request, String result) {
                    if (result != null) {
                        Log.e("addFriends", result);
                        ApplyAddFriendBean applyAddFriendBean = JsonUtil.parseJsonToBean(result, ApplyAddFriendBean.class);
                        // Only code 200 gives feedback and closes the screen. Other codes and
                        // network errors leave the screen as it is with no message.
                        if (applyAddFriendBean.getCode() == 200) {
                            ToastUtil.showToast("已发送，等待对方通过");
                            finish();
                        }
                    }
                }
            });
        }
    }
}
