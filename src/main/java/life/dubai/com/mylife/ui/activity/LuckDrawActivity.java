/*
 * Runs a lucky-draw screen that shows the member's diamond balance and, on a start tap, posts a
 * draw request. The reply either spins the LuckyPanView to the won prize and later shows a prize
 * dialog, or opens a recharge dialog. The shared dialog field holds whichever dialog was shown
 * last, and both onClick and onActivityResult dismiss it. Two flags gate the flow: is_drawing
 * blocks a second request while one is pending, and is_show_dialog, cleared on back press, stops
 * delayed dialogs from appearing after the user leaves. A finished recharge refreshes the balance.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CoffersBalanceBean;
import life.dubai.com.mylife.bean.LuckDrawBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;
import life.dubai.com.mylife.view.LuckyPanView;

import okhttp3.FormBody;
import okhttp3.Request;

/*幸运大抽奖*/

public class LuckDrawActivity extends BaseActivity {
    @Bind(R.id.lucy_zs_num)
    TextView zs_num;
    @Bind(R.id.tv_draw_rules)
    ImageView tv_draw_rules;

    /**
     * Request code for the recharge screen; onActivityResult matches on it to dismiss the recharge
     * dialog and reload the balance.
     */
    private static final int RECHARGE_ZS = 456;
    /**
     * Read from the cache once in initView and appended to both request URLs; an empty string is
     * used when nothing is cached.
     */
    private String localToken;

    private LuckyPanView mLuckyPanView;
    private ImageView mStartBtn;
    /**
     * Shared by showPrizeDialog and showRechargeDialog, each of which overwrites it, so a dismiss
     * call acts only on the most recent dialog.
     */
    private AlertDialog dialog;
    private LuckDrawBean luckDrawBean;

