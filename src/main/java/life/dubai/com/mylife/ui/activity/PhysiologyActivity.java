/*
 * Shows the second-level types of one first-level type as tabs over a pager. The first-level id
 * comes from the intent and drives two chained requests. The first request fetches the
 * second-level types, publishes them in a static list and packs the bean into a bundle. Only then
 * does the second request fetch banner images for the same id. After that, the adapter is built
 * from the bundle, the id and the banners, and the tabs are linked to the pager. Failed requests
 * are ignored, so the pager simply stays empty.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.BannerImgBean;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.maslow.PhysiologyAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

/**
 * 生理 二级分类
 */
public class PhysiologyActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Read from the "oneTypeId" extra and used in both request URLs.
     */
    private int oneTypeId;
    private List<ErJiQueryBean.ResultBean> idList;
    /** The second-level types, which the older physiology tabs (ui.fragment.physiology) read. */
    public static List<ErJiQueryBean.ResultBean> physiologyIdList;
    private ErJiQueryBean erJiQueryBean;
    /**
     * Built in the first callback and read in the second; the chained calls guarantee it is set
     * before the adapter is built.
     */
    private Bundle erJiBundle;

    @Override
    protected int initLayout() {
        return R.layout.activity_tab_view_pager;
    }

    @Override
    protected void initView() {
        initToolBar();

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, so only the toolbar is shown.
        if (bundle != null) {
            oneTypeId = bundle.getInt("oneTypeId");
            LogUtil.e("oneTypeId", "" + oneTypeId);

            getTwoTypeIdList();
        }
    }

    private void getTwoTypeIdList() {
        // The id is placed in the path; errors are discarded.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/" + oneTypeId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("getTwoTypeIdList", result);
                erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (erJiQueryBean != null) {
                    physiologyIdList = erJiQueryBean.getResult();
                    erJiBundle = new Bundle();
                    // The whole bean is stored under "erJiQueryBean" and handed to the adapter for
                    // its pages.
                    erJiBundle.putSerializable("erJiQueryBean", erJiQueryBean);

                    for (int i = 0; i < erJiQueryBean.getResult().size(); i++) {
                        LogUtil.e("erJiQueryBean", erJiQueryBean.getResult().get(i).getId() + "");
                    }
                    // Started here so the banner request runs only after the types and the bundle
                    // exist.
                    getBannerImg();
                }
            }
        });
    }

    private void getBannerImg() {
        Map<String, Object> params = new HashMap<>();
        // Same first-level id as the type request, sent as the "oneType" parameter.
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
                    PhysiologyAdapter adapter = new PhysiologyAdapter(getSupportFragmentManager(), erJiBundle, oneTypeId, bannerImgList);
                    viewPager.setAdapter(adapter);
                    // Builds the tabs from the adapter's pages and keeps tab selection and page
                    // swipes in step.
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
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fixed title text for this category screen.
        title.setText("生理");
    }

    @Override
    public void onClick(View v) {

    }
}
