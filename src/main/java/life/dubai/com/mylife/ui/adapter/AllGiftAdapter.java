/*
 * Binds each gift summary entry to a BaseQuickAdapter row: Glide loads the gift image through the
 * application Context, and the name and count are written as text.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GiftShowBean;
import life.dubai.com.mylife.globle.App;

public class AllGiftAdapter extends BaseQuickAdapter<GiftShowBean.ResultBean.FindNumBean,BaseViewHolder> {
    public AllGiftAdapter( int layoutResId, @Nullable List<GiftShowBean.ResultBean.FindNumBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GiftShowBean.ResultBean.FindNumBean item) {
        Glide.with(App.getContext()).load(item.getGiftImg()).into((ImageView) helper.getView(R.id.gift_icon));
        helper.setText(R.id.all_gift_name,item.getGiftName());
        // The count is joined to an empty string because passing a bare int to setText would be
        // read as a string resource id.
        helper.setText(R.id.all_gift_num,item.getGiftNum()+"");
    }
}
