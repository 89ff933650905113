/*
 * Shows the self-transcendence section as tabbed pages built for a first-level category id taken
 * from the starting intent. After the toolbar is set up, a present extras bundle triggers two
 * chained asynchronous GET requests: one for the second-level categories, and one for the banner
 * images of the same category. erJiBundle carries the category data from the first callback to the
 * second, which creates a SuperSelfAdapter and attaches it to the pager and tabs. Either request
 * failing only shows a toast, and the pager then has no adapter.
 */
package life.dubai.com.mylife.ui.activity.maslow;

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
import life.dubai.com.mylife.ui.adapter.maslow.SuperSelfAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

/**
 * 说明：超越自我模块
 */

public class SuperSelfActivity extends BaseActivity {
    /**
     * Filled by SuperSelfActivity$$ViewBinder with views from the shared tab and pager layout.
     */
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set by the category callback and later handed to SuperSelfAdapter, so the banner request
     * must come after it.
     */
    private Bundle erJiBundle;//存储二级目录的数据
    /**
     * Defaults to 0 if the extras do not contain the key, since Bundle.getInt returns 0 for a
     * missing key.
     */
    private int oneTypeId;//一级目录类别id
    private List<ErJiQueryBean.ResultBean> idList;
    private ErJiQueryBean erJiQueryBean;//二级目录数据
    @Override
    public void onClick(View v) {

    }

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
    /**
     * 获得当前一级标题下二级标题的数据
     */

    private void getTwoTypeIdList() {
        // The category id becomes the last path segment, for example 5 gives .../type/two/5.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/"+oneTypeId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(SuperSelfActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("getTwoTypeIdList",result);
                 erJiQueryBean=  JsonUtil.parseJsonToBean(result,ErJiQueryBean.class);
                // When parsing yields null, the banner request is skipped and the pager keeps no
                // adapter.
                if (erJiQueryBean!=null){
                    erJiBundle = new Bundle();
                    erJiBundle.putSerializable("erJiQueryBean", erJiQueryBean);
                    for (int i = 0; i <erJiQueryBean.getResult().size() ; i++) {
                        LogUtil.e("erJiQueryBean",erJiQueryBean.getResult().get(i).getId()+"");
                    }
                    // Chained here so the adapter is always built after erJiBundle holds the
                    // category data.
                    getBannerImg();

                }
            }
        });
    }
    /**
     * 获得轮播图图片
     */
    private void getBannerImg() {
        Map<String, Object> params = new HashMap<>();
        // The category id is passed under the key oneType to fetch the banners for this section.
        params.put("oneType", oneTypeId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/sowing/getImg", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(SuperSelfActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result!=null){
                    BannerImgBean bannerImgBean = JsonUtil.parseJsonToBean(result, BannerImgBean.class);
                    List<BannerImgBean.ResultBean> bannerImgList = bannerImgBean.getResult();
                    SuperSelfAdapter adapter = new SuperSelfAdapter(getSupportFragmentManager(), erJiBundle, oneTypeId, bannerImgList);
                    viewPager.setAdapter(adapter);
                    // Follows setAdapter because the tabs are created from the pages of the
                    // adapter already set on the pager.
                    tabLayout.setupWithViewPager(viewPager);
                    LogUtil.e("getBannerImg",result);

                }
            }
        });
    }


    private void initToolBar() {
        setSupportActionBar(toolBar);
        // The default title is turned off so that only the custom title TextView shows the section
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("超越自我");
    }


}
