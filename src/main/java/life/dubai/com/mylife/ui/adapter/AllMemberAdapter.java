/*
 * Shows one group member per row, with the pet name and a head image loaded by Glide through the
 * application Context.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.MemberBean;
import life.dubai.com.mylife.globle.App;

public class AllMemberAdapter extends  BaseQuickAdapter<MemberBean.ResultBean.ListBean,BaseViewHolder>{
    public AllMemberAdapter( int layoutResId, @Nullable List<MemberBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.ResultBean.ListBean item) {
        helper.setText(R.id.member_name,item.getPetName());
        Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.member_head));
        // The leader badge is hidden on every row; INVISIBLE keeps its space, so all rows keep the
        // same spacing.
        helper.getView(R.id.member_leader).setVisibility(View.INVISIBLE);
    }
}
