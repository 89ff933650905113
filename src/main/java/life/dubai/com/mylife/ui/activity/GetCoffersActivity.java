/*
 * Coin-earning screen that shows today's earning progress and whether the user has signed in, and
 * routes taps to the sign-in, invitation and lucky-draw screens. initView reads the cached token
 * and fires two independent requests, one for sign status and one for counters. Each request
 * updates its own views when it returns. Sign-in goes through SignActivity for a result under
 * SIGN_CODE, so the button can switch to its signed image on return.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GetNumberBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

public class GetCoffersActivity extends BaseActivity{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_join)
    ImageView join;
    @Bind(R.id.get_coffers_sign)
    ImageView sign;
    @Bind(R.id.invitation)
    ImageView invitation;
    @Bind(R.id.look)
    TextView look;
    @Bind(R.id.turn)
    TextView turn;
    @Bind(R.id.release)
    TextView release;
    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult.
     */
    private static final int SIGN_CODE = 1591;
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_get_coffers;
    }

    @Override
    protected void initView() {
        title.setText("获取金豆");
        localToken = CacheUtil.getString(this, "localToken", "");
        showSignStatus();
        invitation.setOnClickListener(this);
        // showSignStatus may remove the sign listener set here once the server reports that the
        // user already signed.
        sign.setOnClickListener(this);
        join.setOnClickListener(this);
        getNumber();
    }
    private void getNumber() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/shareInfo/getNumAboutInfo/" + localToken, new  MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("xixixix", result);
                GetNumberBean getNumberBean = JsonUtil.parseJsonToBean(result, GetNumberBean.class);
                if (result != null) {
                    // Index 0 feeds the look text and index 2 feeds the release text.
                    List<Integer> list = getNumberBean.getResult();
                    if (getNumberBean.getCode() == 200) {
                        // Counts above 3 are shown as 3/3, so the display never exceeds the daily
                        // cap.
                        if(list.get(0)<=3){
                            look.setText("可获得1金豆，每天获得金豆上限" + String.valueOf(list.get(0)) + "/3");
                        }else{
                            look.setText("可获得1金豆，每天获得金豆上限3"+"/3");
                        }
                        if(list.get(2)<=5){
                            // Each release is worth 3, so the count is multiplied: a count of 2
                            // shows 6/15, and counts above 5 show 15/15.
                            release.setText("可获得3金豆，每天获得金豆上限" + list.get(2) * 3 + "/15");
                        }else{
                            release.setText("可获得3金豆，每天获得金豆上限15/15");
                        }
                    }
                }
            }

            @Override
            public void onError(Request request, IOException e) {

            }
        });
    }
    private void showSignStatus() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/sign/SignStatus/" + localToken, new  MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("qqqqqqqq", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (result != null) {
                    // Only these two exact results change the button; any other code or text
                    // leaves it as initView set it. Removing the listener on "had sign" stops a
                    // second sign-in from this screen.
                    if (netBean.getCode() == 200 && "not sign".equals(netBean.getResult())) {
                        sign.setBackgroundResource(R.mipmap.get_btn_signin);
                        sign.setOnClickListener(GetCoffersActivity.this);
                    } else if (netBean.getCode() == 200 && "had sign".equals(netBean.getResult())) {
                        sign.setBackgroundResource(R.mipmap.get_btn_signin_after);
                        sign.setOnClickListener(null);
                    }
                }
            }

            @Override
            public void onError(Request request, IOException e) {

            }

        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult", "11111");
        // Only a successful return from SignActivity swaps the image.
        if (requestCode == SIGN_CODE && resultCode == RESULT_OK) {
            LogUtil.e("onActivityResult", "2222");
            sign.setBackgroundResource(R.mipmap.get_btn_signin_after);
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three ids match the listeners attached in initView.
        switch (v.getId()) {
            case R.id.get_coffers_sign:
                startActivityForResult(new Intent(GetCoffersActivity.this, SignActivity.class), SIGN_CODE);
                break;
            case R.id.invitation:
               openActivity(InvitationActivity.class);
                break;
            case R.id.btn_join:
                openActivity(LuckDrawActivity.class);
                break;
            default:
                break;

        }

    }
}
