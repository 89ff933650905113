package life.dubai.com.mylife.utils;

import com.google.gson.Gson;

/**
 * Turns the server's JSON answers into the app's beans.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
