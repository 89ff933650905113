/*
 * Shows application entries in a RecyclerView using item_applying_view. Each row gets the author's
 * head image, the post title, praise count, author name, formatted creation date and the first
 * cover picture. onCreateViewHolder keeps the parent's Context for Glide to use in
 * onBindViewHolder. Row taps are forwarded to the OnItemClickListener with the bound position and
 * the full list.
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
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.utils.CommonUtil;

public class ApplyingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context ;
    /**
     * Kept by reference, so the caller's later edits to this list are what getItemCount and
     * binding see.
     */
    private final ArrayList<SelfBean.ResultBean.ListBean> list;
    private ApplyingAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(ApplyingAdapter.OnItemClickListener li) {
        this.listener = li;
    }
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }


    public ApplyingAdapter(ArrayList<SelfBean.ResultBean.ListBean> list) {
        this.list = list ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for Glide in onBindViewHolder; a holder is always created before it is bound, so
        // the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applying_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder) {
            // Read once so that every field below comes from the same entry.
            final SelfBean.ResultBean.ListBean listBean = list.get(position);
            Glide.with(context).load(listBean.getHeadImg()).into(((MyHolder) holder).authorHead);
            ((MyHolder) holder).productName.setText(listBean.getTitle());
            ((MyHolder) holder).praiseNum.setText(listBean.getPraiseNum()+"");
            ((MyHolder) holder).authorName.setText(listBean.getAuthor());
            ((MyHolder) holder).date.setText(CommonUtil.dateFormat2(listBean.getCreateDate()));
            String titleImg = listBean.getTitleImg();
            // A null or empty titleImg clears the picture. Otherwise the first comma-separated
            // URL is loaded, so "x.png,y.png" loads "x.png".
            if (titleImg != null && !"".equals(titleImg)){
                String[] split = titleImg.split(",");
                Glide.with(context).load(split[0]).into(((MyHolder) holder).productPic);
            } else {
                // Loading null instead of skipping the call matters for recycled rows, which would
                // otherwise keep the previous entry's picture.
                Glide.with(context).load((String) null).into(((MyHolder) holder).productPic);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receiver gets the whole list and selects the entry itself with
                    // list.get(position), using the position from when this row was bound.
                    listener.onItemClick(position,list);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six child views once per inflated row so binding only sets their content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView productPic;
        TextView productName;
        TextView praiseNum;
        ImageView authorHead;
        TextView authorName;
        TextView date ;
        public MyHolder(View itemView) {
            super(itemView);
             productPic = (ImageView) itemView.findViewById(R.id.apply_product_pic);
            productName = (TextView) itemView.findViewById(R.id.apply_product_name);
            praiseNum = (TextView) itemView.findViewById(R.id.apply_praise_num);
            authorHead = (ImageView) itemView.findViewById(R.id.apply_author_head);
            authorName = (TextView) itemView.findViewById(R.id.apply_author_name);
            date = (TextView) itemView.findViewById(R.id.apply_author_date);
        }
    }
}
