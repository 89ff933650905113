/*
 * Fills a grid cell from a list of drawable resource ids. The label for each cell is the entry at
 * the same position in the Life_Tab_Names string array.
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

public class LifeGridAdapter extends BasicAdapter2<Integer> {

    public LifeGridAdapter(ArrayList<Integer> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = View.inflate(App.getContext(), R.layout.item_gide_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.gift_icon);
        TextView icon_name = (TextView) view.findViewById(R.id.icon_name);
        LogUtil.e("icon_size", list.size() + "");
        // The list holds resource ids, so each element is passed straight to setImageResource.
        icon.setImageResource(list.get(position));
        String[] array = CommonUtil.getStringArray(R.array.Life_Tab_Names);
        // The names array is looked up again on every call and indexed by the same position as the
        // icon list. It must have at least as many entries as the list, or a position past its end
        // throws.
        icon_name.setText(array[position]);
        return view;
    }
}
