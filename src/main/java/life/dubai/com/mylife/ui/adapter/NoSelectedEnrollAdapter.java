/*
 * RecyclerView adapter listing enrolled users' pet names, with an optional header view at position
 * 0. When a header is set, every adapter position is one past its index in mDatas.
 * getItemViewType, getItemCount and getRealPosition all apply this same offset, so they must stay
 * in step.
 */
package life.dubai.com.mylife.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EnrollUserBean;

public class NoSelectedEnrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private OnItemClickListener mListener;
    private ArrayList<EnrollUserBean.ResultBean.ListBean> mDatas = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    /**
     * Notifies one insertion at 0, so the existing rows shift down by one when the header is
     * added.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Appends to the existing data, not replacing it, and refreshes the whole list.
     */
    public void addDatas(ArrayList<EnrollUserBean.ResultBean.ListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 获取 itemType 的逻辑
        if (mHeaderView != null && position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化 ViewHolder 的逻辑
        Holder holder;
        // The header holder wraps the supplied view itself. Holder's constructor recognises that
        // same instance and skips the name lookup, so name stays null for the header.
        if (mHeaderView != null && viewType == TYPE_HEADER)
            holder = new Holder(mHeaderView);
        else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enroll_user, parent, false);
            holder = new Holder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header row has no data behind it, so it returns before any mDatas lookup.
        if (getItemViewType(position) == TYPE_HEADER) return;
        int pos = getRealPosition(viewHolder);
        // 数据填充的逻辑
        final EnrollUserBean.ResultBean.ListBean data = mDatas.get(pos);
        if (viewHolder instanceof Holder) {
            ((Holder) viewHolder).name.setText(data.getPetName());

            if (mListener != null) {
            }
        }
    }

    /**
     * Maps a holder's layout position to an mDatas index. For example, with a header set, layout
     * position 3 gives index 2; without one, 3 stays 3.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // 获取 item 的数量的逻辑
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                // 注意添加头布局的时候所需要进行的特殊处理
            } else {
                name = (TextView) itemView.findViewById(R.id.enroll_user_name);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(int pos, String data);
    }
}
