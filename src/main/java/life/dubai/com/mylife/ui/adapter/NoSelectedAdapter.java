/*
 * Shows enrolled users in a RecyclerView, each row with a nickname and an avatar loaded through
 * Glide, optionally preceded by one header view. When a header is set, adapter position 0 is the
 * header and every list row sits one position later. getItemCount therefore adds one, and
 * getRealPosition subtracts one before mList is indexed. Row taps go to the registered
 * OnItemClickListener with the list index and the bound item.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EnrollUserBean;
import life.dubai.com.mylife.utils.LogUtil;

public class NoSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The caller's list is kept by reference, so the caller's later edits show up once the adapter
     * is notified.
     */
    private final ArrayList<EnrollUserBean.ResultBean.ListBean> mList;
    private OnItemClickListener mListener;
    private View mHeaderView;
    /**
     * Set from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, which
     * RecyclerView calls only after a holder exists.
     */
    private Context context;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    public NoSelectedAdapter(ArrayList<EnrollUserBean.ResultBean.ListBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }
    //设置HeaderView并делать HeaderView显示
    public void setHeaderView(View headerView)
    {
        // Marks position 0 as new, which shifts every existing row down by one position.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row.
        if(mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        context = parent.getContext();
        MyHolder holder;
        //以后想新增多少个类型，在这里 加判断即可扩展
        //这个类型做头部很合适
        if (mHeaderView !=null && viewType == TYPE_HEADER) {
            // The header is wrapped in a MyHolder as well. Its name and icon lookups find nothing
            // unless the header has those ids, but header positions are never bound.
            holder = new MyHolder(mHeaderView);

        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enroll_user, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header carries no data, so binding stops here and mList is never indexed for the
        // header position.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            // Example: with a header, a row at layout position 3 reads mList.get(2). Both values
            // are final so the click listener below captures this row's index and item.
            final int realPosition = getRealPosition(holder);
            final EnrollUserBean.ResultBean.ListBean data = mList.get(realPosition);
            LogUtil.e("onBindViewHolder", data.getHeadImg());
            if (holder instanceof MyHolder) {
                //对应绑定数据去...
                ((MyHolder) holder).name.setText(data.getPetName());
                Glide.with(context).load(data.getHeadImg())
                        .placeholder(R.mipmap.mine_icon_head)
                        .error(R.mipmap.mine_icon_head)
                        .into(((MyHolder) holder).icon);

                //设置监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the row is tapped, so setOnItemClickListener
                        // must have been called before the user taps.
                        mListener.onItemClick(realPosition, data);
                    }
                });


            }
        }


    }



    @Override
    public int getItemCount() {

        // Example: three users plus a header give four adapter positions.
        return mHeaderView == null ? mList.size(): mList.size() + 1;

    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * Holds the nickname text and avatar image, found by id in the inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView icon;

        public MyHolder(View itemView) {
            super(itemView);
            LogUtil.e("MyHolder","走到了MyHolder");
            name = itemView.findViewById(R.id.enroll_user_name);
            icon = itemView.findViewById(R.id.enroll_user_icon);
        }

    }
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // The layout position counts the header, which is why one is subtracted when a header
        // exists.
        int position = holder.getLayoutPosition();
        LogUtil.e("getRealPosition",position+"");
        return mHeaderView == null ? position : position-1;
    }

}
