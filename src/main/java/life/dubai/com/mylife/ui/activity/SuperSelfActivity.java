/*
 * Shows a tabbed pager for the superego section. initView sets the title and fetches the
 * second-level categories. Only a 200 response stores them, builds the pager adapter and links the
 * tabs to the pager, so until then, and after an error, the pager has no adapter.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.SuperSelfAdapter;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

public class SuperSelfActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances and outlives the activity; it stays null until the
     * first 200 response.
     */
    public static List<ErJiQueryBean.ResultBean> superSelfIdList = null;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        title.setText("超越自我");
        //要获得二级标题Id
        getSuperSelfIdList();
    }

    /**
     * 获取二级标题Id
     */
    private void getSuperSelfIdList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/15", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean b = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (b.getCode() == 200 && result != null) {
                    // The static list is assigned before the adapter is created, so it is already
                    // set when the adapter is built.
                    superSelfIdList = b.getResult();
                    SuperSelfAdapter adapter = new SuperSelfAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    // setupWithViewPager builds the tabs from the pager's adapter, so it has to
                    // follow setAdapter.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
