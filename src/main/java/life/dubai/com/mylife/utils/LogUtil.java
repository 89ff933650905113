/*
 * Logs at error level under a fixed or given tag; a null message becomes "null".
 */
package life.dubai.com.mylife.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "mylife";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
