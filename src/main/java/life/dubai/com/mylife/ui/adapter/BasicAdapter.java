package life.dubai.com.mylife.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list the caller owns: the caller fills that same list and then calls
 * notifyDataSetChanged. Subclasses build the rows in getView and read the items from list.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> list;

    public BasicAdapter(ArrayList<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ArticleAdapter and EmotionalAdapter return row types 0 to 2 from getItemViewType, so the
     * ListView keeps three kinds of recycled rows apart.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
