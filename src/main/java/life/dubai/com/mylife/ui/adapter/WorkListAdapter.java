/*
 * Binds list entries to two row layouts chosen per item: type 1 uses a layout with a picture and
 * type 2 one without. The constructor installs a delegate that reads each bean's own item type and
 * maps 1 and 2 to their layouts. convert then fills the fields both layouts share and sets the
 * praise heart and the give_out marker from the bean. Clicks on the praise icon, and for type 1
 * also on ll_praise_info, are reported through the base adapter's child-click mechanism rather
 * than handled here.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.LogUtil;

public class WorkListAdapter extends BaseQuickAdapter<SelfBean.ResultBean.ListBean, BaseViewHolder> {

    public WorkListAdapter(@Nullable List<SelfBean.ResultBean.ListBean> data) {
        super(data);
        // The type comes from the bean itself, so the data decides which layout each row gets;
        // only types 1 and 2 have a layout registered here.
        setMultiTypeDelegate(new MultiTypeDelegate<SelfBean.ResultBean.ListBean>() {
            @Override
            protected int getItemType(SelfBean.ResultBean.ListBean listBean) {
                return listBean.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_all_view)
                .registerItemType(2, R.layout.item_all_no_img_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfBean.ResultBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                LogUtil.e("convert", item.getTitle());
                // titleImg may hold several URLs joined by commas and only the first is shown, so
                // "a.jpg,b.jpg" loads a.jpg.
                String[] img = item.getTitleImg().split(",");
                Glide.with(App.getContext())
                        .load(img[0])
                        .into((ImageView)helper.getView(R.id.picture));
                helper.setText(R.id.tv_emotional_title, item.getTitle())
                        .setText(R.id.icon_comment_sum, item.getCommentNum() + "")
                        .setText(R.id.icon_praise_sum, item.getPraiseNum()+"")
                        .setText(R.id.author, item.getPetName())
                        .addOnClickListener(R.id.icon_praise)
                        .addOnClickListener(R.id.ll_praise_info);
                // Both branches set the visibility because recycled rows would otherwise keep the
                // previous item's marker; INVISIBLE keeps the marker's space, so the row does not
                // shift.
                if (item.getApplyRecordId() != null) {
                    helper.getView(R.id.give_out).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.give_out).setVisibility(View.INVISIBLE);
                }
                //点赞小爱心
                ImageView icon = helper.getView(R.id.icon_praise);
                // A null or zero status counts as not praised, and any other value shows the
                // pressed heart.
                if (item.getStatus() == null || item.getStatus() == 0) {
                    LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
                    icon.setImageResource(R.mipmap.show_icon_like_default);
                } else {
                    LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
                    icon.setImageResource(R.mipmap.show_icon_like_pressed);
                }
                break;
            case 2:
                // Binds the same fields as type 1 minus the picture, and only the praise icon
                // reports clicks.
                helper.setText(R.id.tv_emotional_title, item.getTitle())
                        .setText(R.id.icon_comment_sum, item.getCommentNum() + "")
                        .setText(R.id.author, item.getPetName())
                        .setText(R.id.icon_praise_sum, item.getPraiseNum()+"")
                        .addOnClickListener(R.id.icon_praise);
                if (item.getApplyRecordId() != null) {
                    helper.getView(R.id.give_out).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.give_out).setVisibility(View.INVISIBLE);
                }
                //点赞小爱心
                ImageView icon_2 = helper.getView(R.id.icon_praise);
                if (item.getStatus() == null || item.getStatus() == 0) {
                    LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
                    icon_2.setImageResource(R.mipmap.show_icon_like_default);
                } else {
                    LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
                    icon_2.setImageResource(R.mipmap.show_icon_like_pressed);
                }
                break;

        }
    }
}
