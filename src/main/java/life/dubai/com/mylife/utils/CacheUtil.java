/*
 * Each accessor opens the same private preferences file by name, so all callers share one store.
 * Reads return the default when a key is absent, and writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package life.dubai.com.mylife.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small key-value store (the login token, the user's profile fields, counters), kept in
 * one SharedPreferences file.
 */
public class CacheUtil {
    private static final String NAME = "mylife_cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
