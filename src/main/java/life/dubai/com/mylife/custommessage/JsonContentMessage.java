package life.dubai.com.mylife.custommessage;

import android.util.Log;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's custom IM messages: each carries one JSON string as its content. On the wire: {"content": "..."}.
 */
public abstract class JsonContentMessage extends MessageContent {
    private String content;

    /**
     * Decodes a received message; undecodable data leaves the content null.
     */
    protected JsonContentMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), "undecodable message", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }
}
