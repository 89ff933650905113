/*
 * Lets a user top up diamonds through Alipay or convert K-coins into diamonds, and shows both
 * balances. initView reads the cached token, requests the balances and routes every amount button
 * to onClick. Diamond buttons go through payV2: the server returns an order string, a worker
 * thread hands it to the Alipay PayTask, and the outcome returns as a message to mHandler, which
 * reports it and reloads the balance. K-coin buttons post the chosen count in kb2Zs and reload the
 * balance on success. Both successful paths call setResult(RESULT_OK) for the calling screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.alipay.ALiPayResultBean;
import life.dubai.com.mylife.alipay.PayResult;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 充值
 */

public class ZsRechargeActivity extends BaseActivity {
    /**
     * Value of Message.what set by payRunnable and matched in mHandler to pick out an Alipay pay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * User token from the cache. It is the last path segment of the balance and conversion URLs
     * and the first part of the payment body. It is replaced by "no" when the cache returns an
     * empty string.
     */
    private String localToken;
    private String body;
    /**
     * Order string returned by the server in payV2. It is written in the request callback and read
     * by payRunnable on its own thread.
     */
    private String orderInfo;

    @Bind(R.id.zs_1)
    TextView zs_1;
    @Bind(R.id.zs_2)
    TextView zs_2;
    @Bind(R.id.zs_5)
    TextView zs_5;
    @Bind(R.id.zs_10)
    TextView zs_10;
    @Bind(R.id.zs_50)
    TextView zs_50;
    @Bind(R.id.zs_100)
    TextView zs_100;
    @Bind(R.id.kb1)
    LinearLayout kb1;
    @Bind(R.id.kb2)
    LinearLayout kb2;
    @Bind(R.id.kb3)
    LinearLayout kb3;
    @Bind(R.id.kb4)
    LinearLayout kb4;
    @Bind(R.id.kb5)
    LinearLayout kb5;
    @Bind(R.id.kb6)
    LinearLayout kb6;

    @Bind(R.id.recharge_zs_balance)
    TextView zs_balance;
    @Bind(R.id.recharge_kb_balance)
    TextView kb_balance;

    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;


    @Override
    protected int initLayout() {
        return R.layout.activity_zs_recharge;
    }

    @Override
    protected void initView() {

        // initToolBar sets its own title text, so the text set just after this call is the one
        // that is shown.
        initToolBar();

        title.setText("充值");

        //从sp获取本地token，没有取到给一个no，防止空指针异常

        localToken = CacheUtil.getString(this, "localToken", "");
        showBalance();
        if ("".equals(localToken)) {
            localToken = "no";
        }
        // All twelve amount views share the activity as their listener, and onClick tells them
        // apart by view id.
        zs_1.setOnClickListener(this);
        zs_2.setOnClickListener(this);

        zs_5.setOnClickListener(this);
        zs_10.setOnClickListener(this);

        zs_50.setOnClickListener(this);
        zs_100.setOnClickListener(this);
        kb1.setOnClickListener(this);
        kb2.setOnClickListener(this);

        kb3.setOnClickListener(this);
        kb4.setOnClickListener(this);

        kb5.setOnClickListener(this);
        kb6.setOnClickListener(this);


    }

