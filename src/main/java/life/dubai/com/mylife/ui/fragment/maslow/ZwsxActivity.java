/*
 * Screen that loads second-level types for a first-level type id from the launching intent, then
 * loads banner images for the same id, and only then builds the tab pager. The two requests are
 * chained: the banner request starts from the first request's success callback, and the adapter
 * receives the bundle built there, so erJiBundle is set before getBannerImg runs. Without intent
 * extras nothing is requested and the pager stays empty.
 */
package life.dubai.com.mylife.ui.fragment.maslow;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.BannerImgBean;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.BaseActivity;
import life.dubai.com.mylife.ui.adapter.maslow.ZwsxAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

public class ZwsxActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Used as the path segment of the type request and as the oneType query parameter of the
     * banner request.
     */
    private int oneTypeId;
    private ErJiQueryBean erJiQueryBean;
    /**
     * Holds the parsed second-level result under the key erJiQueryBean and is handed to the
     * adapter.
     */
    private Bundle erJiBundle;

    @Override
    protected int initLayout() {
        return R.layout.activity_tab_view_pager;
    }

    @Override
    protected void initView() {
        // Toolbar setup runs before the extras check, so the title and back button appear even
        // when nothing is loaded.
        initToolBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without oneTypeId still
            // requests type id 0.
            oneTypeId = bundle.getInt("oneTypeId");
            LogUtil.e("oneTypeId", oneTypeId + "");
            getTwoTypeIdList();
        }
    }

    private void getTwoTypeIdList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/" + oneTypeId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("getTwoTypeIdList", String.valueOf(e));
                Toast.makeText(ZwsxActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("getTwoTypeIdList", result);
                erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean != null) {
                    erJiBundle = new Bundle();
                    erJiBundle.putSerializable("erJiQueryBean", erJiQueryBean);
                    // Logs each second-level id; this reads getResult(), so the parsed bean needs
                    // a result list.
                    for (int i = 0; i < erJiQueryBean.getResult().size(); i++) {
                        LogUtil.e("erJiQueryBean", erJiQueryBean.getResult().get(i).getId() + "");
                    }

                    // Banner loading starts only after the type list has parsed, so the bundle
                    // passed to the adapter is already filled.
                    getBannerImg();

                }
            }

        });
    }

    private void getBannerImg() {
        Map<String, Object> params = new HashMap<>();
        params.put("oneType", oneTypeId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/sowing/getImg", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    BannerImgBean bannerImgBean = JsonUtil.parseJsonToBean(result, BannerImgBean.class);
                    List<BannerImgBean.ResultBean> bannerImgList = bannerImgBean.getResult();
                    // The adapter gets the fragment manager, the type bundle, the first-level id
                    // and the banner list; setupWithViewPager then makes one tab per pager page.
                    ZwsxAdapter adapter = new ZwsxAdapter(getSupportFragmentManager(), erJiBundle, oneTypeId, bannerImgList);
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                    LogUtil.e("getBannerImg", result);

                }

            }
        });
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow closes this screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("自我实现");
    }


    @Override
    public void onClick(View v) {
    }
}
