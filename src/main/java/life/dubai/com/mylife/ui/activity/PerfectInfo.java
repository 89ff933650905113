/*
 * Collects a nickname and a sex before phone binding. The next button validates the nickname
 * locally, requires a sex choice, and then asks the server whether the nickname is taken. Only
 * when the server answers code 200 with a result other than 1 are sex and nickname added to the
 * extras this activity received. Those extras are then forwarded to BindNumberActivity.
 */
package life.dubai.com.mylife.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.regex.Pattern;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * 昵称
 */

public class PerfectInfo extends BaseActivity {

    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.rb_man)
    RadioButton man;
    @Bind(R.id.rb_woman)
    RadioButton woman;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.pet_name)
    EditText etPetName;
    /**
     * 2 means no choice yet. The radio listener sets 0 for the man button and 1 for the woman
     * button, and login refuses to continue while the value is 2.
     */
    private int sex = 2;
    /**
     * Extras received from the previous screen, reused as the bundle passed on.
     */
    private Bundle bundle;
    private IntBean ietBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        rgSex.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                login();
                break;

        }

    }

    private void login() {

        final String strPetName = etPetName.getText().toString();

        if (!validatePetName(strPetName)) {

            ToastUtil.showToast("昵称不符合规则");

        } else {
            if (sex == 2) {
                ToastUtil.showToast("请选择你的性别");
            } else {
                // Uri.encode escapes the nickname, including non-ASCII characters, so it fits as
                // one path segment.
                String url = "http://203.0.113.10:8080/member/checkpetname/" + Uri.encode(strPetName);
                MyOkHttpClient.getInstance().asyncGet(url, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        Toast.makeText(PerfectInfo.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        LogUtil.e(result);
                        ietBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                        ietBean.getResult();
                        // Any code other than 200 is a failed check. With 200, a result of 1 means
                        // the name is taken, and any other result lets the flow continue.
                        if (ietBean.getCode() != 200) {
                            Toast.makeText(PerfectInfo.this,"昵称校验失败，请重试",Toast.LENGTH_SHORT).show();
                        } else if (1== ietBean.getResult()) {
                            Toast.makeText(PerfectInfo.this,"昵称已经存在",Toast.LENGTH_SHORT).show();
                        }else {
                            // strPetName is final so this callback can read the value validated
                            // before the request.
                            bundle.putInt("sex", sex);
                            bundle.putString("petName", strPetName);
                            openActivity(BindNumberActivity.class, bundle);
                        }
                    }

                });
            }
        }


    }

    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_man:
                    sex = 0;
                    break;
                case R.id.rb_woman:
                    sex = 1;
                    break;
            }
        }

    }

    /**
     * Same rule as the nickname editor: 1 to 16 letters, digits, underscores or characters from
     * U+4E00 to U+9FA5, so "Tom_01" passes and a 17-character name fails.
     */
    private boolean validatePetName(String petName) {
        String strPattern = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,16}$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(petName).matches();
    }

}
