/*
 * Binds a user's posts using one of three layouts, chosen by each item's getItemType value: 1, 2
 * and 3 map to the one-, two- and three-picture layouts. Every type sets the same title, date,
 * author, praise count and comment count. Types 1 and 2 also load the first one or the first two
 * image URLs from the comma-separated titleImg string. Titles have "<br/>" markers turned into
 * line breaks before display.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class SayAdapter extends BaseQuickAdapter<SelfBean.ResultBean.ListBean, BaseViewHolder> {


    public SayAdapter(@Nullable List<SelfBean.ResultBean.ListBean> data) {

        super(data);
        // BaseQuickAdapter asks this delegate for each item's type and inflates the layout
        // registered below for that number.
        setMultiTypeDelegate(new MultiTypeDelegate<SelfBean.ResultBean.ListBean>() {
            @Override
            protected int getItemType(SelfBean.ResultBean.ListBean listBean) {
                //根据你的实体类来判断布局类型
                return listBean.getItemType();
            }
        });
        // Registration happens in the constructor so every type has a layout before any view
        // holder is created.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.say_item_one_picture)
                .registerItemType(2, R.layout.say_item_two_picture)
                .registerItemType(3,R.layout.say_item_three_picture);
    }

    @Override

    protected void convert(BaseViewHolder helper, SelfBean.ResultBean.ListBean item) {

        LogUtil.e("convert", item.getTitle() );
        // A null titleImg becomes an empty array, so split is never called on null. Example:
        // "a.jpg,b.jpg" gives two URLs.
        String [] titleImg = item.getTitleImg() == null ? new String[0] : item.getTitleImg().split(",");
        String title = item.getTitle();
        // Example: "line1<br/>line2" becomes "line1\nline2"; replace changes every occurrence.
        if (title.contains("<br/>")) {
            title = title.replace("<br/>","\n");
        }

        // The holder's view type equals the item's getItemType value, via the delegate above.
        switch (helper.getItemViewType()) {
            case 1:
                // Only the first URL is loaded into the single picture slot.
                Glide.with(App.getContext()).load(titleImg[0]).into((ImageView) helper.getView(R.id.picture));

                // Counts are appended to "" so they are passed as text rather than read as string
                // resource ids.
                helper.setText(R.id.tv_say_title, title)
                        .setText(R.id.createData, CommonUtil.dateFormat(item.getCreateDate()))
                        .setText(R.id.author, item.getAuthor())
                        .setText(R.id.icon_praise_sum, item.getPraiseNum()+"")
                        .setText(R.id.icon_comment_sum,item.getCommentNum()+"");

                break;

            case 2:
                // Loads the first two URLs, in order, into the two picture slots.
                Glide.with(App.getContext()).load(titleImg[0]).into((ImageView) helper.getView(R.id.picture1));
                Glide.with(App.getContext()).load(titleImg[1]).into((ImageView) helper.getView(R.id.picture2));

                helper.setText(R.id.tv_say_title, title)
                        .setText(R.id.createData, CommonUtil.dateFormat(item.getCreateDate()))
                        .setText(R.id.author, item.getAuthor())
                        .setText(R.id.icon_praise_sum, item.getPraiseNum()+"")
                        .setText(R.id.icon_comment_sum,item.getCommentNum()+"");


                break;

            // Type 3 binds only text here. No images are set.
            case 3:

                helper.setText(R.id.tv_say_title, title)
                        .setText(R.id.createData, CommonUtil.dateFormat(item.getCreateDate()))
                        .setText(R.id.author, item.getAuthor())
                        .setText(R.id.icon_praise_sum, item.getPraiseNum()+"")
                        .setText(R.id.icon_comment_sum,item.getCommentNum()+"");

                break;
        }
    }
}
