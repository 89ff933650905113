/*
 * Shows a screen with a title, a tab strip and a pager whose pages are built only after an HTTP
 * GET returns the category list. initView sets the title and starts the request. On a 200
 * response, the list goes into a static field before ZwsxAdapter is created and attached, and the
 * tabs are then wired to the pager. A network error only shows a toast, so the tabs and pager stay
 * empty.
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
import life.dubai.com.mylife.ui.adapter.ZwsxAdapter;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

public class ZwsxActivity extends BaseActivity {
   /**
    * Static, so it outlives this instance; a reply whose code is not 200 leaves whatever an
    * earlier fetch stored here.
    */
   public static List<ErJiQueryBean.ResultBean> zwsxIdList = null;


    @Override
    protected int initLayout() {
        return R.layout.activity_tablayout;
    }

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        title.setText("自我实现");
        getZwsxIdList();
    }

    private void getZwsxIdList() {

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/1", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(ZwsxActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if(erJiQueryBean.getCode()==200&&result!=null)
                {

                    zwsxIdList = erJiQueryBean.getResult();

                    ZwsxAdapter adapter = new ZwsxAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    // Runs after setAdapter so that TabLayout builds its tabs from the adapter's
                    // pages.
                    tabLayout.setupWithViewPager(viewPager);

                }
            }
        });

    }


    @Override
    public void onClick(View v) {

    }



}
