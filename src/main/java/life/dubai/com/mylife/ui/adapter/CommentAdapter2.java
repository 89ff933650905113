/*
 * Renders top-level comments with their replies nested inside each row. convert fills the user
 * name, text, date, reply total and praise count, and registers child clicks for the comment body,
 * reply total, avatar, name, praise icon and user area. It then sets the like icon from the item's
 * status and builds a fresh vertical ReplyToCommentAdapter for the item's reply list. mContext
 * comes from the base adapter and is used both for Glide and for the nested layout manager.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean2;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class CommentAdapter2 extends BaseQuickAdapter<CommentBean2.ResultBean.ListBeanX, BaseViewHolder> {

   /**
    * Takes an untyped List, so any list compiles here, but entries must be ListBeanX because
    * convert receives them as that type.
    */
   public CommentAdapter2(int layoutResId, @Nullable List data ) {
       super(layoutResId, data);
           }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean2.ResultBean.ListBeanX item) {
       LogUtil.e("CommentAdapter2","进来了");
                  helper.setText(R.id.pet_name, item.getUsers().getPetName())
                          .setText(R.id.info,item.getInfo())
                          .setText(R.id.create_time, CommonUtil.dateFormat4(item.getGmtCreate()))
                          .setText(R.id.reply_sum,"共"+item.getReplyCount()+"条回复")
                          .setText(R.id.praise_num,item.getPraiseNum()+"")
                               .addOnClickListener(R.id.rl_comment_info)
                               .addOnClickListener(R.id.reply_sum)
                               .addOnClickListener(R.id.header)
                               .addOnClickListener(R.id.pet_name)
                               .addOnClickListener(R.id.icon_praise)
                                .addOnClickListener(R.id.rl_comment_user);
                  Glide.with(mContext).load(item.getUsers().getHeadImg()).into((ImageView)helper.getView(R.id.header));
                         TextView info = (TextView)helper.getView(R.id.info);
                         info.setText(item.getInfo());
                            // A null reply list and an empty one both hide the reply total.
                            if (null == item.getList() || item.getList().size() <= 0){
                              helper.getView(R.id.reply_sum).setVisibility(View.GONE);
                         } else {
                              helper.getView(R.id.reply_sum).setVisibility(View.VISIBLE);

                         }
                             ImageView icon=(ImageView)helper.getView(R.id.icon_praise);
                             // Null or 0 means not liked and shows the default icon; any other
                             // status shows the pressed one.
                             if (item.getStatus() == null || item.getStatus() == 0) {
                                      LogUtil.e("CommentAdapter2", item.getStatus() + "未点赞");
                                         icon.setImageResource(R.mipmap.show_icon_like_default2);
                               }else {
                                  LogUtil.e("CommentAdapter2", item.getStatus() + "已点赞");
                                  icon.setImageResource(R.mipmap.show_icon_like_pressed2);
                               }

                   RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.reply_recycler_view);
                  List<CommentBean2.ResultBean.ListBeanX.ListBean> list = item.getList();
                         // Only a null list hides the nested view. An empty list still gets an
                         // adapter with no rows, so this check and the reply-total check treat
                         // empty differently.
                         if (list == null){
                              recyclerView.setVisibility(View.GONE);
                        }else {
                             recyclerView.setVisibility(View.VISIBLE);
                             // A new layout manager, animator and adapter are attached on every
                             // bind because the row may be recycled from another comment; the
                             // nested adapter wraps the item's own reply list directly.
                             LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                             recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                             ReplyToCommentAdapter adapter = new ReplyToCommentAdapter(R.layout.item_reply_to_comment,list);
                            recyclerView.setAdapter(adapter);
                             adapter.notifyDataSetChanged();

                      }
               }
       }
