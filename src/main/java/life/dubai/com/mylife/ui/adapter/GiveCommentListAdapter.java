/*
 * Shows comments in a RecyclerView, with an optional header view at position 0 that shifts every
 * comment down by one. Each comment row shows the author, time, text, praise count and icon, plus
 * a nested RecyclerView of replies with its own adapter. Click callbacks are registered through
 * setters but attached only at bind time, so a listener set after rows are bound reaches only rows
 * bound later. Every callback receives the list index, not the adapter position, together with
 * that row's item.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CommentBean2;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class GiveCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type values from getItemViewType; TYPE_HEADER occurs only while a header
     * view is set.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;
    /**
     * Whole-row callback attached to itemView. Each of the other listeners below attaches to one
     * child view of the row.
     */
    private OnItemClickListener mListener;
    private OnItemClickListener mPicListener;
    private OnItemClickListener mCommentInfoListener;
    private OnItemClickListener mReplySumListener;
    private OnItemClickListener mPetNameListener;
    private OnItemClickListener mPraiseListener;
    private OnItemClickListener mCommentUserListener;
    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder read it directly.
     */
    private final ArrayList<CommentBean2.ResultBean.ListBeanX> mList;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind, and
     * used by Glide when binding.
     */
    private Context context;
    /**
     * The last bound item, overwritten on every bind. Click handlers therefore capture the final
     * local copy itemData instead of this field.
     */
    private CommentBean2.ResultBean.ListBeanX data;
    private RecyclerView.ViewHolder holder;
    private View mHeaderView;

    public GiveCommentListAdapter(ArrayList<CommentBean2.ResultBean.ListBeanX> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnPicItemClickListener(OnItemClickListener listener) {
        mPicListener = listener;
    }

    public void setOnCommentInfoItemClickListener(OnItemClickListener listener) {
        mCommentInfoListener = listener;
    }
    public void setOnReplySumItemClickListener(OnItemClickListener listener) {
        mReplySumListener = listener;
    }

    public void setOnPetNameItemClickListener(OnItemClickListener listener) {
        mPetNameListener = listener;
    }

    public void setOnPraiseItemClickListener(OnItemClickListener listener) {
        mPraiseListener = listener;
    }
    public void setOnCommentUserItemClickListener(OnItemClickListener listener) {
        mCommentUserListener = listener;
    }

    /**
     * A header adds one to getItemCount. Reporting an insertion at 0 makes the existing comment
     * rows shift down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * With a header, position 0 is the header and every other position is a comment. Without one,
     * every position is a comment.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The header holder wraps the caller's view directly. MyHolder's lookups for ids the
        // header lacks return null, which does no harm because header binding returns early.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_view2, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.holder = holder;
        // Header rows get no data binding and no click listener.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // With a header, bind position 3 reads mList.get(2). Without one, the position is used
        // unchanged.
        final int realPosition = mHeaderView == null ? position : position - 1;
        data = mList.get(realPosition);
        // keep this row's item for the click callbacks
        final CommentBean2.ResultBean.ListBeanX itemData = data;
        LogUtil.e("onBindViewHolder", "realPosition" + realPosition + "position" + position);
        // This is always true for rows created here, since both branches of onCreateViewHolder
        // return a MyHolder.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).pet_name.setText(data.getUsers().getPetName());
            Glide.with(context).load(data.getUsers().getHeadImg()).into(((MyHolder) holder).header);
            LogUtil.e("onBindViewHolder",data.getUsers().getHeadImg()+"..");
            ((MyHolder) holder).date.setText(CommonUtil.dateFormat2(data.getGmtCreate()));
            ((MyHolder) holder).info.setText(data.getInfo());
            ((MyHolder) holder).praise_num.setText("" + data.getPraiseNum());
            ((MyHolder) holder).reply_sum.setText("共"+data.getReplyCount() + "条回复");
            // A null status and a status of 0 both show the unpraised icon; any other value shows
            // the praised one.
            if (data.getStatus() != null) {
                if (data.getStatus() == 0) {
                    LogUtil.e("CommentAdapter2", data.getStatus() + "未点赞");
                    ((MyHolder) holder).icon_praise.setImageResource(R.mipmap.show_icon_like_default2);
                } else {
                    LogUtil.e("CommentAdapter2", data.getStatus() + "已点赞");
                    ((MyHolder) holder).icon_praise.setImageResource(R.mipmap.show_icon_like_pressed2);
                }
            } else {
                LogUtil.e("CommentAdapter2", data.getStatus() + "未点赞");
                ((MyHolder) holder).icon_praise.setImageResource(R.mipmap.show_icon_like_default2);
            }
            // The reply count label shows only when the reply list has entries, but the nested
            // list below shows for any non-null list. An empty list therefore gives an empty reply
            // area with no count label.
            if (data.getList() != null && data.getList().size() > 0) {
                ((MyHolder) holder).reply_sum.setVisibility(View.VISIBLE);
            } else {
                ((MyHolder) holder).reply_sum.setVisibility(View.GONE);
            }
            List<CommentBean2.ResultBean.ListBeanX.ListBean> list = data.getList();
            if (list == null) {
                ((MyHolder) holder).recyclerView.setVisibility(View.GONE);
            } else {
                ((MyHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and reply adapter are created on every bind, so a recycled
                // row never keeps the previous comment's replies.
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false);
                ((MyHolder) holder).recyclerView.setLayoutManager(layoutManager);
                ((MyHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
                ReplyToCommentAdapter adapter = new ReplyToCommentAdapter(R.layout.item_reply_to_comment, list);
                ((MyHolder) holder).recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            // Each handler captures realPosition and itemData from this bind. A click reports the
            // item the row showed when it was last bound, even if the list has changed since
            // without a rebind.
            if(mCommentUserListener != null){
                ((MyHolder) holder).rl_comment_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentUserListener.onItemClick(realPosition, itemData);
                    }
                });
            }
            if (mPicListener != null) {
                ((MyHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPicListener.onItemClick(realPosition, itemData);
                    }
                });
            }
            if (mCommentInfoListener != null) {
                ((MyHolder) holder).rl_comment_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentInfoListener.onItemClick(realPosition, itemData);
                    }
                });
            }
            if (mPetNameListener != null) {
                ((MyHolder) holder).pet_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPetNameListener.onItemClick(realPosition, itemData);
                    }
                });
            }
            if (mPraiseListener != null) {
                ((MyHolder) holder).icon_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPraiseListener.onItemClick(realPosition, itemData);
                    }
                });
            }
            if (mReplySumListener != null) {
                ((MyHolder) holder).reply_sum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReplySumListener.onItemClick(realPosition, itemData);
                    }
                });
            }
        }

        // This listener sits outside the MyHolder check, so it is attached to every comment row.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(realPosition, itemData);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Adds one slot for the header; three comments plus a header give a count of 4.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }

    /**
     * Maps a holder's layout position to a list index the same way binding does: layout position 3
     * with a header gives 2. Passing the header holder itself gives -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        LogUtil.e("getRealPosition", "" + position);
        return mHeaderView == null ? position : position - 1;
    }


    /**
     * Holds the child views of a comment row. For the header holder these fields may be null.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView pet_name;
        TextView date;
        TextView praise_num;
        TextView reply_sum;
        TextView info;
        ImageView icon_praise;
        RelativeLayout rl_comment_info;
        RelativeLayout rl_comment_user;
        RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
            LogUtil.e("MyHolder", "走到了MyHolder");
            this.header = itemView.findViewById(R.id.header);
            this.pet_name = itemView.findViewById(R.id.pet_name);
            this.date = itemView.findViewById(R.id.create_time);
            this.icon_praise = itemView.findViewById(R.id.icon_praise);
            this.praise_num = itemView.findViewById(R.id.praise_num);
            this.info = itemView.findViewById(R.id.info);
            this.rl_comment_info = itemView.findViewById(R.id.rl_comment_info);
            this.recyclerView = itemView.findViewById(R.id.reply_recycler_view);
            this.reply_sum = itemView.findViewById(R.id.reply_sum);
            this.rl_comment_user = itemView.findViewById(R.id.rl_comment_user);
        }
    }

    /**
     * Generic callback. The adapter stores it as a raw type, and every call from this adapter
     * passes a comment item as data.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

}
