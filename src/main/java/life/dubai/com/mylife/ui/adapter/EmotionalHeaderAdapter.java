/*
 * Shows a list of image URL strings, inflating a fresh header item for each position and loading
 * its URL into the icon with the shared list options. The passed convertView is always replaced,
 * so no view is reused.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.utils.LogUtil;

public class EmotionalHeaderAdapter extends BasicAdapter<String> {


  public EmotionalHeaderAdapter(ArrayList list) {
    super(list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    convertView = View.inflate(App.getContext(), R.layout.item_emotion_header, null);
    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_emotion_header_icon);
    ImageLoader.getInstance().displayImage(list.get(position), icon, ImageLoaderOptions
        .list_options);
    LogUtil.e("EmotionalHeaderAdapter" + list.get(position));
    return convertView;
  }
}
