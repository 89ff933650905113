package life.dubai.com.mylife.ui.adapter;

import java.util.ArrayList;

/**
 * The grid and record adapters' name for BasicAdapter; maslow.IconAdapter extends it from another
 * package.
 */
public abstract class BasicAdapter2<T> extends BasicAdapter<T> {

    public BasicAdapter2(ArrayList<T> list) {
        super(list);
    }
}
