/*
 * Lets the user tip a fixed amount or type an amount, fetches an order string from the server,
 * then runs the Alipay payment and shows the outcome. `initView` builds one `body` string from the
 * cached token and the `productId` extra, and every payment sends it. `onClick` maps each button
 * to a price and calls `payV2`. `payV2` posts the order request; on a 200 reply it stores
 * `orderInfo` and starts `payRunnable` on a new thread. That thread hands the SDK's result map to
 * `mHandler`, which shows a toast on the main thread and closes the custom-amount dialog after a
 * success.
 */
package life.dubai.com.mylife.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.alipay.ALiPayResultBean;
import life.dubai.com.mylife.alipay.PayResult;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Views register the activity itself as their click listener, so `BaseActivity` must act as a
 * `View.OnClickListener`, and `onClick` is where they all arrive.
 */
public class RewardActivity extends BaseActivity{

    @Bind(R.id.one)
    TextView one ;
    @Bind(R.id.two)
    TextView two;
    @Bind(R.id.three)
    TextView three;
    @Bind(R.id.four)
    TextView four;
    @Bind(R.id.five)
    TextView five;
    @Bind(R.id.six)
    TextView six;
    @Bind(R.id.seven)
    TextView seven;
    @Bind(R.id.eight)
    TextView eight;
    @Bind(R.id.more)
    TextView more;

    //标题
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Built once in `initView` and sent unchanged as the "body" form field of every payment from
     * this screen.
     */
    private String body ;
    /**
     * Set only after the custom-amount dialog has been shown; a successful payment closes it.
     */
    private AlertDialog dialog;
    /**
     * Stays null until `showAnyRewardDialog` runs, and is read only when that dialog's confirm
     * button is clicked.
     */
    private EditText input_money;
    private int productId;
    private String localToken;


    @Override
    protected int initLayout() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initView() {
        initToolBar();
        //获取id
        Intent intent = getIntent();
        // Without the extra the id is 0, and 0 then ends up in `body`.
        productId = intent.getIntExtra("productId",0);

        localToken = CacheUtil.getString(this, "localToken", "");
        // An empty cached token is replaced by "no", so for product 42 the body becomes
        // "no,42,打赏".
        if ("".equals(localToken)){
            localToken = "no";
        }

        body = localToken+","+productId+",打赏";

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    //设置标题
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉原有的title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("打赏");
    }

    /**
     * Each of the eight fixed buttons maps to its own price string; for example, `three` calls
     * `payV2` with "2.99".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.one:
                LogUtil.e("走到了one方法");
                payV2(body,"0.99");
                break;
            case R.id.two:
                payV2(body,"1.99");
                break;
            case R.id.three:
                payV2(body,"2.99");
                break;
            case R.id.four:
                payV2(body,"3.99");
                break;
            case R.id.five:
                payV2(body,"4.99");
                break;
            case R.id.six:
                payV2(body,"5.99");
                break;
            case R.id.seven:
                payV2(body,"6.99");
                break;
            case R.id.eight:
                payV2(body,"7.99");
                break;
            case R.id.more:
                showAnyRewardDialog();
                break;
            // The confirm button inside the dialog reaches this method because
            // `showAnyRewardDialog` registers the activity as its listener. The typed text is
            // passed unchanged as the amount.
            case R.id.bt_reward_ok:
                String money = input_money.getText().toString();
                payV2(body,money);
                break;
        }
    }


    /**
     * Each call inflates a fresh view and replaces both `input_money` and `dialog`, so the confirm
     * button always reads the latest dialog's field.
     */
    private void showAnyRewardDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        View view = View.inflate(this, R.layout.item_reward_view, null);
        input_money = (EditText)view.findViewById(R.id.input_money);
        Button reward_ok =(Button)view.findViewById(R.id.bt_reward_ok);
        reward_ok.setOnClickListener(this);
        builder.setView(view);
        dialog = builder.show();
    }


//==================================  支付宝支付  =============================================================

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Reassigned on every `payV2` call; the network callback reads this field only when the reply
     * arrives.
     */
    private Runnable payRunnable;
    /**
     * Written by the network success callback and read by the payment thread.
     */
    private String orderInfo;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("支付成功","返回码9000");
                        Toast.makeText(RewardActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                        // `dialog` is null when only the fixed-amount buttons were used.
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    } else {
                        // Every status other than "9000", including an empty one, ends up here.
                        Log.e("支付失败","失败");
                        Toast.makeText(RewardActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

    };




    /**
     * Sends three form fields, body, subject and totalAmount, and starts the SDK payment only
     * after the server returns code 200 with an order string.
     */
    private void payV2(String body,String price) {
        FormBody formBody = new FormBody.Builder()
                .add("body",body)
                .add("subject","打赏")
                .add("totalAmount",price)
                .build();
        // If the network fails, nothing is shown and no payment starts.
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/aliPay/payOrderInfo",formBody,new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("onSuccess",result);
                ALiPayResultBean resultBean = JsonUtil.parseJsonToBean(result, ALiPayResultBean.class);
                // Any other code, or a null result, ends the flow silently.
                if (resultBean.getCode() == 200 && resultBean.getResult() != null){
                    orderInfo = resultBean.getResult();
                    // The SDK payment call blocks until the payment finishes, so it runs on its
                    // own thread.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });

        // This runnable is assigned after the request is queued. The success callback uses it only
        // when the reply arrives.
        payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RewardActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result is sent as a message so that all UI work happens in `mHandler` rather
                // than on this thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
    }


}
