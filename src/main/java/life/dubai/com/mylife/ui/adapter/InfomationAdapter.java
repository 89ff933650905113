/*
 * Lists information entries as rows with a picture, title, source and formatted creation date. Row
 * views are reused through a holder kept as the view tag, and every field is rebound for each
 * position. The picture comes from the first comma-separated URL in titleImg.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.InfomationBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.CommonUtil;

public class InfomationAdapter extends BasicAdapter<InfomationBean.ResultBean.InformationlistBean> {

  public InfomationAdapter(ArrayList list) {

    super(list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OhtherHolder holder;
    if (convertView == null) {
      convertView = View.inflate(App.getContext(), R.layout.item_information, null);

      holder = new OhtherHolder();

      holder.pictrue = (ImageView) convertView.findViewById(R.id.iv_dietl_infopicture);
      holder.title = (TextView) convertView.findViewById(R.id.tv_dietl_infotitle);
      holder.source = (TextView) convertView.findViewById(R.id.tv_dietl_infosource);
      holder.time = (TextView) convertView.findViewById(R.id.tv_dietl_infotime);

      convertView.setTag(holder);
    } else {
      holder = (OhtherHolder) convertView.getTag();
    }
    // Only split[0] is shown, so "a.jpg,b.jpg" shows a.jpg and any further URLs are ignored.
    String[] split = list.get(position).getTitleImg().split(",");
    ImageLoader.getInstance().displayImage(split[0], holder.pictrue, ImageLoaderOptions
        .list_options);
    holder.title.setText(list.get(position).getTitle());
    holder.source.setText(list.get(position).getSource());
    // The raw creation date is formatted with CommonUtil.dateFormat, the same formatter the
    // emotional rows use.
    holder.time.setText(CommonUtil.dateFormat(list.get(position).getCreateDate()));


    return convertView;
  }

  class OhtherHolder {

    public ImageView pictrue;
    public TextView title;
    public TextView source;
    public TextView time;


  }
}
