package cn.jpush.android.api;

import android.content.Context;

// Stand-in for JPush (Jiguang push) 3.x: there is no push service; it keeps only whether push is stopped.
public class JPushInterface {

    private static boolean pushStopped;

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /**
     * @param sequence the caller's number for this request
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // No push service holds aliases.
    }
}
