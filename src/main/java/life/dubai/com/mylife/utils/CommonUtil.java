/*
 * Static helpers built on the application context and main handler from App: resource lookups, dp
 * to pixel conversion, date formatting and parsing, starting activities, posting to the UI thread
 * and bringing up the keyboard.
 */
package life.dubai.com.mylife.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import life.dubai.com.mylife.globle.App;

/**
 * Resources, dates and screen helpers that need no Context of the caller's.
 */
public class CommonUtil {

    public static Resources getResources() {
        return App.getContext().getResources();
    }

    public static String[] getStringArray(int arrayRes) {
        return getResources().getStringArray(arrayRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(App.getContext(), drawableRes);
    }

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives
        // 4.5 + 0.5, which is 5 px.
        return (int) (dp * density + 0.5f);
    }

    private static String format(String pattern, long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; the default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A day: 2017-06-01. */
    public static String dateFormat(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** A day and time: 2017-06-01 14:30. */
    public static String dateFormat2(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** A day with dots: 2017.06.01. */
    public static String dateFormat3(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /** Month, day and time: 06-01 14:30. */
    public static String dateFormat4(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** "1987-1-1" to milliseconds; 0 when the text is no date. */
    public static long Date2ms(String date) {
        try {
            // The single-letter month and day also accept two digits, so "1987-01-01" parses too,
            // and the result is local midnight of that day.
            return new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public static void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(App.getContext(), clazz);
        // The application context is not an activity, so the new-task flag is needed to start one
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        App.getContext().startActivity(intent);
    }

    public static void runOnUIThread(Runnable runnable) {
        // The runnable is always posted, even when called on the main thread, so it runs after the
        // current work rather than at once.
        App.getMainHandler().post(runnable);
    }

    /** Focuses the field and brings up the keyboard with the given soft-input mode. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText, int mode) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Mode 3 is replaced by the always-visible state, and any other mode is set unchanged.
        activity.getWindow().setSoftInputMode(mode == 3 ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE : mode);
    }
}
