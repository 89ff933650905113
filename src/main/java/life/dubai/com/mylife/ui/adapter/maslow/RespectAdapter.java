/*
 * Supplies the pages of the tabbed pager for the respect-needs section: page 0 is an AllFragment
 * given the first-level type id, and pages 1 to 5 are PhysiologyFragment instances. Each of those
 * pages gets a second-level type id and a banner URL. Page n uses result n-1 of the ErJiQueryBean
 * read from the bundle, while the banners follow their own order. Tab count and titles come from
 * the Respect_Tab_Names string array.
 */
package life.dubai.com.mylife.ui.adapter.maslow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.BannerImgBean;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.ui.fragment.maslow.AllFragment;
import life.dubai.com.mylife.ui.fragment.maslow.PhysiologyFragment;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

/**
 * 马斯洛尊重需求
 */

public class RespectAdapter extends FragmentPagerAdapter {

    private final Bundle erJiBundle;
    private final int oneTypeId;
    private final List<BannerImgBean.ResultBean> bannerImgList;
    /**
     * Its length is the page count and each entry is the title of the page at the same index;
     * getItem builds fragments for positions 0 to 5.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Respect_Tab_Names);

    public RespectAdapter(FragmentManager fm, Bundle erJiBundle, int oneTypeId, List<BannerImgBean.ResultBean> bannerImgList) {
        super(fm);
        this.erJiBundle = erJiBundle;
        this.oneTypeId = oneTypeId;
        this.bannerImgList = bannerImgList;
        LogUtil.e("oneTypeId", oneTypeId + "");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Read from the bundle on every call; pages 1 to 5 need at least five results and five
        // banner entries, or get throws IndexOutOfBoundsException.
        ErJiQueryBean erJiQueryBean = (ErJiQueryBean) erJiBundle.getSerializable("erJiQueryBean");
        switch (position) {
            case 0:
                fragment = new AllFragment();
                Bundle bundle0 = new Bundle();
                // Page 0 is scoped by the first-level id only and gets no banner URL.
                bundle0.putInt("oneTypeId", oneTypeId);
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new PhysiologyFragment();
                int twoTypeId = erJiQueryBean.getResult().get(0).getId();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("twoTypeId", twoTypeId);
                // Banner order differs from tab order: pages 1 to 5 take banners 4, 3, 1, 2 and 0
                // in turn.
                bundle1.putString("bannerUrl", bannerImgList.get(4).getSowingImg());
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new PhysiologyFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("twoTypeId", erJiQueryBean.getResult().get(1).getId());
                bundle2.putString("bannerUrl", bannerImgList.get(3).getSowingImg());
                fragment.setArguments(bundle2);
                break;
            case 3:
                fragment = new PhysiologyFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("twoTypeId", erJiQueryBean.getResult().get(2).getId());
                bundle3.putString("bannerUrl", bannerImgList.get(1).getSowingImg());
                fragment.setArguments(bundle3);
                break;
            case 4:
                fragment = new PhysiologyFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("twoTypeId", erJiQueryBean.getResult().get(3).getId());
                bundle4.putString("bannerUrl", bannerImgList.get(2).getSowingImg());
                fragment.setArguments(bundle4);
                break;
            case 5:
                fragment = new PhysiologyFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("twoTypeId", erJiQueryBean.getResult().get(4).getId());
                bundle5.putString("bannerUrl", bannerImgList.get(0).getSowingImg());
                fragment.setArguments(bundle5);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
