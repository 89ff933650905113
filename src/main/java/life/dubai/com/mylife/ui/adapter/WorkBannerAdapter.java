/*
 * Gives the banner's roll pager the caller's prepared image views, one per page in list order,
 * with the page count read from that list.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;

/**
 * The category screens' banner: one prepared image per page of the RollPagerView.
 */
public class WorkBannerAdapter extends StaticPagerAdapter {
    private final ArrayList<ImageView> list;

    public WorkBannerAdapter(ArrayList<ImageView> list) {
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // No view is inflated here; the caller's own view for this position is returned.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
