/*
 * Binds nested replies under a comment as one text line, "nickname: reply". The nickname part is a
 * blue clickable span that opens UserInfoActivity for that user. Each span keeps its own user id
 * and nickname. On click, the span copies them into the adapter's userId and petName fields and
 * then calls the shared clickListener, which builds the activity's Bundle from those fields.
 */
package life.dubai.com.mylife.ui.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean2;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.utils.CommonUtil;

class ReplyToCommentAdapter extends BaseQuickAdapter<CommentBean2.ResultBean.ListBeanX.ListBean, BaseViewHolder> {

     public ReplyToCommentAdapter(int res, @Nullable List<CommentBean2.ResultBean.ListBeanX.ListBean> list) {

         super(res, list);

     }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean2.ResultBean.ListBeanX.ListBean item) {
        TextView info = (TextView) helper.getView(R.id.info);

        // A transparent highlight keeps a tapped span from getting a coloured background.
        info.setHighlightColor(CommonUtil.getResources().getColor(android.R.color.transparent));//设置点击后的颜色为透明
        // Every bound row overwrites these fields, so they hold the last bound user until a span
        // click sets them again.
        userId = item.getUsers().getId();
        petName = item.getUsers().getPetName();
        //设置文本
        SpannableString spanableInfo = new SpannableString(petName + ": " + item.getInfo());

        //设置部分文本点击事件

        int length = petName.length();
        // Example: nickname "B" and info "hi" give "B: hi", and the span covers index 0 up to 1,
        // only the nickname.
        spanableInfo.setSpan(new Clickable(clickListener, userId, petName), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        info.setText(spanableInfo);
        //设置部分文字点击事件
        info.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Reads the adapter fields at click time, so it relies on Clickable.onClick having set them
     * just before.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("petName", petName);
            CommonUtil.openActivity(UserInfoActivity.class, bundle);

        }
    };
    class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;
        // 记住本条评论的用户，点击时使用
        private final int spanUserId;
        private final String spanPetName;

        public Clickable(View.OnClickListener l, int userId, String petName) {
            mListener = l;
            spanUserId = userId;
            spanPetName = petName;
        }

        @Override
        public void onClick(View v) {
            // Puts this span's user back into the shared fields, which later bindings may have
            // overwritten, before the listener reads them.
            ReplyToCommentAdapter.this.userId = spanUserId;
            ReplyToCommentAdapter.this.petName = spanPetName;
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set; super is not called, so the underline that ClickableSpan
            // draws by default is not applied.
            ds.setColor(Color.parseColor("#3f71a8"));//设置文件颜色
        }
    }
    private int userId;
    private String petName;
}
