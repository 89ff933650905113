/*
 * Gives a tabbed pager its pages, with titles taken from a string array resource. Position 0
 * becomes an AllFragment that receives the first-level type id. Positions 1 to 4 become
 * PhysiologyFragments, each given the id of result entry position-1 from the ErJiQueryBean stored
 * in the caller's bundle and one banner URL chosen by a fixed index.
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

public class SuperSelfAdapter extends FragmentPagerAdapter {
    /**
     * The length sets getCount, and the order gives the titles that must line up with the switch
     * in getItem.
     */
    private final String [] tabs = CommonUtil.getStringArray(R.array.Super_Self_Tab_Names);
    private final Bundle erJiBundle;
    private final int oneTypeId;
    /**
     * Positions 1 to 4 read indices 0 to 3, so at least four banners must be present.
     */
    private final List<BannerImgBean.ResultBean> bannerImgList;

    public SuperSelfAdapter(FragmentManager fm, Bundle erJiBundle, int oneTypeId, List<BannerImgBean.ResultBean> bannerImgList) {
        super(fm);
        this.erJiBundle = erJiBundle;
        this.oneTypeId = oneTypeId;
        this.bannerImgList = bannerImgList;
        LogUtil.e("oneTypeId",oneTypeId+"");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        int twoTypeId;
        // Read from the bundle on each call. Positions 1 to 4 need it present, and its result list
        // needs at least four entries.
        ErJiQueryBean erJiQueryBean = (ErJiQueryBean) erJiBundle.getSerializable("erJiQueryBean");
        switch (position) {
            case 0:
                fragment = new AllFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("oneTypeId", oneTypeId);
                fragment.setArguments(bundle);
                break;
            // Sub-tabs map position n to result index n-1. Position 1 pairs with banner 1 and
            // position 2 with banner 0, so the first two banner choices are swapped; positions 3
            // and 4 use banners 2 and 3.
            case 1:
                fragment = new PhysiologyFragment();
                twoTypeId = erJiQueryBean.getResult().get(0).getId();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("twoTypeId",twoTypeId);
                bundle1.putString("bannerUrl",bannerImgList.get(1).getSowingImg());
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new PhysiologyFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("twoTypeId", erJiQueryBean.getResult().get(1).getId());
                bundle2.putString("bannerUrl",bannerImgList.get(0).getSowingImg());
                fragment.setArguments(bundle2);
                break;
            case 3:
                fragment = new PhysiologyFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("twoTypeId", erJiQueryBean.getResult().get(2).getId());
                bundle3.putString("bannerUrl",bannerImgList.get(2).getSowingImg());
                fragment.setArguments(bundle3);
                break;
            case 4:
                fragment = new PhysiologyFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("twoTypeId", erJiQueryBean.getResult().get(3).getId());
                bundle4.putString("bannerUrl",bannerImgList.get(3).getSowingImg());
                fragment.setArguments(bundle4);
                break;
        }
        return fragment;
    }

    /**
     * Driven by the title array, so adding a title without a matching case changes the count but
     * not the pages built.
     */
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
