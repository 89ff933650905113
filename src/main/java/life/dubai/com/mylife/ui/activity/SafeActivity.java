/*
 * Shows a tabbed screen whose pages come from a list fetched at startup. initView sets the title
 * and requests the list. A SafeAdapter is attached to the view pager, with the tabs linked to it,
 * only after a code-200 response. That response has first been stored in the static safeIdList.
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
import life.dubai.com.mylife.ui.adapter.SafeAdapter;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

public class SafeActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Static, so it outlives this activity and can be read from anywhere. It is null until the
     * first code-200 response arrives.
     */
    public static List<ErJiQueryBean.ResultBean> safeIdList = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        title.setText("安全");

        getSafeIdList();
    }

    private void getSafeIdList() {


        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/18", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    safeIdList = erJiQueryBean.getResult();

                    // The adapter is created only after safeIdList holds the response, so the
                    // pager stays empty until then. Any other response code leaves it empty.
                    SafeAdapter adapter = new SafeAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);

                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A failed request shows a short toast and leaves the pager without an adapter.
                Toast.makeText(SafeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
