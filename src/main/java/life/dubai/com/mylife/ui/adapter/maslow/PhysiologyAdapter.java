/*
 * Supplies the pages of the tabbed pager for the physiological-needs section: page 0 is an
 * AllFragment given the first-level type id, and pages 1 to 7 are PhysiologyFragment instances.
 * Each of those pages gets a second-level type id taken from an ErJiQueryBean and a banner URL.
 * The id for page n is result n-1, but the banners are not taken in the same order, so changing
 * the tab list means revisiting both indices. Tab count and titles come from the Phy_Tab_Names
 * string array.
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
 * 马斯洛生理需求
 */

public class PhysiologyAdapter extends FragmentPagerAdapter {

    private final Bundle erJiBundle;
    private final int oneTypeId;
    private final List<BannerImgBean.ResultBean> bannerImgList;
    /**
     * Its length is the page count and each entry is the title of the page at the same index;
     * getItem builds fragments for positions 0 to 7.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Phy_Tab_Names);

    public PhysiologyAdapter(FragmentManager fm, Bundle erJiBundle, int oneTypeId, List<BannerImgBean.ResultBean> bannerImgList) {
        super(fm);
        this.erJiBundle = erJiBundle;
        this.oneTypeId = oneTypeId;
        this.bannerImgList = bannerImgList;
        LogUtil.e("oneTypeId", oneTypeId + "");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Read from the bundle on every call; pages 1 to 7 use results 0 to 6, so the query must
        // return at least seven entries.
        ErJiQueryBean erJiQueryBean = (ErJiQueryBean) erJiBundle.getSerializable("erJiQueryBean");
        switch (position) {
            case 0:
                fragment = new AllFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putInt("oneTypeId", oneTypeId);
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new PhysiologyFragment();
                int twoTypeId = erJiQueryBean.getResult().get(0).getId();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("twoTypeId", twoTypeId);
                // Banner index per page: page 1 uses 0, page 2 uses 1, page 3 uses 3, page 4 uses
                // 6, page 5 uses 4, page 6 uses 5 and page 7 uses 2, so the banner list must hold
                // at least seven entries.
                bundle1.putString("bannerUrl", bannerImgList.get(0).getSowingImg());
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new PhysiologyFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("twoTypeId", erJiQueryBean.getResult().get(1).getId());
                bundle2.putString("bannerUrl", bannerImgList.get(1).getSowingImg());
                fragment.setArguments(bundle2);
                break;
            case 3:
                fragment = new PhysiologyFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("twoTypeId", erJiQueryBean.getResult().get(2).getId());
                bundle3.putString("bannerUrl", bannerImgList.get(3).getSowingImg());
                fragment.setArguments(bundle3);
                break;
            case 4:
                fragment = new PhysiologyFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("twoTypeId", erJiQueryBean.getResult().get(3).getId());
                // Page 4 takes banner 6, the highest index used in this adapter.
                bundle4.putString("bannerUrl", bannerImgList.get(6).getSowingImg());
                fragment.setArguments(bundle4);
                break;
            case 5:
                fragment = new PhysiologyFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("twoTypeId", erJiQueryBean.getResult().get(4).getId());
                bundle5.putString("bannerUrl", bannerImgList.get(4).getSowingImg());
                fragment.setArguments(bundle5);
                break;
            case 6:
                fragment = new PhysiologyFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putSerializable("twoTypeId", erJiQueryBean.getResult().get(5).getId());
                bundle6.putString("bannerUrl", bannerImgList.get(5).getSowingImg());
                fragment.setArguments(bundle6);
                break;
            case 7:
                fragment = new PhysiologyFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putSerializable("twoTypeId", erJiQueryBean.getResult().get(6).getId());
                // Page 7 takes banner 2, the one index not used by pages 1 to 6.
                bundle7.putString("bannerUrl", bannerImgList.get(2).getSowingImg());
                fragment.setArguments(bundle7);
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
