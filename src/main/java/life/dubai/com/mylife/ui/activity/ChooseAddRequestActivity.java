/*
 * Shows an incoming friend request and lets the user accept or refuse it. initView reads the
 * caller's token, the requesting user's id and a message from the starting Intent, and routes both
 * button clicks to onClick, which calls acceptFriend or rejectFriend. Each of these posts a form
 * with the requester's id and a fixed message to a server path ending in the token. Only a
 * successful accept sends the update_friendsList broadcast.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.http.MyOkHttpClient;

import okhttp3.FormBody;
import okhttp3.Request;

public class ChooseAddRequestActivity extends BaseActivity {
    @Bind(R.id.bt_addfriend_accept)
    Button accept;
    @Bind(R.id.bt_addfriend_refuse)
    Button refuse;
    @Bind(R.id.ll_state_view)
    LinearLayout stateView;
    @Bind(R.id.tv_extraMessage)
    TextView extraMessage;


    /**
     * Both values come from the Intent in initView and are null if the extra is absent; the token
     * is appended to every request URL.
     */
    private String sourceUserId;
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_request;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        localToken = intent.getStringExtra("localToken");
        sourceUserId = intent.getStringExtra("sourceUserId");
        String info = intent.getStringExtra("info");
        extraMessage.setText(info);

        // Passing this as the listener means both clicks arrive in onClick below.
        accept.setOnClickListener(this);
        refuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addfriend_accept:    //接受请求
                acceptFriend();
                break;
            case R.id.bt_addfriend_refuse:   //拒绝请求
                rejectFriend();
                break;
        }
    }

    private void rejectFriend() {
        String url="http://203.0.113.10:8080/friend/reject/";
        FormBody formBody = new FormBody.Builder()
                .add("toUsersID",sourceUserId)
                .add("message", "不加你")
                .build();
        // The token goes in the path rather than in the form, and the response is only logged.
        MyOkHttpClient.getInstance().asyncPost(url+localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("rejectFriend", result);
            }
        });
    }

    private void acceptFriend() {
        String url="http://203.0.113.10:8080/friend/accept/";
        FormBody formBody = new FormBody.Builder()
                .add("toUsersID", sourceUserId)
                .add("message", "同意你的请求")
                .build();
        MyOkHttpClient.getInstance().asyncPost(url + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("acceptFriend", result);
                Intent intent = new Intent();
                intent.setAction("update_friendsList");
                // Sent only after a successful post, and it carries just the action with no
                // extras.
                sendBroadcast(intent);
            }
        });
    }
}
