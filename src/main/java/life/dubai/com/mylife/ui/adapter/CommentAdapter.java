/*
 * Binds comments to rows with the commenter's name, text, formatted date and avatar, and makes the
 * avatar and the name clickable as child views. The from value chosen at construction decides
 * whether a reply button appears: only "comment" shows and wires it, and its label carries the
 * reply count.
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
import life.dubai.com.mylife.bean.CommentBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so all rows share the same reply-button mode.
     */
    private final String from;

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean.ResultBean.ListBean> data, String from) {
        super(layoutResId, data);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_comment_name, item.getUsers().getPetName())
                .setText(R.id.tv_comment_info, item.getInfo())
                .setText(R.id.tv_comment_date, CommonUtil.dateFormat2(item.getGmtCreate()))
                .addOnClickListener(R.id.iv_comment_pic)
                .addOnClickListener(R.id.tv_comment_name);
        if (from.equals("comment")) {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_reply);

            /**
             * 判断回复数量是否为零
             * 若是零：显示回复
             * 若回复数为n：显示回复（N）
             */

            if (item.getReplyCount() == 0) {
                helper.setText(R.id.tv_reply, "回复");
            } else {
                helper.setText(R.id.tv_reply, "回复" + item.getReplyCount());

            }
        } else {
            // Because from never changes, rows of this adapter never register the reply click;
            // INVISIBLE still reserves the button's space.
            helper.getView(R.id.tv_reply).setVisibility(View.INVISIBLE);

        }
        // The avatar comes from the nested user object, as does the name set above.
        Glide.with(App.getContext()).load(item.getUsers().getHeadImg()).into((ImageView) helper.getView(R.id.iv_comment_pic));

    }

}
