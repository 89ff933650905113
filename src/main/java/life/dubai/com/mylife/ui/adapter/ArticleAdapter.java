/*
 * Adapts article items into list rows with three layouts, chosen by how many comma-separated image
 * URLs an item's titleImg holds. getItemViewType picks the type. getView inflates that type's
 * layout once and caches its child views in a matching holder stored as the view's tag, then fills
 * the text fields and loads images through ImageLoader. The list comes from BasicAdapter and can
 * be swapped with setList.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class ArticleAdapter extends BasicAdapter<SelfBean.ResultBean.ListBean> {

    /**
     * The raw list must hold SelfBean.ResultBean.ListBean items, since every getter call treats
     * its elements as that type.
     */
    public ArticleAdapter(ArrayList mList) {
        super(mList);

    }

    /**
     * Returns 0 for one or two image URLs, 1 for three or more, and 2 when titleImg is null or
     * empty. For example, "a.jpg,b.jpg,c.jpg" splits into three parts and gives type 1, while
     * "a.jpg,b.jpg" gives type 0. getView calls this too, so the log lines fire on every row
     * render.
     */
    @Override
    public int getItemViewType(int position) {

        int type = 0;

        String img = list.get(position).getTitleImg();
        // An empty string is treated like null, so text-only items never reach split.
        if(img != null && !"".equals(img)) {
            String[] strs = list.get(position).getTitleImg().split(",");
            if (strs.length > 2) {
                type = 1;
                LogUtil.e("balabalala", "TYPE_2");
            } else {
                LogUtil.e("balabalala", "TYPE_1");
            }
        }else{
            LogUtil.e("balabalala", "TYPE_3");
            type = 2;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionalHolder1 holder1 = null;
        EmotionalHolder2 holder2 = null;
        EmotionalHolder3 holder3 = null;
        // The type decides both which layout is built and which holder is read back, so both
        // switches below must stay in step with getItemViewType.
        int type = getItemViewType(position);
        if(convertView == null){
            switch (type){
                case 0:
                    holder1  = new EmotionalHolder1();
                    // Each new row inflates its type's layout and looks up its children once;
                    // setTag keeps the holder with the view for reuse.
                    convertView = View.inflate(App.getContext(), R.layout.item_one_picture,null);
                    holder1.picture = (ImageView) convertView.findViewById(R.id.picture);
                    holder1.createDate = (TextView) convertView.findViewById(R.id.createData);
                    holder1.praise = (ImageView) convertView.findViewById(R.id.icon_praise);
                    holder1.praise_sum = (TextView) convertView.findViewById(R.id.icon_praise_sum);
                    holder1.comment = (ImageView) convertView.findViewById(R.id.icon_comment);
                    holder1.comment_sum = (TextView) convertView.findViewById(R.id.icon_comment_sum);
                    holder1.title =  (TextView) convertView.findViewById(R.id.tv_emotional_title);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    holder2 = new EmotionalHolder2();
                    convertView = View.inflate(App.getContext(), R.layout.item_emotional_two,null);
                    holder2.title = (TextView) convertView.findViewById(R.id.tv_emotional_title);
                    holder2.ll_pics = (LinearLayout) convertView.findViewById(R.id.ll_content_pic);
                    holder2.createDate = (TextView) convertView.findViewById(R.id.createData);
                    holder2.praise = (ImageView) convertView.findViewById(R.id.icon_praise);
                    holder2.praise_sum = (TextView) convertView.findViewById(R.id.icon_praise_sum);
                    holder2.comment = (ImageView) convertView.findViewById(R.id.icon_comment);
                    holder2.comment_sum = (TextView) convertView.findViewById(R.id.icon_comment_sum);
                    convertView.setTag(holder2);
                    break;
                case 2:
                    holder3 = new EmotionalHolder3();
                    convertView = View.inflate(App.getContext(), R.layout.item_emotional_three,null);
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
        }else{
            // A reused view's tag is cast to the holder for the current type, which assumes
            // convertView was built for that same type; a tag of another holder class would throw
            // ClassCastException.
            switch (type){
                case 0:
                    holder1 = (EmotionalHolder1) convertView.getTag();
                    break;
                case 1:
                    holder2 =(EmotionalHolder2) convertView.getTag();
                    break;
                case 2:
                    holder3 = (EmotionalHolder3) convertView.getTag();
                    break;
            }

        }

        switch (type){

            case 0:
                holder1.title.setText(list.get(position).getTitle());
                // Type 0 shows only the first URL; a second one, if present, is not displayed.
                String[] strs1 = list.get(position).getTitleImg().split(",");
                ImageLoader.getInstance().displayImage(strs1[0], holder1.picture, ImageLoaderOptions.list_options);
                holder1.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
                // Concatenating with an empty string makes the count text, so setText shows the
                // number instead of treating it as a resource id.
                holder1.praise_sum.setText(""+list.get(position).getPraiseNum());
                holder1.comment_sum.setText(""+list.get(position).getCommentNum());
                break;
            case 1:
                holder2.title.setText(list.get(position).getTitle());
                holder2.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
                holder2.praise_sum.setText(""+list.get(position).getPraiseNum());
                holder2.comment_sum.setText(""+list.get(position).getCommentNum());
                String[] strs2 = list.get(position).getTitleImg().split(",");
                // A weight sum of 3 with weight 1 per image, each with zero width, gives each of
                // the three images a third of the row width.
                holder2.ll_pics.setWeightSum(3.0f);
                holder2.ll_pics.setOrientation(LinearLayout.HORIZONTAL);
                LogUtil.e("hhhh","if");
                // clear images left over from a recycled row
                removeAllViews(holder2);
                // Exactly three images are added. strs2 has at least three entries because type 1
                // needs more than two parts, and URLs beyond the third are ignored, so five URLs
                // still show three images.
                for(int q = 0;q<3;q++) {
                    ImageView imageView = new ImageView(App.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0f;
                    // Only the middle image gets 10 pixels of horizontal padding, which separates
                    // it from its neighbours.
                    if(q == 1){
                        imageView.setPadding(10,0,10,0);
                    }
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayImage(strs2[q], imageView, ImageLoaderOptions.list_options);
                    holder2.ll_pics.addView(imageView,params);
                }

                break;
            case 2:
                // Type 2 rows have no picture, so they show author and digest text instead.
                holder3.title.setText(list.get(position).getTitle());
                holder3.author.setText(list.get(position).getAuthor());
                holder3.digest.setText(list.get(position).getAbstracte());
                holder3.createDate.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));
                holder3.praise_sum.setText(""+list.get(position).getPraiseNum());
                holder3.comment_sum.setText(""+list.get(position).getCommentNum());
                break;
        }
        return convertView;
    }

    /**
     * Replaces the list reference without refreshing anything itself, so rows update only when the
     * adapter is next redrawn or notified.
     */
    public void setList(ArrayList<SelfBean.ResultBean.ListBean> mList){
        this.list = mList;
    }

    /**
     * Caches the views of the single-picture row.
     */
    class EmotionalHolder1{
        public TextView title;
        public ImageView picture;
        public TextView createDate;
        public ImageView praise;
        public TextView praise_sum;
        public ImageView comment;
        public TextView comment_sum;
    }
    /**
     * Caches the views of the three-picture row; ll_pics is refilled with new ImageViews on each
     * bind.
     */
    class EmotionalHolder2{
        public TextView title;
        public LinearLayout ll_pics;
        public TextView createDate;
        public ImageView praise;
        public TextView praise_sum;
        public ImageView comment;
        public TextView comment_sum;
    }
    /**
     * Caches the views of the text-only row, including author and digest.
     */
    class EmotionalHolder3{
        public TextView title;
        public TextView author;
        public TextView digest;
        public TextView createDate;
        public ImageView praise;
        public TextView praise_sum;
        public ImageView comment;
        public TextView comment_sum;
    }

    /**
     * Called before the images are re-added, so a recycled row does not keep the previous item's
     * three images and grow to six.
     */
    private void removeAllViews(EmotionalHolder2 holder){
        holder.ll_pics.removeAllViews();
    }
}
