/*
 * Lists hotels, one row each with an image, name, address and starting price. A recycled row skips
 * inflation because its holder is kept in the view tag. Every row is rebound from the entry at its
 * position, so a reused view never keeps an old value. The image URL is used as given, with no
 * splitting.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.HotelBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.LogUtil;

public class HotelAdapter extends BasicAdapter<HotelBean.ResultBean.HotellistBean> {

  public HotelAdapter(ArrayList list) {
    super(list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Logs once per row bind, so it fires on every scroll step.
    LogUtil.e("HotelAdapter_getView");
    HotelHolder holder;
    if (convertView == null) {
      convertView = View.inflate(App.getContext(), R.layout.item_hotle, null);
      holder = new HotelHolder();
      holder.pictrue = (ImageView) convertView.findViewById(R.id.iv_dietl_hotlepicture);
      holder.title = (TextView) convertView.findViewById(R.id.tv_dietl_hoteltitle);
      holder.address = (TextView) convertView.findViewById(R.id.tv_dietl_address);
      holder.price = (TextView) convertView.findViewById(R.id.tv_dietl_hotelprice);
      convertView.setTag(holder);
    } else {
      holder = (HotelHolder) convertView.getTag();
    }

    ImageLoader.getInstance().displayImage(list.get(position).getImg(), holder.pictrue,
        ImageLoaderOptions.list_options);
    holder.title.setText(list.get(position).getHotelName());
    holder.address.setText(list.get(position).getHotelAddress());
    // The price is wrapped in a currency sign and the "from" suffix, e.g. getPriceNow 300 shows
    // "￥300起".
    holder.price.setText("￥" + list.get(position).getPriceNow() + "起");

    return convertView;
  }

  class HotelHolder {

    public ImageView pictrue;//图片
    public TextView title;//标题
    public TextView address;//地址
    public TextView price;//价格

  }
}
