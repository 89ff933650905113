/*
 * Shows each friend as a row with the user name and a head image loaded by Glide through the
 * application Context.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.LogUtil;

public class ContactAdapter extends BaseQuickAdapter<FriendBean.ResultBean,BaseViewHolder> {
    public ContactAdapter(int layoutResId, @Nullable List<FriendBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.ResultBean item) {
        LogUtil.e("ContactAdapter",item.getUsersname());
        helper.setText(R.id.tv_friend_name,item.getUsersname());
        // The image is requested on every bind, so a recycled row's old picture is replaced by
        // this friend's.
        Glide.with(App.getContext()).load(item.getHeadimg()).into((ImageView) helper.getView(R.id.iv_friend_head));
    }
}
