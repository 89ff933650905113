/*
 * Binds group post rows. Each row gets the title with HTML line breaks turned into newlines, the
 * author name, date, praise and comment counts, a pinned marker, a status tag, the praise icon,
 * the first cover image and the author's head image. Clicks on the head image and on private chat
 * are always registered with the adapter library. The praise view is registered only while the
 * post is not yet praised.
 */
package life.dubai.com.mylife.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class GroupHomePageAdapter extends BaseQuickAdapter<SelfBean.ResultBean.ListBean, BaseViewHolder> {


    public GroupHomePageAdapter(int layoutResId, @Nullable List<SelfBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfBean.ResultBean.ListBean item) {
        String title1 = item.getTitle();
        //更换<br/>为换行
        if (title1.contains("<br/>")) {
            // replace swaps every occurrence, so "a<br/>b<br/>c" becomes three lines.
            title1 = title1.replace("<br/>", "\n");
        }
        final String title = title1;
        helper.setText(R.id.pet_name, item.getPetName())
                .setText(R.id.create_date, CommonUtil.dateFormat(item.getCreateDate()))
                .setText(R.id.info, title)
                .setText(R.id.praise, item.getPraiseNum() + "")
                .setText(R.id.comment, item.getCommentNum() + "")
                .addOnClickListener(R.id.head)
                .addOnClickListener(R.id.private_chat);
        // Stick 1 shows the pinned label and icon in place of the date, while 0 or null shows the
        // date. Any other value leaves these views as they were last bound.
        if (item.getStick() != null) {
            switch (item.getStick()) {
                case 0:
                    helper.getView(R.id.tv_top).setVisibility(View.GONE);
                    helper.getView(R.id.iv_top).setVisibility(View.GONE);
                    helper.getView(R.id.create_date).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    helper.getView(R.id.tv_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.create_date).setVisibility(View.GONE);
                    break;
            }
        } else {
            helper.getView(R.id.tv_top).setVisibility(View.GONE);
            helper.getView(R.id.iv_top).setVisibility(View.GONE);
            helper.getView(R.id.create_date).setVisibility(View.VISIBLE);
        }
        // A non-null solve always shows the tag. Value 1 uses its own background with orange text,
        // and values 2 to 6 share the blue style with their own labels. Any other value leaves the
        // text, background and color from the row's earlier bind.
        if (item.getSolve() != null) {
            TextView tips = helper.getView(R.id.tips);
            tips.setVisibility(View.VISIBLE);
            switch (item.getSolve()) {
                case 1:
                    tips.setBackgroundResource(R.drawable.group_tips_radius);
                    tips.setText("待处理");
                    tips.setTextColor(Color.parseColor("#FC7050"));
                    break;
                case 2:
                    tips.setBackgroundResource(R.drawable.group_tips2_radius);
                    tips.setText("已答复");
                    tips.setTextColor(Color.parseColor("#799FBF"));
                    break;
                case 3:
                    tips.setBackgroundResource(R.drawable.group_tips2_radius);
                    tips.setText("处理中");
                    tips.setTextColor(Color.parseColor("#799FBF"));
                    break;
                case 4:
                    tips.setBackgroundResource(R.drawable.group_tips2_radius);
                    tips.setTextColor(Color.parseColor("#799FBF"));
                    tips.setText("请补充");
                    break;
                case 5:
                    tips.setBackgroundResource(R.drawable.group_tips2_radius);
                    tips.setText("已收录");
                    tips.setTextColor(Color.parseColor("#799FBF"));
                    break;
                case 6:
                    tips.setBackgroundResource(R.drawable.group_tips2_radius);
                    tips.setText("已解决");
                    tips.setTextColor(Color.parseColor("#799FBF"));
                    break;

            }

        } else {
            helper.getView(R.id.tips).setVisibility(View.GONE);
        }
        // Only an unpraised post (0) registers the praise view for clicks. A null value changes
        // neither the icon nor the click registration.
        if (item.getIsPraise() != null) {
            if (item.getIsPraise() == 0) {
                setIsPraiseView(helper, R.mipmap.icon_two);
                helper.addOnClickListener(R.id.praise);
            } else {
                setIsPraiseView(helper, R.mipmap.icon_four);
            }

        }
        // The first comma-separated entry is the cover, so "a.jpg,b.jpg" loads a.jpg. Without a
        // title image string the cover is cleared.
        if (item.getTitleImg() != null) {
            String[] titleImg = item.getTitleImg().split(",");
            if (titleImg.length > 0 && titleImg != null) {
                Glide.with(App.getContext()).load(titleImg[0]).into((ImageView) helper.getView(R.id.content_bg));
            }
        } else {
            Glide.with(App.getContext()).load((String) null).into((ImageView) helper.getView(R.id.content_bg));
        }
        Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.head));

    }

    /**
     * Puts the icon on the left of the praise text. setCompoundDrawables draws nothing without
     * bounds, so they are first set to the drawable's minimum width and height.
     */
    private void setIsPraiseView(BaseViewHolder helper, int iconRes) {
        Drawable img = CommonUtil.getResources().getDrawable(iconRes);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        TextView praise = helper.getView(R.id.praise);
        praise.setCompoundDrawables(img, null, null, null);
    }
}
