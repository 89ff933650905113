/*
 * Shows four gift bags as image buttons, loads their purchase status from a server and lets the
 * user buy one. initView registers the activity as click listener on the four images and starts a
 * GET for the status list. showStatus then sets each image. onClick maps an image to a bag id for
 * buyGiftBag, whose reply updates the image or opens a dialog. Dialog buttons also route back into
 * onClick, and the shared dialog field holds the last dialog shown so a later click or a return
 * from the recharge screen can dismiss it.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GiftBagStatusBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

public class GiftActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.week_gift)
    ImageView weekGift;
    @Bind(R.id.novice_gift)
    ImageView noviceGift;
    @Bind(R.id.year_gift1)
    ImageView yearGift1;
    @Bind(R.id.year_gift2)
    ImageView yearGift2;
    /**
     * Request code passed to startActivityForResult for the recharge screen and matched again in
     * onActivityResult.
     */
    private static final int RECHARGE_ZS = 456;
    /**
     * Set only by the two show methods, each time to the newest dialog; it stays null until one of
     * them has run.
     */
    private AlertDialog dialog;
    /**
     * Read once in initView and appended to every request address in this class.
     */
    private String localToken;

    @Override
    protected int initLayout() {

        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        title.setText("礼包");
        // The token must be read before the status request below, because that request's address
        // is built from it.
        localToken = CacheUtil.getString(this, "localToken", "");
        weekGift.setOnClickListener(this);
        noviceGift.setOnClickListener(this);
        yearGift1.setOnClickListener(this);
        yearGift2.setOnClickListener(this);

        // The outer response is only logged and checked for null; the images are set from the
        // response of the second request to the same address.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/giftBag/gbStatus/" + localToken, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("ffffff", result);
                if (result != null) {
                    //获取购买状态的展示
                    MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/giftBag/gbStatus/" + localToken, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(Request request, String result) {
                            // Status entries are matched by position: 0 novice, 1 week, 2 first
                            // yearly, 3 second yearly. Entries past index 3 fall through the
                            // switch, and a shorter list leaves the remaining images unchanged.
                            GiftBagStatusBean giftBagStatusBean = JsonUtil.parseJsonToBean(result, GiftBagStatusBean.class);
                            List<String> list = giftBagStatusBean.getResult();
                            for (int i = 0; i < list.size(); i++) {
                                String status = list.get(i);
                                switch (i) {
                                    case 0:
                                        showStatus(i, status, noviceGift);
                                        break;
                                    case 1:
                                        showStatus(i, status, weekGift);
                                        break;
                                    case 2:
                                        showStatus(i, status, yearGift1);
                                        break;
                                    case 3:
                                        showStatus(i, status, yearGift2);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks an image for one gift from its status string. For "not buy" the index chooses the
     * price image, so only index 3 gets the ten-unit button. "had bought" removes the click
     * listener only for indexes 0 and 1, so the yearly bags stay clickable. Any string not listed
     * leaves the image as it was.
     */
    private void showStatus(int index, String status, ImageView statusType) {
        switch (status) {
            case "not buy":
                LogUtil.e("showStatus", "not buy");
                if (index == 3) {
                    statusType.setImageResource(R.mipmap.gift_btn_ten);     //第四个礼包显示10元按钮
                } else {
                    statusType.setImageResource(R.mipmap.gift_btn_one);     //其他礼包显示1元按钮
                }
                break;
            case "had bought":
                if (index == 0 || index == 1) {
                    statusType.setOnClickListener(null);        //已领取的新手和周末礼包设置为不可点击
                }
                statusType.setImageResource(R.mipmap.gift_btn_get);     //已经领取的显示为“已领取”
                break;
            case "activity over":
                statusType.setImageResource(R.mipmap.gift_btn_beoverdue);       //过期的显示为“已过期”
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the recharge screen dismisses the low-balance dialog whatever resultCode
        // the recharge screen sets.
        switch (requestCode) {
            case RECHARGE_ZS:
                dialog.dismiss();
                break;

        }
    }

    /**
     * One handler serves both the four gift images and the buttons of both dialogs, since each
     * dialog registers this activity as its listener. Each gift's bag id is its status-list index
     * plus one, e.g. week gift is index 1 and id 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_know:
                dialog.dismiss();
                break;
            case R.id.btn_rechargeZs:
                Intent intent2 = new Intent(this, ZsRechargeActivity.class);
                startActivityForResult(intent2, RECHARGE_ZS);
                break;
            case R.id.btn_yes:
                dialog.dismiss();
                break;
            case R.id.novice_gift:
                buyGiftBag(1, noviceGift);      //新手礼包为1
                break;
            case R.id.week_gift:
                buyGiftBag(2, weekGift);       //周末礼包为2
                LogUtil.e("guoquanlan", "点击了");
                break;
            case R.id.year_gift1:
                LogUtil.e("guoquanlan", "点击了");
                buyGiftBag(3, yearGift1);       //年度礼包1为3
                break;
            case R.id.year_gift2:
                buyGiftBag(4, yearGift2);       //年度礼包2为4
                break;
        }
    }

    /**
     * Posts the bag id as a form field and reacts to the server's result string. "buy success"
     * opens the success dialog, and only for ids 1 and 2 also marks the image claimed and disables
     * it. "had bought" marks it claimed but keeps it clickable. "activity over" marks it expired.
     * "money less" opens the recharge dialog.
     */
    private void buyGiftBag(final int giftBagId, final ImageView giftType) {
        LogUtil.e("buyGiftBag", "nnnnnnn");
        FormBody formBody = new FormBody.Builder().add("giftBagId", giftBagId + "").build();
        MyOkHttpClient.getInstance().asyncPost("http://203.0.113.1:8080/giftBag/all/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("buyGiftBag", result);
                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                if (result != null) {
                    // Every branch also requires code 200, so any other code, or a result string
                    // not listed, changes nothing on screen.
                    if (netBean.getCode() == 200 && "buy success".equals(netBean.getResult())) {
                        showGoZsRechargeDialogTwo();        //领取成功
                        if (giftBagId == 1 || giftBagId == 2) {
                            giftType.setImageResource(R.mipmap.gift_btn_get);
                            giftType.setOnClickListener(null);
                        }
                    } else if (netBean.getCode() == 200 && "had bought".equals(netBean.getResult())) {
                        giftType.setImageResource(R.mipmap.gift_btn_get);       //已领取
                    } else if (netBean.getCode() == 200 && "activity over".equals(netBean.getResult())) {
                        giftType.setImageResource(R.mipmap.gift_btn_beoverdue);       //已过期
                    } else if (netBean.getCode() == 200 && "money less".equals(netBean.getResult())) {
                        showGoZsRechargeDialog();        //余额不足,去充值。
                    }

                }

            }
        });
    }

    /**
     * Builds the low-balance dialog from item_jd_dialog and makes its recharge button visible.
     * Both of its buttons go to onClick: btn_know dismisses the dialog, and btn_rechargeZs opens
     * the recharge screen. Storing the dialog lets onActivityResult close it afterwards.
     */
    private void showGoZsRechargeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GiftActivity.this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(GiftActivity.this, R.layout.item_jd_dialog, null);
        TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
        ImageView recharge = (ImageView) view.findViewById(R.id.btn_rechargeZs);
        TextView know = (TextView) view.findViewById(R.id.btn_know);
        know.setOnClickListener(GiftActivity.this);
        dialog_info.setText("余额不足，去充值");
        recharge.setVisibility(View.VISIBLE);
        recharge.setOnClickListener(GiftActivity.this);
        builder.setView(view);
        dialog = builder.show();
    }

    /**
     * Builds the success dialog from item_jd_new_dialog; its btn_yes dismisses it through onClick,
     * and a toast is shown at the same time.
     */
    private void showGoZsRechargeDialogTwo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GiftActivity.this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(GiftActivity.this, R.layout.item_jd_new_dialog, null);
        ImageView yes = (ImageView) view.findViewById(R.id.btn_yes);
        yes.setOnClickListener(GiftActivity.this);
        builder.setView(view);
        dialog = builder.show();
        ToastUtil.showToast("领取成功");

    }
}
