// Stand-in for AndroidPicker 1.x: a dialog listing the options with the selected one checked; a tap checks another,
// and the confirm button (确定) reports the checked option to the OnOptionPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker {

    protected final Activity activity;
    protected final List<String> options = new ArrayList<>();
    private int offset = 3;
    private int selectedIndex;
    private int textSize = 16;
    private String label = "";
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options.addAll(Arrays.asList(options));
    }

    /** How many options show above the selected one when the dialog opens. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < options.size()) {
            selectedIndex = index;
        }
    }

    /** Option text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Shown after each option's text; the picked item is reported without it. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(options.get(position) + label);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return view;
            }
        };
        // Options show as a single-choice list in an AlertDialog in this stub, unlike
        // AndroidPicker, which shows them on a scrolling wheel.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOptionPickListener != null && selectedIndex < options.size()) {
                            onOptionPickListener.onOptionPicked(selectedIndex, options.get(selectedIndex));
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getListView().setSelection(Math.max(0, selectedIndex - offset));
    }

    public interface OnOptionPickListener {

        void onOptionPicked(int index, String item);
    }
}
