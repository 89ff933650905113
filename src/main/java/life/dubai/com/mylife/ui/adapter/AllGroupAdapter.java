/*
 * Fills one row per group with its type name, description, member count and head image, and sets
 * the join button's look from the item's isJoin flag.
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

public class AllGroupAdapter extends  BaseQuickAdapter<MyGroupBean.ResultBean.ListBean,BaseViewHolder>{
    public AllGroupAdapter( int layoutResId, @Nullable List<MyGroupBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupBean.ResultBean.ListBean item) {
        helper
                .setText(R.id.group_name,item.getTypeName())
                .setText(R.id.group_info,item.getContent())
                .setText(R.id.group_member_num,item.getAmount()+"");

        Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.group_img));
        int isJoin = item.getIsJoin();
        // isJoin 0 means not joined: the default background is shown and the button becomes a
        // child click handled by the adapter's item-child listener.
        if (isJoin == 0){
            helper.setBackgroundRes(R.id.group_join,R.drawable.groups_join_default);
            helper.addOnClickListener(R.id.group_join);
        }else {
            helper.setBackgroundRes(R.id.group_join,R.drawable.groups_join_after);
            // Rows are recycled, so a view last bound to an isJoin 0 group would otherwise still
            // fire the join click.
            helper.getView(R.id.group_join).setOnClickListener(null);
        }
    }
}
