/*
 * Builds article rows from SelfBean list entries, each showing a title, author, digest text and
 * the first image named in the entry's image field. Views are looked up once per inflated row and
 * kept in a holder stored as the view's tag, so recycled rows skip the lookups and only rebind
 * text and image.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.LogUtil;

public class SelfListAdapter extends BasicAdapter<SelfBean.ResultBean.ListBean>{

    public SelfListAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        SelfListHolder holder;
        // With no recycled row on hand, the layout is inflated and a new holder is attached to it
        // as its tag.
        if (convertView == null) {
            convertView = View.inflate(App.getContext(), R.layout.item_self_list,null);
            holder = new SelfListHolder();
            holder.pictrue = (ImageView) convertView.findViewById(R.id.iv_selflist_pictrue);
            holder.title = (TextView) convertView.findViewById(R.id.tv_selflist_title);
            holder.digest = (TextView) convertView.findViewById(R.id.tv_selflist_digest);
            holder.author = (TextView) convertView.findViewById(R.id.tv_selflist_author);

            convertView.setTag(holder);
        }else{
            holder = (SelfListHolder) convertView.getTag();
        }


        holder.title.setText(list.get(position).getTitle());
        holder.author.setText(list.get(position).getAuthor());
        holder.digest.setText(list.get(position).getAbstracte());

        // The image field can hold several URLs separated by commas, and only the first is loaded:
        // "a.jpg,b.jpg" gives "a.jpg", and a value with no comma is used whole.
        String titleImg = list.get(position).getTitleImg().split(",")[0];

        LogUtil.e("titleImg",titleImg);

        ImageLoader.getInstance().displayImage(titleImg,holder.pictrue, ImageLoaderOptions.list_options);

        LogUtil.e("titleImg xia",titleImg);

        return convertView;
    }

    /**
     * Caches the four child views of one row so later binds reuse them through getTag.
     */
    class SelfListHolder {
       public TextView title,digest,author;
        public ImageView pictrue;
    }
}
