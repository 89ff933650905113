/*
 * Shows enrolled users in a RecyclerView, one row per EnrollUserBean list entry, using the
 * item_undetermined_user layout. onCreateViewHolder inflates the row and keeps the parent's
 * Context, which onBindViewHolder then hands to Glide for the head image. Binding also fills the
 * pet name and formatted creation date and hides the checkbox. Row taps go to the
 * OnItemClickListener and taps on the chat icon go to the OnChatItemClickListener; each receives
 * the bound position together with the whole list rather than a single entry.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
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

public class AdpotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Held by reference, not copied, so the caller's later changes are what getItemCount and
     * binding see once the adapter is notified.
     */
    private final ArrayList<EnrollUserBean.ResultBean.ListBean> mList;
    private OnChatItemClickListener mChatListener;
    private OnCheckedCallBack onCheckedCallBack;

    interface OnCheckedCallBack{
        void checked();
    }

    public AdpotAdapter(ArrayList<EnrollUserBean.ResultBean.ListBean> list) {
        mList = list;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);

    }
    public void setOnItemClickListener(OnItemClickListener li) {
        this.listener = li;
    }
    public interface OnChatItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public void setOnChatItemClickListener(OnChatItemClickListener li) {
        this.mChatListener = li;
    }
    public void	setOnCheckedCallBack(OnCheckedCallBack cli){
        this.onCheckedCallBack = cli ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder needs a Context for Glide, and a holder is always
        // created before it is bound.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_undetermined_user, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("TAG", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        if (holder instanceof MyHolder) {
            //包括作者名字+宠物头像
            Glide.with(context).load(mList.get(position).getHeadImg()).placeholder(R.mipmap.mine_icon_head).error(R.mipmap.mine_icon_head).into(((MyHolder) holder).pic);
            ((MyHolder) holder).name.setText(mList.get(position).getPetName());

            ((MyHolder) holder).date.setText(CommonUtil.dateFormat2(mList.get(position).getCreateDate()));

            ((MyHolder) holder).checkBox.setVisibility(View.INVISIBLE);

            ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound plus the whole list;
                    // the receiver picks the entry itself with mList.get(position).
                    listener.onItemClick(position, mList);
                }
            });
        }
        // The chat icon is wired only if a chat listener was registered when the row was bound, so
        // register it before the list is first displayed.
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
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not repeat
     * findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView pic;
        TextView name;
        TextView date;
        ImageView chat;

        public MyHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.enroll_checkbox);
            pic = (ImageView) itemView.findViewById(R.id.enroll_pic);
            name = (TextView) itemView.findViewById(R.id.enroll_name);
            date = (TextView) itemView.findViewById(R.id.enroll_date);
            chat = (ImageView) itemView.findViewById(R.id.enroll_chat);
        }
    }
}
