package life.dubai.com.mylife.utils;

import android.widget.Toast;

import life.dubai.com.mylife.globle.App;

/**
 * Short toasts from anywhere (adapters and models have no Context of their own).
 */
public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** After the last page of a list has been loaded. */
    public static void showToastNoMore() {
        showToast("没有更多了");
    }
}
