/*
 * Binds notification-history rows, each with a sender name, a formatted time, an avatar and a
 * preview image. The item's classify code decides which of four views are visible: the like
 * marker, the comment label, the comment text and the group info. Binding runs in two passes.
 * First an if/else fills names and images, treating classify 4 as a notice shown with the bundled
 * helper icon and the group's picture. Then a switch over classify sets visibility and label text
 * for each notice kind. Because the switch runs second, its visibility calls override those made
 * in the first pass.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class NoticeHistoryAdapter extends BaseQuickAdapter<NoticeHistoryBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Reused by every convert call; it only holds the split URLs of the row currently being bound.
     */
    private String[] split;


    public NoticeHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<NoticeHistoryBean.ResultBean.ListBean> data) {

        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeHistoryBean.ResultBean.ListBean item) {

        LogUtil.e("convert",item.getPetName()+"...."+item.getTitleImg()+
        "...."+item.getHeadImg() +".....");

        // Classify 4 rows greet the user by nickname and show a bundled helper icon instead of a
        // downloaded avatar.
        if(item.getClassify() == 4 ) {

            // Cancels an avatar load still pending from the row's last item, so it cannot cover the icon.
            Glide.clear((View) helper.getView(R.id.notice_head));
            // Example: petName "A" gives the name text "亲爱的 A".
            helper.setText(R.id.notice_name, "亲爱的 "+ item.getPetName())
                    .setText(R.id.notice_createData, CommonUtil.dateFormat2( item.getCreateTime() ) )
                    .setImageResource(R.id.notice_head,R.mipmap.db_zhushou);

            // For this kind, the preview slot shows the group's image.
            Glide.with(App.getContext()).load(item.getGroupImg()).into((ImageView) helper.getView(R.id.notice_info_img));

            // These four visibility settings are provisional; case 4 of the switch below hides the
            // group info again.
            helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
            helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.notice_group_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);


        }else {
            // titleImg is a comma-separated list of URLs, and only the first entry is loaded. A
            // null value clears the image.
            if(item.getTitleImg() != null) {
                // Example: "a.jpg, b.jpg" splits into "a.jpg" and " b.jpg", and only "a.jpg"
                // loads. A value of "," splits into an empty array, so the length check skips
                // loading.
                split = item.getTitleImg().trim().split(",");
                if (split.length > 0) {
                    Glide.with(App.getContext()).load(split[0]).into((ImageView) helper.getView(R.id.notice_info_img));
                }
            } else {
                Glide.with(App.getContext()).load((String) null).into((ImageView) helper.getView(R.id.notice_info_img));
            }

            // Other kinds show the nickname without a greeting and load the sender's avatar URL.
            helper.setText(R.id.notice_name, item.getPetName())
                    .setText(R.id.notice_createData, CommonUtil.dateFormat2( item.getCreateTime() ));
            Glide.with(App.getContext()).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.notice_head));

        }

        // Classify codes with no case here, such as 2 or 5, get no visibility or label changes
        // from this switch.
        switch(item.getClassify()) {
            //点赞,不需要显示评论   拿到评论的内容
            case 0:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.VISIBLE);
                // Like notices hide the comment and group views with INVISIBLE, so those views
                // keep their space in the layout.
                helper.getView(R.id.notice_comment).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);

                break;
            //评论了得说说,需要显示评论,
            case 1:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                //评论
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);

                helper.setText(R.id.notice_comment,"评论")
                        .setText(R.id.notice_comment_info,item.getInfo());
                break;
            // Share notices show only the fixed label; the comment text and group info stay
            // hidden.
            case 3:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.notice_comment,"转发了你的分享");
                break;

            // Approved-group notices show the group name as the label and a fixed approval message
            // as the text.
            case 4:

                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                //评论
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);

                        helper.setText(R.id.notice_comment, item.getGroupName())
                        .setText(R.id.notice_comment_info,"已通过审核 ");

                // The last visibility call wins, so the group info ends up GONE and takes no
                // space, even though the first pass made it visible.
                helper.getView(R.id.notice_group_info).setVisibility(View.GONE);

                break;
            // Labelled "点赞", with the related comment text shown beneath.
            case 6:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                //评论
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);

                helper.setText(R.id.notice_comment,"点赞")
                        .setText(R.id.notice_comment_info,item.getCommentInfo());
                break;
            //评论了得说说,需要显示评论,
            case 7:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                //评论
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);

                helper.setText(R.id.notice_comment,"回复")
                        .setText(R.id.notice_comment_info,item.getCommentInfo());
                break;
            case 8:
                //点赞
                helper.getView(R.id.notice_like).setVisibility(View.INVISIBLE);
                helper.getView(R.id.notice_group_info).setVisibility(View.INVISIBLE);
                //评论
                helper.getView(R.id.notice_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.notice_comment_info).setVisibility(View.VISIBLE);

                helper.setText(R.id.notice_comment,"回复")
                        .setText(R.id.notice_comment_info,item.getCommentInfo());
                break;
        }



    }
}
