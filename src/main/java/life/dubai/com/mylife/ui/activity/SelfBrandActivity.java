/*
 * Sells the "personal brand" feature through Alipay. initView builds the order body from the
 * cached token, and the buy button calls payV2, which asks the server for a signed order string.
 * On a 200 reply with a result, the string is stored and payRunnable runs on a new thread, where
 * PayTask.payV2 waits for the payment. The result map goes back through mHandler to the main
 * thread. A "9000" status opens Posted_Self_brand_Activity, caches personalBrand as 1, posts a
 * UserInfoEvent of type 13 and closes; any other status only shows a toast.
 */
package life.dubai.com.mylife.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.alipay.ALiPayResultBean;
import life.dubai.com.mylife.alipay.PayResult;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SelfBrandActivity extends BaseActivity{
    /**
     * Tags the message the pay thread sends, so handleMessage can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.buy)
    ImageView buy;
    /**
     * Written in onSuccess before the pay thread starts, and read by payRunnable on that thread.
     */
    private String orderInfo;

    private Runnable payRunnable;
    private String body;
    private String localToken;
    @Override
    protected int initLayout() {
        return R.layout.activity_self_brank;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(this, "localToken", "");
        // With no cached token the body carries "no" instead, so it never starts with an empty
        // field.
        if ("".equals(localToken)){
            localToken="no";
        }
        // Example: token "abc" gives "abc,1,个人品牌"; with no token it is "no,1,个人品牌".
        body=localToken+",1,个人品牌";
        buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buy:
                // The amount travels as the string "10" in the form.
                payV2(body,"10");
                break;
        }
    }

    private void payV2(String body, String totalAmount) {
        FormBody formBody=new FormBody.Builder()
                .add("body",body)
                .add("subject","个人品牌")
                .add("totalAmount",totalAmount)
                .build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/aliPay/payOrderInfo", formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("onSuccess",result);
                ALiPayResultBean aliPayResultBean = JsonUtil.parseJsonToBean(result, ALiPayResultBean.class);
                if (aliPayResultBean.getCode()==200&&aliPayResultBean.getResult()!=null){
                    orderInfo=aliPayResultBean.getResult();
                    // The pay call runs on its own thread because it waits for the user to finish
                    // the payment screen.
                    Thread payThread=new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
        // The runnable is created right after the request is started; onSuccess runs whatever
        // runnable the field holds when the response arrives.
        payRunnable=new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelfBrandActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.toString());

                // The result map rides in msg.obj and is cast back to Map in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // TextUtils.equals treats a null status as unequal, so a missing status takes
                    // the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        Log.e("支付成功","返回码9000");
                        Toast.makeText(SelfBrandActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The next screen starts before finish, and the flag is cached so other
                        // screens can see the purchase.
                        Intent intent=new Intent(SelfBrandActivity.this,Posted_Self_brand_Activity.class);
                        intent.putExtra("from","article");
                        intent.putExtra("selfBrand","selfBrand");
                        startActivity(intent);
                        CacheUtil.putInt(App.getContext(),"personalBrand",1);
                        // Event type 13 with "1" tells subscribers the personal brand is now
                        // active.
                        EventBus.getDefault().post(new UserInfoEvent(13,"1"));
                        finish();
                    } else {
                        Log.e("支付失败","失败");
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(SelfBrandActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
