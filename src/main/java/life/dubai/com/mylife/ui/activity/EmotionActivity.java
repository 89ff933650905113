/*
 * Shows the emotion section as tabs over a pager whose categories come from the server. initView
 * sets the title and fixed tab mode, then requests the category list. On a response with code 200
 * the list is stored in the static field, and a pager adapter is attached and linked to the tabs.
 * Until that succeeds the pager has no adapter from this class.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.EmotionAdapter;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

/*
 * 情感页面,分类由服务器返回
 * */
public class EmotionActivity extends BaseActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.title)
    TextView title;

    /**
     * Public and static, so one list is shared by every instance and outlives the activity. It
     * stays null until the first successful response and is replaced on each later one.
     */
    public static List<ErJiQueryBean.ResultBean> emotionIdList = null;//保存情感分类


    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        title.setText("情感");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        getEmotionIdList();
    }

    private void getEmotionIdList() {
        String baseUrl = "http://203.0.113.10:8080/type/two/17";
        // Fetches a fixed category path with GET. A network error only shows a toast and leaves
        // the pager unset.
        MyOkHttpClient.getInstance().asyncGet(baseUrl, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(EmotionActivity.this, "网络错误,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String data) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(data, ErJiQueryBean.class);
                // Only code 200 triggers setup. The list is assigned before the adapter is created
                // and attached, and setupWithViewPager then builds the tabs from that adapter.
                if (erJiQueryBean.getCode() == 200 && data != null) {
                    emotionIdList = erJiQueryBean.getResult();

                    EmotionAdapter emotionAdapter = new EmotionAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(emotionAdapter);//设置分页适配器
                    tabLayout.setupWithViewPager(viewPager);//tablayout 和viewPager 关联

                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
