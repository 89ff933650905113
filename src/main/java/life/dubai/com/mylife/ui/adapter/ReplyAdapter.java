/*
 * Binds reply rows for a comment thread: author nickname and avatar, formatted creation time,
 * praise count, reply text, and a praise icon that shows whether the item is praised. Rows of type
 * 2 also show a "回复@name" prefix with the name part coloured, and other types hide that prefix.
 * Taps on the avatar, nickname, reply target and praise icon are registered as child clicks, which
 * BaseQuickAdapter passes to its item-child click listener.
 */
package life.dubai.com.mylife.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ReplyBean;
import life.dubai.com.mylife.ui.view.PartColorTextView;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean.ResultBean.ListBean, BaseViewHolder> {

    public ReplyAdapter(@LayoutRes int layoutResId, @Nullable List<ReplyBean.ResultBean.ListBean> data) {

        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean.ResultBean.ListBean item) {
        // The praise count is appended to "" so it is passed as text, since an int argument to
        // setText would be read as a string resource id.
        helper.setText(R.id.pet_name,item.getUsers().getPetName())
                .setText(R.id.create_time, CommonUtil.dateFormat4( item.getGmtCreate() ))
                .setText(R.id.praise_num, item.getPraiseNum()+"" )
                .addOnClickListener(R.id.header)
                .addOnClickListener(R.id.pet_name)
                .addOnClickListener(R.id.to_user_name)
                .addOnClickListener(R.id.icon_praise);

        Glide.with(mContext).load(item.getUsers().getHeadImg()).into( (ImageView) helper.getView(R.id.header) );

        TextView info = (TextView) helper.getView(R.id.info);
        // Type 2 marks a reply aimed at another user. Other types set the prefix to GONE, so a
        // recycled row does not keep an earlier prefix.
        if(item.getType() == 2) {
            //设置局部颜色
            PartColorTextView to_user_name = (PartColorTextView) helper.getView(R.id.to_user_name);
            to_user_name.setVisibility(View.VISIBLE);

            // Example: toPetName "B" gives the full text "回复@B", with "@B" passed as the part to
            // colour.
            to_user_name.setPartText("回复@"+item.getToPetName(),"@"+item.getToPetName(),
                    Color.parseColor("#333333"),Color.parseColor("#3f71a8"));

            info.setText(item.getInfo());
        }else {
            helper.getView(R.id.to_user_name).setVisibility(View.GONE);
            info.setText(item.getInfo());

        }

        ImageView icon = (ImageView) helper.getView(R.id.icon_praise);

        // Status is a nullable object: null and 0 both select the unpressed icon, and any other
        // value, for example 1, selects the pressed icon.
        if (item.getStatus() != null && item.getStatus() != 0) {
            LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
            icon.setImageResource(R.mipmap.show_icon_like_pressed2);
        } else {
            LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
            icon.setImageResource(R.mipmap.show_icon_like_default2);
        }



    }
}
