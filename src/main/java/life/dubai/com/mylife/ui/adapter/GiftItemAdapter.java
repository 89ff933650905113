/*
 * Shows each gift as a single icon. Every list entry is an Integer drawable resource id that is
 * set on the row's image view.
 */
package life.dubai.com.mylife.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;

public class GiftItemAdapter extends BasicAdapter2<Integer> {

    public GiftItemAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView. Passing null as root leaves the
        // inflated view without a parent.
        View view = View.inflate(App.getContext(), R.layout.item_gift_view,null);
        ImageView gift_icon = view.findViewById(R.id.gift_icon);
        gift_icon.setImageResource(list.get(position));
        return view;
    }
}
