/*
 * Shows a tabbed screen whose pages come from a list fetched at startup. initView sets the title
 * and requests the list. A RespectAdapter is attached to the view pager, and the tabs are linked
 * to it, only when the response has code 200. This happens after the list has been stored in the
 * static respectIdList.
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
import life.dubai.com.mylife.ui.adapter.RespectAdapter;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

public class RespectActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Static, so it outlives this activity and any code can read it. It stays null until the first
     * code-200 response arrives.
     */
    public static List<ErJiQueryBean.ResultBean> respectIdList = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        title.setText("尊重");

        getRespectIdList();
    }

    private void getRespectIdList() {

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/16", new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    respectIdList = erJiQueryBean.getResult();

                    // The adapter is built only after respectIdList is set, so the pager has no
                    // pages until then. A response with another code leaves it that way.
                    RespectAdapter adapter = new RespectAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A request error only shows a toast and leaves the pager without an adapter.
                Toast.makeText(RespectActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
