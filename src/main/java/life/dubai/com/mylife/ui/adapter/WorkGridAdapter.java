/*
 * Fills a grid with icon-and-label cells: each position shows the drawable resource id stored in
 * the list and the string at the same index of a string-array resource, so the array must be at
 * least as long as the list.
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

public class WorkGridAdapter extends BasicAdapter2<Integer> {
    /**
     * Resource id of the string array that holds the labels; the array is read again on every
     * getView call.
     */
    private final int arrayName;

    public WorkGridAdapter(ArrayList<Integer> list,int arrayName) {
        super(list);
        this.arrayName=arrayName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(App.getContext(), R.layout.item_grid_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.gift_icon);
        TextView icon_name = (TextView) view.findViewById(R.id.icon_name);
        LogUtil.e("icon_size",""+list.size());
        icon.setImageResource(list.get(position));
        String[] array = CommonUtil.getStringArray(arrayName);
        icon_name.setText(array[position]);
        return view;
    }
}
