/*
 * Builds the {code, msg, result} answer maps the routes return, slices lists into pages with a
 * page count and total, and loads seed objects from /seed/<name>.json through one shared Gson.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The answer shapes the app's beans read: {code, msg, result}, and pages of lists. */
public class Json {
    public static final Gson GSON = new GsonBuilder().create();

    public static Map<String, Object> answer(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> ok(Object result) {
        return answer(200, "ok", result);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return answer(code, msg, null);
    }

    /** The token is unknown or ended. */
    public static Map<String, Object> noUser() {
        return fail(401, "no login");
    }

    /** Page {@code page} (from 1) of {@code size} items, with the page count, as "pages" and "list". */
    public static <T> Map<String, Object> page(List<T> all, int page, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        int pages = size <= 0 ? 1 : Math.max(1, (all.size() + size - 1) / size);
        int from = Math.max(0, (page - 1) * size);
        m.put("pages", pages);
        m.put("total", all.size());
        m.put("list", from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    public static <T> T seed(String name, Class<T> type) {
        try (Reader r = new InputStreamReader(Json.class.getResourceAsStream("/seed/" + name + ".json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name + " unreadable", e);
        }
    }
}
