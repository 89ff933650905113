// Stand-in for AndroidPicker 1.x: an OptionPicker over a range of whole numbers; the picked item is the number's text.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    private int startNumber;

    public NumberPicker(Activity activity) {
        super(activity, new String[0]);
    }

    /** The options become startNumber..endNumber, both included. */
    public void setRange(int startNumber, int endNumber) {
        this.startNumber = startNumber;
        options.clear();
        for (int i = startNumber; i <= endNumber; i++) {
            options.add(String.valueOf(i));
        }
    }

    public void setSelectedItem(int number) {
        setSelectedIndex(number - startNumber);
    }
}
