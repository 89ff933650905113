/*
 * Looks up another user by account name and shows a tappable summary of that user. Tapping find
 * checks the typed name against a 6–12 character pattern, and if it passes, posts it as loginName.
 * The success callback stores the result in userResult and fills in the avatar, nickname and sex
 * icon, or hides the row. Tapping the shown row passes userResult to AddUserActivity. The toolbar
 * stands in for the action bar, and its navigation icon closes the screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class SearchUserActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.input_number)
    EditText input_number;
    @Bind(R.id.pet_name)
    TextView petName;
    @Bind(R.id.find)
    Button find;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @Bind(R.id.sex)
    ImageView iv_sex;//性别
    /**
     * Last user returned by the lookup. Every non-null response overwrites it, even when the code
     * is not 200, and the user row hands it to AddUserActivity.
     */
    private UserBean.ResultBean userResult;

    @Override
    protected int initLayout() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initView() {
        initToolBar();
        find.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find:
                String userNumber = input_number.getText().toString();
                // The input is not trimmed, so leading or trailing spaces fail the pattern.
                if(validateUserName(userNumber)){
                    findFriendsFromService(userNumber);
                }else{
                    ToastUtil.showToast("该帐号不符合规则，请输入6-12位字母，数字或下划线组合");
                    // Hides the row from an earlier search, because the current input is not a
                    // valid account.
                    ll_user_info.setVisibility(View.INVISIBLE);
                    return;
                }

                break;
            case R.id.ll_user_info:
                Bundle bundle =new Bundle();
                bundle.putSerializable("userInfo",userResult);
                openActivity(AddUserActivity.class,bundle);
                break;
        }
    }

    private void findFriendsFromService(final String loginName) {
        //查询好友 账号
        FormBody formBody = new FormBody.Builder()
                .add("loginName", loginName)
                .build();
        // The name is sent as a form field named loginName in a POST body.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getUser", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ll_user_info.setVisibility(View.INVISIBLE);
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) {
                if (result != null) {
                    LogUtil.e("findFriendsFromService", result);
                    UserBean userBean = JsonUtil.parseJsonToBean(result, UserBean.class);
                    userResult = userBean.getResult();
                    if (userBean.getCode() == 200) {
                        // A 200 code with a null result means no user has that name, so the row is
                        // hidden and a toast is shown.
                        if (userResult != null) {
                            ll_user_info.setVisibility(View.VISIBLE);
                                String strPetName = userResult.getPetName();
                                String headImg = userResult.getHeadImg();
                                Integer sex = userResult.getSex();
                                // A sex value of 0 picks the woman icon, and any other value picks
                                // the man icon.
                                if(sex == 0){
                                    iv_sex.setImageResource(R.mipmap.othershome_icon_woman);
                                }else{
                                    iv_sex.setImageResource(R.mipmap.othershome_icon_man);
                                }
                                petName.setText(strPetName);
                                // Glide loads the avatar URL into the header image, tied to this
                                // activity's lifecycle.
                                Glide.with(SearchUserActivity.this).load(headImg).into(header);

                        } else {
                            ll_user_info.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ll_user_info.setVisibility(View.INVISIBLE);
                        ToastUtil.showToast("查询失败，请稍后重试");
                    }
                }
            }
        });
    }

    private void initToolBar() {
        //用Toolbar来代替ActionBar,将Toolbar与Actionbar关联
        setSupportActionBar(toolBar);
        //去掉原本的标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //对监听左上角图标的监听
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("添加朋友");
    }

    private boolean validateUserName(String userName){
        // Allows letters, digits, underscore and hyphen, 6 to 12 characters long. Example: abc_12
        // matches, abc is too short, and abc.123 fails on the dot.
        String strPattern = "^[A-Za-z0-9_-]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        // matches requires the whole string to fit the pattern, not just part of it.
        return p.matcher(userName).matches();

    }

}
