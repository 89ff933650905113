/*
 * Lists posts in two layouts chosen per entry: type 1 rows use item_all_view with a cover picture,
 * and type 2 rows use item_all_no_img_view without one. The MultiTypeDelegate reads each entry's
 * item type, and convert switches on the holder's view type to fill the title, comment and praise
 * counts, author, a marker for posts with an apply record and the like icon. Both branches
 * register child clicks on the praise icon and its info area, which the adapter's item-child click
 * listener receives.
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

public class AllListAdapter extends BaseQuickAdapter<SelfBean.ResultBean.ListBean, BaseViewHolder> {
    public AllListAdapter(@Nullable List<SelfBean.ResultBean.ListBean> data) {
        super(data);
        // The delegate is set in the constructor so it is in place before any view holder is
        // created, since the base adapter asks it for each position's view type.
        setMultiTypeDelegate(new MultiTypeDelegate<SelfBean.ResultBean.ListBean>() {
            @Override
            protected int getItemType(SelfBean.ResultBean.ListBean listBean) {
                // The returned number must match a type registered below; 1 and 2 are the only
                // types given layouts.
                return listBean.getItemType();
            }
        });
              //这里给每种Type指定布局layout
              getMultiTypeDelegate()
                      .registerItemType(1, R.layout.item_all_view)
                      .registerItemType(2,R.layout.item_all_no_img_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelfBean.ResultBean.ListBean item) {

               // Switching on the holder's view type rather than on item fields keeps binding
               // consistent with the layout actually inflated for the row.
               switch (helper.getItemViewType()) {
                       case 1: {
                               LogUtil.e("convert",item.getTitle());
                                // titleImg holds comma-separated URLs, and only the first becomes
                                // the cover; for example "a.jpg,b.jpg" loads "a.jpg".
                                String[] split = item.getTitleImg().split(",");
                               Glide.with(App.getContext()).load(split[0]).into((ImageView) helper.getView(R.id.picture));
                               helper.setText(R.id.tv_emotional_title, item.getTitle())
                                    .setText(R.id.icon_comment_sum,item.getCommentNum()+"")
                                       .setText(R.id.icon_praise_sum,""+item.getPraiseNum())
                                       .setText(R.id.author,item.getPetName())
                                       .addOnClickListener(R.id.icon_praise)
                                       .addOnClickListener(R.id.ll_praise_info);
                               // A non-null apply record id shows the give_out marker; INVISIBLE
                               // rather than GONE keeps the space the marker takes.
                               if (item.getApplyRecordId() != null) {
                                helper.getView(R.id.give_out).setVisibility(View.VISIBLE);
                               } else {
                                helper.getView(R.id.give_out).setVisibility(View.INVISIBLE);
                               }
                               ImageView icon=(ImageView)helper.getView(R.id.icon_praise);
                               //点赞状态0或者null是未点赞，其他数字代表点赞
                               if (item.getStatus() == null || item.getStatus() == 0) {
                                       LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
                                       icon.setImageResource(R.mipmap.show_icon_like_default);
                               }else {
                                       LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
                                       icon.setImageResource(R.mipmap.show_icon_like_pressed);
                               }
                       }
                               break;
                                 case 2: {
                                                 // Same binding as type 1 minus the cover picture,
                                                 // because this layout has no picture view.
                                                 helper.setText(R.id.tv_emotional_title, item.getTitle())
                                                     .setText(R.id.icon_comment_sum,item.getCommentNum()+"")
                                                         .setText(R.id.author,item.getPetName())
                                                         .setText(R.id.icon_praise_sum,""+item.getPraiseNum())
                                                         .addOnClickListener(R.id.icon_praise)
                                                         .addOnClickListener(R.id.ll_praise_info);
                                                 if (item.getApplyRecordId() != null) {
                                                         helper.getView(R.id.give_out).setVisibility(View.VISIBLE);
                                                 } else {
                                                         helper.getView(R.id.give_out).setVisibility(View.INVISIBLE);
                                                 }
                                                 ImageView icon2=(ImageView)helper.getView(R.id.icon_praise);
                                                 // Same like-state rule as type 1: null or 0 shows
                                                 // the default icon and any other value the pressed
                                                 // one. Both icons are set explicitly so a recycled
                                                 // row never keeps the other state.
                                                 if (item.getStatus() == null || item.getStatus() == 0) {
                                                         LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
                                                         icon2.setImageResource(R.mipmap.show_icon_like_default);
                                                 }else {
                                                         LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
                                                         icon2.setImageResource(R.mipmap.show_icon_like_pressed);
                                                 }

                                                }
                                     break;
                                 // Any other view type is left unbound.
                                 default:
                                             break;
               }
    }
}
