/*
 * Searches for a user by login name and shows that user's nickname and avatar in a panel; tapping
 * the panel opens FriendsDetailsActivity with the found bean. initView reads the cached login
 * token once, then registers this activity as the click listener and adds a text watcher. The
 * search button posts the input asynchronously, and the callback either fills the panel or hides
 * it. Any edit to the input hides the panel until the next search response arrives.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class AddFriendActivity extends BaseActivity {


    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.bt_search)
    Button bt_Search;
    @Bind(R.id.tv_nickname)
    TextView nickName;//用户昵称
    @Bind(R.id.ll_friendInfo)
    LinearLayout friendInfo;
    @Bind(R.id.tv_user_notFind)
    TextView userNotFind;
    @Bind(R.id.iv_photo)
    ImageView photo;
    @Bind(R.id.title)
    TextView title;

    /**
     * Holds the last parsed search response. Every successful callback replaces it, even when the
     * lookup finds nobody, and the panel click passes it on.
     */
    private UserBean userBean;
    /**
     * Read only once, in initView, so a login made after this activity has started is not seen
     * here.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
        // Defaults to an empty string, which findFriendsFromService treats as not logged in.
        localToken=CacheUtil.getString(this,"localToken","");
        title.setText("查找好友");
        bt_Search.setOnClickListener(this);
        friendInfo.setOnClickListener(this);
        et_input.addTextChangedListener(textWatcher);
    }

    /**
     * Hiding the panel in onTextChanged means every keystroke, paste or deletion clears the shown
     * result; the other two callbacks do nothing.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * 监听用户输入
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入变化时隐藏好友信息
            friendInfo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_search://搜索好友
                findFriendsFromService();
                break;
            // This case only fires while the panel is visible. The panel is visible only after a
            // response with code 200 and a non-null result, so at that point userBean holds the
            // found user.
            case R.id.ll_friendInfo:
                //跳转到详情页面
                Intent intent=new Intent(this, FriendsDetailsActivity.class);
                // Tells the details screen that it was opened from this search; the whole response
                // bean goes into the Bundle as a Serializable.
                intent.putExtra("from","addFriend");
                Bundle bundle=new Bundle();
                bundle.putSerializable("friend",userBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
    private void findFriendsFromService() {
        // Stops before any request is sent when no token was cached.
        if(localToken==null||"".equals(localToken)){
            ToastUtil.showToast("请先登录");
            return;
        }
        String strUserName = et_input.getText().toString();
        // The raw input goes out as the loginName form field with no local check; the server's
        // reply decides what is shown.
        FormBody body = new FormBody.Builder()
                .add("loginName",strUserName)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getUser", body, new MyOkHttpClient.HttpCallBack() {
            // On a network error, the panel and userBean are left as they were.
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("addfriend___月",result);
                // If parsing returns null, the code takes the last branch, the same as for a
                // non-200 code.
                userBean = JsonUtil.parseJsonToBean(result, UserBean.class);
                if (userBean!=null&& userBean.getCode() == 200){
                    if (userBean.getResult()!=null){
                        friendInfo.setVisibility(View.VISIBLE);
                        String petName = userBean.getResult().getPetName();
                        String headImg = userBean.getResult().getHeadImg();
                        nickName.setText(petName);
                        ImageLoader.getInstance().displayImage(headImg,photo, ImageLoaderOptions.list_options);
                    }else {
                        friendInfo.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(),"用户不存在",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // Any other code, or a reply that could not be parsed, hides the panel and
                    // shows the input-format hint toast.
                    friendInfo.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(),"请输入6-12位数字下划线组合",Toast.LENGTH_SHORT).show();
                }
                Log.e("findFriendsFromService",result);
            }
        });
    }
}