    /**
     * Starts true and becomes false only in onBackPressed; the delayed prize callback and the
     * recharge branch check it before showing a dialog.
     */
    private boolean is_show_dialog = true;
    /**
     * Set before the draw request and reset in both callbacks, so taps during a pending request
     * are ignored even while the wheel is not yet spinning.
     */
    private boolean is_drawing = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_luck_draw;
    }

    @Override
    protected void initView() {
        // Must come before showBalance, which builds its URL from the token.
        localToken=CacheUtil.getString(this,"localToken","");
        showBalance();
        tv_draw_rules.setOnClickListener(this);
        mLuckyPanView = (LuckyPanView) findViewById(R.id.id_luckypan);
        mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
        mStartBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mLuckyPanView.isStart() && !is_drawing) {
                    is_drawing = true;
                    FormBody formBody=new FormBody.Builder()
                            .build();
                    // The body is empty; the token travels in the URL path.
                    MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/prizeDraw/do/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            is_drawing = false;
                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            is_drawing = false;
                            LogUtil.e("mStartBtn",result);
                            if (result!=null){
                                luckDrawBean= JsonUtil.parseJsonToBean(result,LuckDrawBean.class);
                                // A reply without a result is read again as a plain NetBean, and
                                // only code 500 with msg "no" leads to the recharge dialog; any
                                // other failure is just logged.
                                if (luckDrawBean==null||luckDrawBean.getResult()==null){
                                    LogUtil.e("luckDrawBean","luckDrawBean为null");
                                    NetBean netBean=JsonUtil.parseJsonToBean(result,NetBean.class);
                                    if (netBean.getCode()==500&&"no".equals(netBean.getMsg())){
                                        LogUtil.e("mLuckyPanView","500");
                                        if (is_show_dialog) showRechargeDialog();

                                    }
                                }
                                else if (luckDrawBean.getCode()==200&&"ok".equals(luckDrawBean.getMsg())){
                                    LogUtil.e("mLuckyPanView",luckDrawBean.getResult().getPrizeId()+"");
                                    final LuckDrawBean.ResultBean resultBean=luckDrawBean.getResult();

                                    // Prize ids are one-based while luckyStart takes a zero-based
                                    // slot, so prizeId 3 starts the wheel toward slot 2.
                                    mLuckyPanView.luckyStart(resultBean.getPrizeId() - 1);
                                    Handler handler=new Handler();
                                    // After 600 ms luckyEnd is called and the balance is reloaded,
                                    // so the label reflects the draw; the prize dialog waits until
                                    // 3400 ms, giving the wheel time to stop.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLuckyPanView.luckyEnd();
                                            showBalance();
                                        }
                                    },600);
                                    Handler prizeHandler=new Handler();
                                    prizeHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked when the runnable runs, not when it is
                                            // posted, so leaving the screen within the 3.4 s
                                            // window suppresses the dialog.
                                            if (is_show_dialog){
                                                showPrizeDialog(resultBean.getMsg()+"",resultBean.getPrizeId());
                                            }
                                        }
                                    },3400);
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Inflates the prize layout into a background-less dialog and stores it in dialog so the
     * prize_ok click, routed through onClick, can dismiss it. The note line is shown only for
     * prize ids 5 and 6; for any other id it is INVISIBLE, which keeps its space in the layout.
     */
    private void showPrizeDialog(final String prizeInfo, final int prizeId) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.dialogNoBg);
        builder.setTitle(null);
        View view=View.inflate(this,R.layout.item_prize_dialog,null);
        LinearLayout ll_prize_info=(LinearLayout)view.findViewById(R.id.ll_prize_info);
        TextView prize_info=(TextView)view.findViewById(R.id.prize_info);
        TextView prize_note=(TextView)view.findViewById(R.id.prize_note);
        ImageView prize_ok=(ImageView)view.findViewById(R.id.prize_ok);
        prize_ok.setOnClickListener(this);
        // Raises the info block above its siblings in the inflated layout.
        ll_prize_info.bringToFront();
        prize_info.setText(prizeInfo);
        if (prizeId==5||prizeId==6)prize_note.setVisibility(View.VISIBLE);
        else prize_note.setVisibility(View.INVISIBLE);

        dialog=builder.create();
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Fetches the balance for localToken and writes the diamond count into zs_num; only a reply
     * with code 200 changes the label, and a network error leaves it as it was.
     */
    private void showBalance() {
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
                if (result != null && coffersBalanceBean.getCode() == 200) {
                    zs_num.setText("钻石数量："+coffersBalanceBean.getResult().getZs());
                }
            }
        });

    }

    /**
     * Builds the recharge prompt with both buttons routed to onClick: btn_rechargeZs opens
     * ZsRechargeActivity for a result, and btn_know dismisses. builder.show() creates and shows
     * the dialog in one step, and the returned instance is kept in dialog.
     */
    private void showRechargeDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.dialogNoBg);
        builder.setTitle(null);
        View view=View.inflate(this,R.layout.item_jd_dialog,null);
        TextView dialog_info=(TextView)view.findViewById(R.id.dialog_info);
        ImageView recharge=(ImageView)view.findViewById(R.id.btn_rechargeZs);
        TextView know=(TextView)view.findViewById(R.id.btn_know);
        dialog_info.setText("余额不足，去充值");
        recharge.setVisibility(View.VISIBLE);
        recharge.setOnClickListener(this);
        know.setOnClickListener(this);
        builder.setView(view);
        dialog=builder.show();
    }

    /**
     * Clears is_show_dialog so callbacks still pending on the handlers or the network show nothing
     * after the screen is left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        is_show_dialog=false;

    }

    /**
     * One click handler serves the rules button and the buttons inside both dialogs; the two
     * dismiss cases rely on dialog having been set by the dialog that owns the button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_draw_rules:
                openActivity(LuckDrawRulesActivity.class);
                break;
            case R.id.btn_rechargeZs:
                Intent intent=new Intent(this,ZsRechargeActivity.class);
                startActivityForResult(intent,RECHARGE_ZS);
                break;
            case R.id.btn_know:
                dialog.dismiss();
                break;
            case R.id.prize_ok:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The recharge dialog is dismissed whatever the result code; only RESULT_OK shows the success
     * toast and reloads the balance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case RECHARGE_ZS:
                dialog.dismiss();
                if (resultCode==RESULT_OK){
                    LogUtil.e("RECHARGE_ZS","RECHARGE_ZS");
                        ToastUtil.showToast("充值成功");
                        showBalance();

                }
                break;
            default:break;
        }

    }

}