    /**
     * 查询余额，网络请求
     */
    private void showBalance() {
        // Posts an empty form to the balance endpoint with the token in the path. On a reply with
        // code 200 it writes the diamond and K-coin counts into the two balance views. On any
        // other code, or on a network error, the views are left unchanged.
        FormBody formBody = new FormBody.Builder()
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/getJdAndZsAndKb/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("showBalance", result);
                CoffersBalanceBean coffersBalanceBean = JsonUtil.parseJsonToBean(result, CoffersBalanceBean.class);
                if (result != null) {
                    if (coffersBalanceBean.getCode() == 200) {
                        zs_balance.setText("钻石数量：" + coffersBalanceBean.getResult().getZs());
                        kb_balance.setText("K币数量：" + coffersBalanceBean.getResult().getKb());
                    }
                }
            }
        });

    }

    /**
     * K-coin views map to conversion counts: kb1 gives 1, kb2 gives 3, kb3 gives 5, kb4 gives 10,
     * kb5 gives 20 and kb6 gives 50. Diamond views build a body of token, amount and the word 充值,
     * and pass the same amount as the Alipay total. For example, zs_5 with token abc gives body
     * "abc,5,充值" and totalAmount "5". Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kb1:kb2Zs(1);

                break;case R.id.kb2:kb2Zs(3);
                break;
            case R.id.kb3: kb2Zs(5);

                break;
            case R.id.kb4:kb2Zs(10);

                break;case R.id.kb5:kb2Zs(20);
                break;
            case R.id.kb6:kb2Zs(50);
                break;
            case R.id.zs_1:
                body = localToken+",1,充值";
                payV2(body,"1");
                break;
                case R.id.zs_2:
                body = localToken+",2,充值";
                payV2(body,"2");
                break;
            case R.id.zs_5:
                body = localToken+",5,充值";
                payV2(body,"5");
                break;

            case R.id.zs_10:
                body = localToken+",10,充值";
                payV2(body,"10");
                break;
            case R.id.zs_50:
                body = localToken+",50,充值";
                payV2(body,"50");
                break;
            case R.id.zs_100:
                body = localToken+",100,充值";
                payV2(body,"100");
                break;    }


    }

    /**
     * Uses the toolbar as the action bar and hides its built-in title in favour of the title view.
     * The up arrow closes the screen.
     */
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("综合");
    }


    /**
     * Sends the K-coin count as form field kbNum to the conversion endpoint. Only three replies
     * are acted on. Code 200 with msg "ok" shows a purchase-success toast, marks the result OK and
     * reloads the balances. Code 500 with "no" reports an insufficient balance, and code 406 with
     * "no" reports not logged in. Any other reply, or a network error, shows nothing.
     */
    private void kb2Zs(int kbNum) {
        FormBody formBody = new FormBody.Builder()
                .add("kbNum", "" + kbNum)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/member/kb2Zs/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("kb1kb1kb1", result);
                if (result != null) {
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                        ToastUtil.showToast("购买成功");
                        setResult(RESULT_OK);
                        showBalance();
                    } else if (netBean.getCode() == 500 && "no".equals(netBean.getMsg())) {
                        ToastUtil.showToast("余额不足");
                    } else if (netBean.getCode() == 406 && "no".equals(netBean.getMsg())) {
                        ToastUtil.showToast("未登录");
                    }
                }
            }
        });
    }



    /**
     * 支付宝支付业务
     *  body用逗号分隔成三部分，
     *  1.localToken，表明用户身份
     *  2.充值的钻石数量
     *  3.String 充值一词
     *
     */

    private void payV2(String body,String totalAmount) {
        // Asks the server for an order string, sending the body, a fixed subject and the amount as
        // the total.
        FormBody formBody = new FormBody.Builder()
                .add("body", body)
                .add("subject", "充值")
                .add("totalAmount", totalAmount)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/aliPay/payOrderInfo", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
              Log.e("onSuccess",result);
                ALiPayResultBean aLiPayResultBean = JsonUtil.parseJsonToBean(result, ALiPayResultBean.class);
                // Payment starts only on a 200 reply whose result is non-null; any other reply
                // ends here without a message.
                if (aLiPayResultBean.getCode()==200){
                    if (aLiPayResultBean.getResult()!=null){

                        orderInfo = aLiPayResultBean.getResult();
                     // The thread runs whatever the payRunnable field holds when this reply
                     // arrives. That field is assigned just after the request is queued below.
                     Thread payThread = new Thread(payRunnable );
                     payThread.start();


                    }
                }
            }
        });


            // PayTask.payV2 waits until the Alipay flow finishes, which is why it runs on a
            // separate thread rather than the main one. The result map is then posted to mHandler,
            // so the reply is handled on the handler's thread.
            payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(ZsRechargeActivity.this   );
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

    }

    /**
     * Built as a field with no Looper argument, so it is tied to the thread that creates the
     * activity. The pay result is handled there, which is where the toast and the balance reload
     * run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.e("支付成功","返回码9000");
                        Toast.makeText(ZsRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // 回传到上一页刷新额度
                        setResult(RESULT_OK);
                        // Reloads the balances after a success so the new diamond count appears.
                        // Any status other than 9000 only shows the failure toast.
                        showBalance();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.e("支付失败","失败");
                        Toast.makeText(ZsRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Assigned in payV2 and started on a new thread once an order string has arrived.
     */
    private Runnable payRunnable;


}
