/*
 * Shows one picture per GarmentBean entry and reuses row views through a holder kept as the view
 * tag. Each entry's titleImg is split on commas, and only the first URL is loaded with the shared
 * list options.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GarmentBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.LogUtil;

public class GarmentAdapter extends BasicAdapter<GarmentBean.ResultBean.ListBean> {

  public GarmentAdapter(ArrayList list) {

    super(list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    GarmentHolder holder;
    if (convertView == null) {
      convertView = View.inflate(App.getContext(), R.layout.item_garment, null);
      holder = new GarmentHolder();
      holder.pictrue = (ImageView) convertView.findViewById(R.id.iv_garment_pictrue);
      convertView.setTag(holder);

    } else {
      holder = (GarmentHolder) convertView.getTag();
    }
    LogUtil.e("图片网址" + list.get(position).getTitleImg());
    // Example: "x.jpg,y.jpg" loads x.jpg; a value with no comma is used whole.
    String[] split = list.get(position).getTitleImg().split(",");
    ImageLoader.getInstance().displayImage(split[0], holder.pictrue, ImageLoaderOptions
        .list_options);
    return convertView;
  }

  class GarmentHolder {
    public ImageView pictrue;

  }
}
