/*
 * Shows image URLs, one per row loaded by Glide, and lets callers delete one by position.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;

public class GalleryAdapter extends  BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * The same list object handed to the base adapter, so removing from it changes what is
     * displayed.
     */
    private final List<String> data;

    public GalleryAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(App.getContext()).load(item).into((ImageView) helper.getView(R.id.gallery_img));
    }
    public void removeData(int position) {
        // position must be in 0..size-1, otherwise List.remove throws IndexOutOfBoundsException.
        data.remove(position);
        notifyItemRemoved(position);
        // A full refresh follows so rows below the removed one rebind with their shifted
        // positions.
        notifyDataSetChanged();
    }
}
