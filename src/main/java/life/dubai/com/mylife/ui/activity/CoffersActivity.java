/*
 * Shows the user's three balances, fetched together in one post request, and routes clicks to the
 * earn screen, the three record screens and recharge. initView reads the cached token before the
 * first balance request because the request path ends with it. Recharge is started for a result so
 * that a successful return triggers a fresh balance request. Every other entry simply opens its
 * screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.Locale;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class CoffersActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.get_jinDou)
    TextView get_jinDou;
    @Bind(R.id.jd_record)
    TextView jdRecord;
    @Bind(R.id.diamonds_record)
    TextView diamonds_record;
    @Bind(R.id.currency_record)
    TextView currency_record;
    @Bind(R.id.jd_balance)
    TextView jd_balance;
    @Bind(R.id.zs_balance)
    TextView zs_balance;
    @Bind(R.id.kb_balance)
    TextView kb_balance;
    @Bind(R.id.zs_recharge)
    TextView zs_recharge;

    private String localToken;
    /**
     * Request code that links the recharge launch in onClick to the check in onActivityResult.
     */
    private static final int RECHARGE = 159;

    @Override
    protected int initLayout() {
        return R.layout.activity_coffer;
    }

    @Override
    protected void initView() {
        title.setText("小金库");
        initToolBar();
        // Must be read before showBalance runs, because showBalance builds its request path from
        // this token.
        localToken = CacheUtil.getString(this, "localToken", "");

        showBalance();

        zs_recharge.setOnClickListener(this);
        get_jinDou.setOnClickListener(this);
        jdRecord.setOnClickListener(this);
        diamonds_record.setOnClickListener(this);
        currency_record.setOnClickListener(this);
    }


    private void showBalance() {
        // The form body is empty because the token in the path is the only input the balance
        // request sends.
        FormBody formBody = new FormBody.Builder()
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("showBalance", String.valueOf(e));
                Toast.makeText(CoffersActivity.this, "网络错误，加载余额失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                // Labels are updated only on code 200; any other reply leaves them showing their
                // previous text.
                if (result != null && coffersBalanceBean.getCode() == 200) {
                    jd_balance.setText(coffersBalanceBean.getResult().getJd() + "");
                    zs_balance.setText(coffersBalanceBean.getResult().getZs() + "");
                    // The kb value goes through a string and is formatted to two decimals in the
                    // default locale, so 12.5 shows as "12.50" (or "12,50" where the locale uses a
                    // decimal comma).
                    String value = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(coffersBalanceBean.getResult().getKb() + ""));
                    kb_balance.setText(value);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_jinDou:
                openActivity(GetJdActivity.class);
                break;
            case R.id.jd_record:
                openActivity(JdRecordActivity.class);
                break;
            case R.id.diamonds_record:
                openActivity(ZsRecordActivity.class);
                break;
            case R.id.currency_record:
                openActivity(KbRecordActivity.class);
                break;
            case R.id.zs_recharge:
                // Started for a result rather than through openActivity, so that returning from
                // recharge can refresh the balances.
                startActivityForResult(new Intent(this, ZsRechargeActivity.class), RECHARGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from recharge refetches balances; a cancelled return, for
        // example after pressing back, leaves the labels unchanged.
        if (requestCode == RECHARGE && resultCode == RESULT_OK) {
            showBalance();
        }
    }

    /**
     * Uses the layout toolbar as the action bar with its built-in title hidden, so the title comes
     * from the title view, and the up arrow finishes the activity.
     */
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
        title.setText("小金库");
    }
}
