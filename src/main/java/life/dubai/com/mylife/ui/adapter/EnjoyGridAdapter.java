/*
 * Grid cells show the drawable resource id at each position as the icon and the Enjoy_Tab_Names
 * entry at the same index as the label, so the array needs at least as many entries as the list.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

public class EnjoyGridAdapter extends BasicAdapter2<Integer> {
  public EnjoyGridAdapter(ArrayList<Integer> list) {
    super(list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    // A new cell is inflated on every call; convertView is never reused.
    convertView = View.inflate(App.getContext(), R.layout.item_gide_view, null);
    ImageView icon = (ImageView) convertView.findViewById(R.id.gift_icon);
    TextView icon_name = (TextView) convertView.findViewById(R.id.icon_name);

    // The label array is loaded again on each getView call.
    String[] stringArray = CommonUtil.getStringArray(R.array.Enjoy_Tab_Names);
    LogUtil.e("icon_size", "" + list.size());
    icon.setImageResource(list.get(position));
    icon_name.setText(stringArray[position]);

    return convertView;
  }
}
