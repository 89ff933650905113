/*
 * Picks one of three row layouts for each SelfBean entry by counting the comma-separated image
 * URLs in its titleImg, then fills that layout. getItemViewType decides the layout. getView either
 * inflates that layout and stores a matching holder as the view tag, or reads the holder back from
 * a recycled view, and then binds title, author, date, praise and comment counts. Rows with more
 * than two images get three equal-width images built at bind time. Rows with one or two images
 * show only the first, and rows without images show a digest instead.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class EmotionalAdapter extends BasicAdapter<SelfBean.ResultBean.ListBean> {


  public EmotionalAdapter(ArrayList list) {
    super(list);
  }


  /**
   * 获取条目的类型
   *
   * @param position
   */
  @Override
  public int getItemViewType(int position) {
    // Type 0 is the one-picture layout, 1 the three-picture strip and 2 text only. Example: "a,b"
    // splits into 2 parts and gives type 0, "a,b,c,d" gives 4 parts and type 1, and a null or
    // empty titleImg gives type 2.
    int type;
    if (list.get(position).getTitleImg() == null ||
        "".equals(list.get(position).getTitleImg())) {
      //只显示文字

      type = 2;
    } else {
      String[] split = list.get(position).getTitleImg().split(",");
      // Only more than two URLs selects the strip, because binding reads indices 0 to 2; exactly
      // two images falls to type 0 and shows just the first.
      if (split.length > 2) {
        type = 1;
      } else {
        //显示一张图片
        type = 0;

      }
    }
    return type;
  }


  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // One computed type drives inflation, holder lookup and binding, so the tag cast on a recycled
    // view relies on that view having been created for the same type.
    int viewType = getItemViewType(position);
    // Only the holder matching viewType gets assigned; the other two stay null and the binding
    // switch never touches them.
    EmotionalHolder1 holder1 = null;
    EmotionalHolder2 holder2 = null;
    EmotionalHolder3 holder3 = null;
    if (convertView == null) {

      switch (viewType) {
        case 0:

          convertView = View.inflate(App.getContext(), R.layout.item_one_picture, null);
          holder1 = new EmotionalHolder1();
          holder1.picture = (ImageView) convertView.findViewById(R.id.picture);
          holder1.createDate = (TextView) convertView.findViewById(R.id.createData);
          holder1.author = (TextView) convertView.findViewById(R.id.author);
          holder1.praise = (ImageView) convertView.findViewById(R.id.icon_praise);
          holder1.praise_sum = (TextView) convertView.findViewById(R.id.icon_praise_sum);
          holder1.comment = (ImageView) convertView.findViewById(R.id.icon_comment);
          holder1.comment_sum = (TextView) convertView.findViewById(R.id.icon_comment_sum);
          holder1.title = (TextView) convertView.findViewById(R.id.tv_emotional_title);

          // Keeping the holder in the tag lets a recycled row skip all the findViewById lookups.
          convertView.setTag(holder1);

          break;
        case 1:

          convertView = View.inflate(App.getContext(), R.layout.item_emotional_two, null);
          holder2 = new EmotionalHolder2();
          holder2.title = (TextView) convertView.findViewById(R.id.tv_emotional_title);
          holder2.ll_pics = (LinearLayout) convertView.findViewById(R.id.ll_content_pic);
          holder2.author = (TextView) convertView.findViewById(R.id.author);
          holder2.createDate = (TextView) convertView.findViewById(R.id.createData);
          holder2.praise = (ImageView) convertView.findViewById(R.id.icon_praise);
          holder2.praise_sum = (TextView) convertView.findViewById(R.id.icon_praise_sum);
          holder2.comment = (ImageView) convertView.findViewById(R.id.icon_comment);
          holder2.comment_sum = (TextView) convertView.findViewById(R.id.icon_comment_sum);
          convertView.setTag(holder2);
          break;
        case 2:


          convertView = View.inflate(App.getContext(), R.layout.item_emotional_three, null);

          holder3 = new EmotionalHolder3();
          holder3.title = (TextView) convertView.findViewById(R.id.tv_emotional_title);
          holder3.author = (TextView) convertView.findViewById(R.id.author);
          holder3.digest = (TextView) convertView.findViewById(R.id.tv_emotional_digest);
          holder3.createDate = (TextView) convertView.findViewById(R.id.createData);
          holder3.praise = (ImageView) convertView.findViewById(R.id.icon_praise);
          holder3.praise_sum = (TextView) convertView.findViewById(R.id.icon_praise_sum);
          holder3.comment = (ImageView) convertView.findViewById(R.id.icon_comment);
          holder3.comment_sum = (TextView) convertView.findViewById(R.id.icon_comment_sum);
          convertView.setTag(holder3);
          break;
      }

    } else {
      //复用的步骤
      switch (viewType) {
        case 0:
          holder1 = (EmotionalHolder1) convertView.getTag();
          break;
        case 1:
          holder2 = (EmotionalHolder2) convertView.getTag();
          break;
        case 2:
          holder3 = (EmotionalHolder3) convertView.getTag();
          break;
      }
    }

    //动态设置数据
    switch (viewType) {
      case 0:

        //图标题
        holder1.title.setText(list.get(position).getTitle());
        //评论
        holder1.comment_sum.setText("" + list.get(position).getCommentNum());
        //图片
        String[] split = list.get(position).getTitleImg().split(",");
        // titleImg is non-empty here because type 0 requires it; only the first URL is loaded,
        // through Glide rather than the image loader used for the strip.
        Glide.with(App.getContext()).load(split[0]).into(holder1.picture);
        //日期
        holder1.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
        //作者
        holder1.author.setVisibility(View.VISIBLE);
        String author = list.get(position).getAuthor();
        holder1.author.setText(author);
        //点赞
        holder1.praise_sum.setText("" + list.get(position).getPraiseNum());
        break;
      case 1:

        //标题
        holder2.title.setText(list.get(position).getTitle());

        //评论
        holder2.comment_sum.setText("" + list.get(position).getCommentNum());
        //作者
        holder2.author.setVisibility(View.VISIBLE);
        holder2.author.setText(list.get(position).getAuthor());
        //时间
        holder2.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
        //点赞
        holder2.praise_sum.setText("" + list.get(position).getPraiseNum());
        //图片
        String[] split1 = list.get(position).getTitleImg().split(",");
        //三张图片均分宽度
        holder2.ll_pics.setWeightSum(3f);
        // A weight sum of 3 with weight 1 per child and width 0 gives each of the three images
        // exactly a third of the strip's width.
        holder2.ll_pics.setOrientation(LinearLayout.HORIZONTAL);
        LogUtil.e("hhhh", "if");
        // A recycled strip still holds the three ImageViews from its previous binding; without
        // clearing, images would pile up on every rebind.
        removeAllViews(holder2);

        // Exactly three images are built, so URLs past the third are ignored; type 1 guarantees
        // split1 has at least three entries.
        for (int i = 0; i < 3; i++) {
          ImageView imageView = new ImageView(App.getContext());
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup
              .LayoutParams.MATCH_PARENT);

          layoutParams.weight = 1;
          // Padding only the middle image puts a 10px gap on each side between the three.
          if (i == 1) {
            imageView.setPadding(10, 0, 10, 0);
          }
          imageView.setLayoutParams(layoutParams);
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);
          ImageLoader.getInstance().displayImage(split1[i], imageView, ImageLoaderOptions
              .list_options);

          holder2.ll_pics.addView(imageView, layoutParams);
        }
        break;
      case 2:
        //标题
        holder3.title.setText(list.get(position).getTitle());
        //评论
        holder3.comment_sum.setText("" + list.get(position).getCommentNum());
        //点赞
        holder3.praise_sum.setText("" + list.get(position).getPraiseNum());
        //作者
        holder3.author.setVisibility(View.VISIBLE);
        holder3.author.setText(list.get(position).getAuthor());
        //文摘
        holder3.digest.setText(list.get(position).getAbstracte());
        //时间
        holder3.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
        break;
    }

    return convertView;
  }

  /**
   * Only swaps the list reference; nothing here triggers a redraw.
   */
  public void setList(ArrayList<SelfBean.ResultBean.ListBean> mList) {
    this.list = mList;
  }

  class EmotionalHolder1 {

    public TextView title;
    public ImageView picture;
    public TextView author;
    public ImageView praise;
    public ImageView comment;
    public TextView createDate;

    public TextView praise_sum;
    public TextView comment_sum;
  }

  class EmotionalHolder2 {

    public TextView title;
    public LinearLayout ll_pics;
    public TextView author;
    public TextView createDate;
    public ImageView praise;
    public ImageView comment;

    public TextView praise_sum;
    public TextView comment_sum;
  }

  class EmotionalHolder3 {

    public TextView title;
    public TextView author;
    public TextView digest;
    public TextView createDate;
    public ImageView praise;
    public ImageView comment;

    public TextView praise_sum;
    public TextView comment_sum;
  }

  /**
   * Empties the image strip of a type 1 row so fresh ImageViews can be added.
   */
  private void removeAllViews(EmotionalHolder2 holder) {
    holder.ll_pics.removeAllViews();
  }
}
