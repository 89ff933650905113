/*
 * Reads the group name and the cached login token when the screen opens, then waits for a tap on
 * the post button. A tap checks the text, disables the button and sends one form POST. The button
 * comes back on at every failure path, and the screen closes only when the reply's code is 200.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.ReleaseEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布到小组: a member writes a post into the group named by the extra groupName. The post goes
 * out as a release under that group's name; GroupActivity reloads its posts on the ReleaseEvent.
 */
public class FriendsCircleActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.circle_post)
    TextView post;
    @Bind(R.id.circle_content)
    EditText content;

    /**
     * Null when the extra is absent. It is both the toolbar title and the typeName sent with the
     * post.
     */
    private String groupName;
    /**
     * Read once in initView, so the token sent is whatever was cached when this screen opened.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_friends_circle;
    }

    @Override
    protected void initView() {
        groupName = getIntent().getStringExtra("groupName");
        localToken = CacheUtil.getString(this, "localToken", "");
        initToolBar();
        post.setOnClickListener(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        // Not null here, since setSupportActionBar has just installed the toolbar. The bound title
        // TextView takes the place of the hidden built-in title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(groupName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_post:
                release();
                break;
        }
    }

    private void release() {
        String info = content.getText().toString().trim();
        // The text was trimmed first, so whitespace alone counts as empty and nothing is sent.
        if ("".equals(info)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        // Stops a second tap from sending the same post again while this request is pending.
        post.setEnabled(false);
        // A group post shows its title as its text, so the text goes in both fields.
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .add("typeName", groupName)
                .add("title", info)
                .add("info", info)
                .add("titleImgs", "")
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/show/release/", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                post.setEnabled(true);
                ToastUtil.showToast("发布失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("FriendsCircleActivity", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                // A reply whose code is not 200 is handled like a network error: the button is
                // enabled again and the text stays for another try.
                if (netBean.getCode() == 200) {
                    ToastUtil.showToast("发布成功");
                    // Posted before finish(), so it goes out whichever screen comes to the front
                    // next.
                    EventBus.getDefault().post(new ReleaseEvent("release"));
                    finish();
                } else {
                    post.setEnabled(true);
                    ToastUtil.showToast("发布失败");
                }
            }
        });
    }
}
