/*
 * Lists enrolled users awaiting a decision, each row with avatar, nickname, enrollment date, a
 * checkbox and a chat icon. The checkboxes act as a single choice. Tapping one clears the selected
 * flag on every item, selects that item, refreshes all rows from the flags, and broadcasts a
 * "check_ok" intent with the chosen user's id under "usersBuyer". Row taps and chat-icon taps go
 * to two separate listeners, and each receives the position and the whole list rather than a
 * single item.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EnrollUserBean;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class UnDeterminedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final ArrayList<EnrollUserBean.ResultBean.ListBean> mList;
    private OnItemClickListener listener;
    private OnChatItemClickListener mChatListener;
    /**
     * Set from the parent when holders are created; used both by Glide and for sending the
     * broadcast.
     */
    private Context context;
    private OnCheckedCallBack onCheckedCallBack;

    public UnDeterminedAdapter(ArrayList<EnrollUserBean.ResultBean.ListBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.listener = li;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener li) {
        this.mChatListener = li;
    }

    public void setOnCheckedCallBack(OnCheckedCallBack callBack){
        this.onCheckedCallBack=callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_undetermined_user, parent, false);
        // All rows share one layout, so viewType is not consulted.
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("TAG", mList.size() + "//");
        // The checkbox state is read from the bean's selected flag on every bind, so a recycled
        // row shows its own item's choice.
        if (holder instanceof MyHolder) {
            Glide.with(context).load(mList.get(position).getHeadImg())
                    .placeholder(R.mipmap.mine_icon_head)
                    .error(R.mipmap.mine_icon_head)
                    .into(((MyHolder) holder).pic);
            ((MyHolder) holder).name.setText(mList.get(position).getPetName());
            ((MyHolder) holder).date.setText(CommonUtil.dateFormat2(mList.get(position).getCreateDate()));
            ((MyHolder) holder).checkBox.setChecked(mList.get(position).isSelected());

            ((MyHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("onBindViewHolder","点击了"+position);

                    // 单选：先全部取消，再选中当前项
                    for (EnrollUserBean.ResultBean.ListBean bean : mList) {
                        bean.setSelected(false);
                    }

                    // Example: if row 0 was selected and row 2 is tapped, only row 2 stays
                    // flagged, and the refresh below redraws both checkboxes.
                    mList.get(position).setSelected(true);
                    // Rebinds every row so all checkboxes follow the updated flags.
                    notifyDataSetChanged();

                    // Receivers registered for the "check_ok" action read the selected user's id
                    // from the "usersBuyer" extra.
                    Intent intent = new Intent("check_ok");
                    intent.putExtra("usersBuyer", mList.get(position).getId());
                    context.sendBroadcast(intent);
                }



            });



            ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list together with the tapped position, not the single
                    // item.
                    listener.onItemClick(position, mList);
                }
            });
        }
        // The chat handler is attached only if a chat listener was set before this row was bound;
        // rows bound earlier get one when they are next rebound.
        if (mChatListener != null) {

            if (holder instanceof MyHolder) {
                ((MyHolder) holder).chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChatListener.onItemClick(position, mList);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per list entry, with no header or extra positions.
        return mList.size();
    }

    interface OnCheckedCallBack{
        void checked();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnChatItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * Holds the five row views found by id in the item_undetermined_user layout.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView pic;
        ImageView chat;
        TextView name;
        TextView date;

        public MyHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.enroll_checkbox);
            pic = (ImageView) itemView.findViewById(R.id.enroll_pic);
            name = (TextView) itemView.findViewById(R.id.enroll_name);
            date = (TextView) itemView.findViewById(R.id.enroll_date);
            chat = (ImageView) itemView.findViewById(R.id.enroll_chat);

        }

    }

    @Override
    public void onClick(View v) {

    }
}
