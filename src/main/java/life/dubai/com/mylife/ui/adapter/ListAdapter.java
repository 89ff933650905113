/*
 * Shows hobby names in a RecyclerView, one row each, and tracks which rows are checked in a
 * position-keyed map the caller reads back. The constructor seeds the map from a comma string,
 * setSelectItem flips one entry and redraws, and row clicks go to a listener the caller supplies.
 */
package life.dubai.com.mylife.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;

/**
 * The hobby list with a check box per row. fond is the user's saved hobbies, their row numbers
 * joined by commas ("0,3,5"); those rows start checked. getMap holds every row's checked state.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int postion);

        boolean onItemLongClickListener(View view, int postion);
    }

    private final List<String> list;
    private final Context context;
    /**
     * Holds one entry per row position present at construction, false unless checked.
     */
    private final Map<Integer, Boolean> map = new HashMap<>();
    /**
     * The check boxes show once the user has a saved hobby or picks a row.
     */
    private boolean showBox;
    private RecyclerViewOnItemClickListener listener;

    public ListAdapter(List<String> list, Context context, String fond) {
        this.list = list;
        this.context = context;
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
        // A null, empty or blank fond leaves every row unchecked and the boxes hidden.
        if (fond != null && !"".equals(fond.trim())) {
            for (String index : fond.split(",")) {
                // Each piece is trimmed before parsing, so "0, 3" works; a piece that is not a
                // whole number, such as the empty one in "0,,3", makes parseInt throw
                // NumberFormatException.
                int position = Integer.parseInt(index.trim());
                // Numbers with no matching row are skipped: with five hobbies, "0,3,9" checks rows
                // 0 and 3, ignores 9 and shows the boxes.
                if (map.containsKey(position)) {
                    map.put(position, true);
                    showBox = true;
                }
            }
        }
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checks an unchecked row and unchecks a checked one.
     */
    public void setSelectItem(int position) {
        // position must be an existing key, since its old value is unboxed before flipping.
        map.put(position, !map.get(position));
        showBox = true;
        notifyDataSetChanged();
    }

    public void setShowBox() {
        showBox = true;
    }

    /**
     * Returns the live map, so later selections show in it without another call.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hobby_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(list.get(position));
        // INVISIBLE keeps the box's space, so the names do not shift when the boxes appear.
        holder.checkBox.setVisibility(showBox ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setChecked(map.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at click time, not the one it
                    // had when bound.
                    listener.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long press returns false and is not consumed.
                return listener != null && listener.onItemLongClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hobby_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.hobby_check);
        }
    }
}
