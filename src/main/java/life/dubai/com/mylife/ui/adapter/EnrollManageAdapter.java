/*
 * RecyclerView adapter that shows SelfBean entries as rows with a cover image, title and publish
 * date, and forwards row clicks to the listener given through setOnItemClickListener.
 * onCreateViewHolder records the parent's Context and onBindViewHolder later hands it to Glide, so
 * binding relies on a holder having been created first.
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

public class EnrollManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final ArrayList<SelfBean.ResultBean.ListBean> list;
  private OnItemClickListener listener;
  private Context context;

  public void setOnItemClickListener(OnItemClickListener li) {
    this.listener = li;
  }

  public EnrollManageAdapter(final ArrayList<SelfBean.ResultBean.ListBean> list) {

    this.list = list;

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Saved here because the constructor gets no Context and Glide needs one when binding.
    context = parent.getContext();

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_enroll_manager_view, parent, false);
    return new MyHolder(view);

  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyHolder) {
      String titleImg = list.get(position).getTitleImg();
      // With no titleImg, pic is cleared so it does not keep whatever it last displayed.
      if (titleImg != null && !"".equals(titleImg)) {

        // Only the first comma-separated URL is used as the cover.
        String[] split = titleImg.split(",");
        Glide.with(context).load(split[0]).into(((MyHolder) holder).pic);
      } else {
        Glide.with(context).load((String) null).into(((MyHolder) holder).pic);
      }

      ((MyHolder) holder).title.setText(list.get(position).getTitle());
      ((MyHolder) holder).date.setText("发布日期：  " + CommonUtil.dateFormat2(list.get(position)
          .getCreateDate()));

      ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Hands back the bound position together with the whole list, not the single entry; the
          // listener field is read at click time, so one set after binding still applies.
          listener.onItemClick(position, list);
        }
      });
    }


  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  class MyHolder extends RecyclerView.ViewHolder {
    ImageView pic;
    TextView title;
    TextView date;
    ImageView btn_manage;

    public MyHolder(View itemView) {
      super(itemView);
      pic = (ImageView) itemView.findViewById(R.id.manage_product_pic);
      title = (TextView) itemView.findViewById(R.id.manage_product_title);
      date = (TextView) itemView.findViewById(R.id.manage_product_date);
      btn_manage = (ImageView) itemView.findViewById(R.id.btn_manage);


    }
  }

  /**
   * T is left open, but this adapter always passes its ArrayList as the data.
   */
  public interface OnItemClickListener<T> {
    void onItemClick(int postion, T data);
  }
}
