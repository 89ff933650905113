/*
 * Binds group rows showing the group's type name, its member count with a "位成员" suffix, and its
 * head image, loaded through Glide with the application context.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.globle.App;

public class ShowAdapter extends BaseQuickAdapter<MyGroupBean.ResultBean.ListBean, BaseViewHolder> {


    public ShowAdapter(int layoutResId, @Nullable List<MyGroupBean.ResultBean.ListBean> data) {

        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupBean.ResultBean.ListBean item) {
        // Example: an amount of 12 shows "12位成员".
        helper.setText(R.id.my_group_name, item.getTypeName())
                .setText(R.id.my_group_num, item.getAmount()+"位成员");
        Glide.with(App.getContext()).load(item.getHeadImg()).into(( ImageView )  helper.getView(R.id.my_group_img));


    }
}
