package life.dubai.com.mylife.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-size album photo per page, loaded from its URL. The caller removes a deleted photo from
 * the same list and calls notifyDataSetChanged, which rebuilds every page.
 */
public class PhotoViewAdapter extends PagerAdapter {
    private final ArrayList<String> list;

    public PhotoViewAdapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(list.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * No page keeps its place after a change, so a deleted photo's page goes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
