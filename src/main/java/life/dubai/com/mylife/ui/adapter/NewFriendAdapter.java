/*
 * Binds new-friend rows with the pet name and head image. The request type switches the row
 * between an accept button and an accepted marker.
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
import life.dubai.com.mylife.bean.FriendListBean;
import life.dubai.com.mylife.globle.App;

public class NewFriendAdapter extends BaseQuickAdapter<FriendListBean.ResultBean,BaseViewHolder> {


    public NewFriendAdapter(int layoutResId,@Nullable List<FriendListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListBean.ResultBean item) {
        // Clicks on accept go to the adapter library's child click listener, which the hosting
        // screen sets.
        helper.setText(R.id.pet_name, item.getPetName())
                .addOnClickListener(R.id.accept);
        Glide.with(App.getContext()).load(item.getHeadImg()).into(((ImageView)helper.getView(R.id.header)));
        // Type 0 shows the accept button; any other type shows the accepted marker. INVISIBLE
        // keeps the hidden view's space, so the row layout does not shift between the two states.
        if(item.getType()==0){
            helper.getView(R.id.accept).setVisibility(View.VISIBLE);
            helper.getView(R.id.accepted).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.accept).setVisibility(View.INVISIBLE);
            helper.getView(R.id.accepted).setVisibility(View.VISIBLE);
        }
    }
}
