/*
 * Lists posts with a manage button on each row, showing the first cover picture, the title and the
 * formatted creation date. Taps on that button go to the base adapter's item-child click listener,
 * which identifies the row by position.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class EnrollManagerAdapter extends BaseQuickAdapter<SelfBean.ResultBean.ListBean, BaseViewHolder> {
    public EnrollManagerAdapter(int layoutResId, @Nullable List<SelfBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfBean.ResultBean.ListBean item) {
        String titleImg = item.getTitleImg();
        // A null or empty titleImg clears the picture. Otherwise only the first
        // comma-separated URL is shown, so "p.jpg,q.jpg" loads "p.jpg".
        if (titleImg != null && !"".equals(titleImg)){
            String[] split = titleImg.split(",");
            Glide.with(App.getContext()).load(split[0]).into((ImageView) helper.getView(R.id.manage_product_pic));
        } else {
            // Loading null on a recycled row stops the previous post's picture from remaining.
            Glide.with(App.getContext()).load((String) null).into((ImageView) helper.getView(R.id.manage_product_pic));
        }
        // addOnClickListener makes btn_manage a child view whose clicks reach the adapter's
        // item-child listener instead of the row click.
        helper.setText(R.id.manage_product_title,item.getTitle())
                .setText(R.id.manage_product_date, CommonUtil.dateFormat2(item.getCreateDate()))
                .addOnClickListener(R.id.btn_manage);
    }
}
