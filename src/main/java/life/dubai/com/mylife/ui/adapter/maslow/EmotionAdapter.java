/*
 * Supplies the pages of a tabbed pager: page 0 is an AllFragment filtered by the first-level type
 * id, and pages 1 to 3 are PhysiologyFragment instances. Each of those pages gets one second-level
 * type id and one banner URL. The ids come from an ErJiQueryBean read from the bundle under
 * "erJiQueryBean" on every getItem call, and page n takes result n-1 and banner n-1. Tab count and
 * titles both come from the Emotion_Tab_Names string array.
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
 * 马斯洛情感需求
 */

public class EmotionAdapter extends FragmentPagerAdapter {

    private final Bundle erJiBundle;
    private final int oneTypeId;
    private final List<BannerImgBean.ResultBean> bannerImgList;
    /**
     * Loaded once per adapter; its length sets getCount and each entry is the title of the page at
     * the same index.
     */
    private final String[] tabs = CommonUtil.getStringArray(R.array.Emotion_Tab_Names);

    public EmotionAdapter(FragmentManager fm, Bundle erJiBundle, int oneTypeId, List<BannerImgBean.ResultBean> bannerImgList) {
        super(fm);
        this.erJiBundle = erJiBundle;
        this.oneTypeId = oneTypeId;
        this.bannerImgList = bannerImgList;
        LogUtil.e("oneTypeId", oneTypeId + "");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Cases 1 to 3 need this bean to hold at least three results and the banner list at least
        // three entries, or the get calls throw IndexOutOfBoundsException.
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
                bundle3.putString("bannerUrl", bannerImgList.get(2).getSowingImg());
                fragment.setArguments(bundle3);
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
