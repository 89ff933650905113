/*
 * Sets up a category screen. It picks a header image and a fixed list of grid image URLs according
 * to the number passed to initData, shows them through SelfAdapter, and at the same time fetches
 * that category's sub-items from the server into the static idlist. Grid taps do nothing until the
 * fetch has filled idlist, then open SelfListActivity with the tapped position. A tap on the
 * header opens the same activity with the category number instead. Because idlist is static, it is
 * shared by all instances and holds whatever the latest completed request produced.
 */
package life.dubai.com.mylife.mvp.model;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.SelfListActivity;
import life.dubai.com.mylife.ui.adapter.SelfAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.view.CustomGrideView;

import okhttp3.Request;

public class SelfActModel implements ISelfActModel, View.OnClickListener{
    /**
     * Filled by initData from the branch matching the number; the array order becomes the grid
     * order.
     */
    String imgUrls [] = null;
    private ScrollView mScrollCiew;
    /**
     * Saved by initData so that onClick and the fetch callback see the same category number.
     */
    private int mNumber;
    /**
     * Public and static, so it is shared across instances and readable elsewhere; it is null until
     * a fetch succeeds and is reset to null when one fails.
     */
    public static List<ErJiQueryBean.ResultBean> idlist = null;
    @Override
    public void initData(CustomGrideView gridView, int number, ImageView imageView,ScrollView scrollView) {
        this.mNumber = number;
        this.mScrollCiew = scrollView;
        // This model is the header's click listener; onClick picks its action by the view id.
        imageView.setOnClickListener(this);
        // Header background and grid images depend on the category number
        ArrayList<String> imgDatas = new ArrayList<String>();
        if (mNumber == 1) {
            imageView.setBackgroundResource(R.drawable.selfrealization_btn_comprehensiveselection_one);
           imgUrls = new String [] {
                   "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_morality_two.png",
                   "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_creativeability_three.png",
                    "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_conscious_four.png",
                    "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_solvetheproblem_five.png",
                    "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_fairness_six.png",
                    "http://203.0.113.10:8080/image/zwsx/selfrealization_btn_acceptreality_seven.png"};
        } else if (mNumber == 16) {
            imageView.setBackgroundResource(R.drawable.respect_btn_comprehensiveselection_one);
            imgUrls = new String[] {
                    "http://203.0.113.10:8080/image/respect/respect_btn_selfrespectn_two.png",
                    "http://203.0.113.10:8080/image/respect/respect_btn_respectforpeople_five.png",
                    "http://203.0.113.10:8080/image/respect/respect_btn_confidence_three.png",
                    "http://203.0.113.10:8080/image/respect/respect_btn_achievement_four.png",
                    "http://203.0.113.10:8080/image/respect/respect_btn_respected_six.png"};
        } else if (number == 20) {
            imageView.setBackgroundResource(R.drawable.life_btn_share_one);
            imgUrls = new String[] {
                    "http://203.0.113.10:8080/image/life/life_btn_guide_two.png",
                    "http://203.0.113.10:8080/image/life/life_btn_internetlife.png",
                    "http://203.0.113.10:8080/image/life/life_btn_clothing_three.png",
                    "http://203.0.113.10:8080/image/life/life_btn_book_four.png",
                    "http://203.0.113.10:8080/image/life/life_btn_cosmetics_five.png",
                    "http://203.0.113.10:8080/image/life/life_btn_toys_six.png",
                    "http://203.0.113.10:8080/image/life/life_btn_things_seven.png",
                    "http://203.0.113.10:8080/image/life/life_btn_phone_eight.png",
                    "http://203.0.113.10:8080/image/life/life_btn_arts_nine.png",
                    "http://203.0.113.10:8080/image/life/life_btn_medical.png",
                    "http://203.0.113.10:8080/image/life/life_btn_commonsense.png",
                    "http://203.0.113.10:8080/image/life/life_btn_protectionhome.png",
                    "http://203.0.113.10:8080/image/life/life_btn_healthy.png",
                    "http://203.0.113.10:8080/image/life/life_btn_sport.png",
                    "http://203.0.113.10:8080/image/life/life_btn_waeter.png",
                    "http://203.0.113.10:8080/image/life/life_btn_teavle.png",
                    "http://203.0.113.10:8080/image/life/life_btn_makeup.png",
                    "http://203.0.113.10:8080/image/life/life_btn_food.png"};
        }

        // Copies the URLs into the list the adapter takes, keeping array order, so grid position i
        // shows imgUrls[i].
        for(int i = 0;i < imgUrls.length; i++) {
            imgDatas.add(imgUrls[i]);
        }
        SelfAdapter adapter = new SelfAdapter(imgDatas);
        gridView.setAdapter(adapter);
        // Runs asynchronously, so the grid already shows its images before idlist is set; taps in
        // that window are dropped by the null check in the item listener.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/" + number, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failed fetch clears any list left from an earlier category, so grid taps stay
                // inactive.
                idlist = null;
            }

            @Override
            public void onSuccess(Request request, String result) {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    // Categories 16 and 1 keep the server's order; any other number, for example
                    // 20, has the list reversed in place before it is published.
                    if (mNumber == 16) {
                        idlist = erJiQueryBean.getResult();
                    } else if (mNumber == 1) {
                        idlist = erJiQueryBean.getResult();
                    }else {
                        idlist = erJiQueryBean.getResult();
                        Collections.reverse(idlist);
                    }
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                // Ignores taps made before the fetch finished or after it failed.
                if (idlist == null) {
                    return;
                }
                Intent intent = new Intent(App.getContext(),SelfListActivity.class);
                // Only the position and the type "gride" are passed; the fetched list itself stays
                // in the static idlist.
                intent.putExtra("position",position);
                intent.putExtra("type","gride");
                // This flag is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A header tap passes the saved category number with type "zonghe" instead of a grid
            // position.
            case R.id.iv_selfrealization_zonghe:
                Intent intent = new Intent(App.getContext(), SelfListActivity.class);
                intent.putExtra("number",mNumber);
                intent.putExtra("type","zonghe");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
                break;
        }
    }
}
