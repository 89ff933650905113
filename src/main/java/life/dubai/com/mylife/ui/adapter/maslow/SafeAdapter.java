/*
 * Builds the pages of a tabbed pager: the tab titles come from a string array resource, and each
 * position is turned into a fragment when the pager asks for it. Position 0 gets an AllFragment
 * keyed by the first-level type id. Each later position n gets a PhysiologyFragment built from
 * entry n-1 of a serialized ErJiQueryBean result, plus one banner image URL picked from the banner
 * list by a fixed index that does not follow the position. The bundle and the banner list come
 * from the caller and are only read here.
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

public class SafeAdapter extends FragmentPagerAdapter{
    /**
     * Tab titles. Their count sets the page count, and their order has to match the cases in
     * getItem.
     */
    private final String [] tabs = CommonUtil.getStringArray(R.array.Safe_Tab_Names);
    /**
     * Expected to hold an ErJiQueryBean under the key "erJiQueryBean". It is read again on every
     * getItem call rather than kept.
     */
    private final Bundle erJiBundle;
    private final int oneTypeId;
    /**
     * Indexed by constants in getItem, so this adapter needs at least seven entries (indices 0 to
     * 6).
     */
    private final List<BannerImgBean.ResultBean> bannerImgList;

    public SafeAdapter(FragmentManager fm, Bundle erJiBundle, int oneTypeId, List<BannerImgBean.ResultBean> bannerImgList) {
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
        // Positions 1 to 7 call getResult on this object, so the bundle must carry it for them;
        // position 0 never touches it.
        ErJiQueryBean erJiQueryBean = (ErJiQueryBean) erJiBundle.getSerializable("erJiQueryBean");
        switch (position) {
            // The first tab covers the whole first-level type, so it gets oneTypeId instead of a
            // second-level id.
            case 0:
                fragment = new AllFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("oneTypeId", oneTypeId);
                fragment.setArguments(bundle);
                break;
            // Position n reads result entry n-1, so the result list needs at least seven entries
            // for positions 1 to 7.
            case 1:
                fragment = new PhysiologyFragment();
                twoTypeId = erJiQueryBean.getResult().get(0).getId();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("twoTypeId",twoTypeId);
                // Banner indices are set per tab: position 3 reads result index 2 but banner index
                // 6, and position 6 reads banner index 0.
                bundle1.putString("bannerUrl",bannerImgList.get(3).getSowingImg());
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new PhysiologyFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("twoTypeId", erJiQueryBean.getResult().get(1).getId());
                bundle2.putString("bannerUrl",bannerImgList.get(4).getSowingImg());
                fragment.setArguments(bundle2);
                break;
            case 3:
                fragment = new PhysiologyFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("twoTypeId", erJiQueryBean.getResult().get(2).getId());
                bundle3.putString("bannerUrl",bannerImgList.get(6).getSowingImg());
                fragment.setArguments(bundle3);
                break;
            case 4:
                fragment = new PhysiologyFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("twoTypeId", erJiQueryBean.getResult().get(3).getId());
                bundle4.putString("bannerUrl",bannerImgList.get(5).getSowingImg());
                fragment.setArguments(bundle4);
                break;
            case 5:
                fragment = new PhysiologyFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("twoTypeId", erJiQueryBean.getResult().get(4).getId());
                bundle5.putString("bannerUrl",bannerImgList.get(1).getSowingImg());
                fragment.setArguments(bundle5);
                break;
            case 6:
                fragment = new PhysiologyFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putSerializable("twoTypeId", erJiQueryBean.getResult().get(5).getId());
                bundle6.putString("bannerUrl",bannerImgList.get(0).getSowingImg());
                fragment.setArguments(bundle6);
                break;
            case 7:
                fragment = new PhysiologyFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putSerializable("twoTypeId", erJiQueryBean.getResult().get(6).getId());
                bundle7.putString("bannerUrl",bannerImgList.get(2).getSowingImg());
                fragment.setArguments(bundle7);
                break;
        }
        return fragment;
    }

    /**
     * The page count comes from the resource array, not from the switch, so the array length and
     * the handled positions have to agree.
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
