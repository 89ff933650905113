/*
 * Shows the daily sign-in screen. On start it reads the cached token, asks the server for today's
 * sign status and sets the button image from the reply. The button gets a click listener only when
 * the status says not signed or the status request fails. A tap then sends the sign request with
 * the same token. A success reply swaps in the signed image, shows a reward toast and sets
 * RESULT_OK for the caller. Both requests are asynchronous and report through HttpCallBack.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SignActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.btn_sign)
    ImageView btn_sign;

    @Bind(R.id.hint)
    TextView hint;

    /**
     * Holds the token read from the cache in initView, or the empty string when none is stored. It
     * is appended as the last path segment of both request URLs.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_sign;
    }


    @Override
    protected void initView() {

        initToolBar();
        // Must be loaded before showSignStatus runs, because that method builds its URL from it.
        localToken = CacheUtil.getString(this, "localToken", "");

        showSignStatus();

    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("签到");
    }

    /**
     * The button starts with no click listener, and this request decides whether it gets one.
     */
    private void showSignStatus() {

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/sign/SignStatus/"+localToken, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // On a network error the button is shown as not signed and made tappable, so the
                // user can still try to sign in.
                btn_sign.setBackgroundResource(R.mipmap.signin_btn_signin);
                btn_sign.setOnClickListener(SignActivity.this);
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("qqqqqqqq",result);
                final NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (result != null) {
                    // Only code 200 together with one of these two exact result strings changes
                    // the button. Any other reply leaves it as laid out and without a listener.
                    if (netBean.getCode() == 200 && "not sign".equals(netBean.getResult())) {
                        btn_sign.setBackgroundResource(R.mipmap.signin_btn_signin);
                        btn_sign.setOnClickListener(SignActivity.this);
                    } else if (netBean.getCode() == 200 && "had sign".equals(netBean.getResult())) {
                        // Already signed: the signed image is shown and no listener is set, so
                        // tapping the button does nothing.
                        btn_sign.setBackgroundResource(R.mipmap.signin_btn_alreadysignedin);
                    }

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign:
                signDay();

                break;
        }
    }

    private void signDay() {

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/sign/dailySign/"+localToken, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Only a toast is shown here; the button keeps its current image and listener.
                ToastUtil.showToast("签到失败，请检查网络");
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("ZHAOLEI",result);
                final NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (result != null) {
                    if (netBean.getCode() == 200 && "Sign fail".equals(netBean.getResult())) {

                    } else {
                        // Only code 200 with exactly "Sign success" updates the screen. Every
                        // other reply, including "Sign fail", leaves it as it is.
                        if (netBean.getCode() == 200 && "Sign success".equals(netBean.getResult())) {
                            btn_sign.setBackgroundResource(R.mipmap.signin_btn_alreadysignedin);
                            ToastUtil.showToast("获得10金豆");
                            // RESULT_OK tells a caller that started this activity for a result
                            // that a sign-in happened. The activity itself stays open.
                            setResult(RESULT_OK);
                        }
                    }
                }
            }
        });


    }


}
