/*
 * Fills a grid of icon cells; each cell shows a drawable from the adapter's integer list and the
 * name at the same index in the XuNi_Tab_Names string array.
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

public class XuNiGridAdapter extends BasicAdapter2<Integer>{

    public XuNiGridAdapter(ArrayList<Integer> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = View.inflate(App.getContext(), R.layout.item_gide_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.gift_icon);
        TextView icon_name = (TextView) view.findViewById(R.id.icon_name);

        LogUtil.e("icon_size",""+list.size());

        // The list holds drawable resource ids, and the same position indexes the name array, so
        // that array needs at least as many entries as the list.
        icon.setImageResource(list.get(position));
        String[] array = CommonUtil.getStringArray(R.array.XuNi_Tab_Names);
        icon_name.setText(array[position]);
        return view;
    }
}
