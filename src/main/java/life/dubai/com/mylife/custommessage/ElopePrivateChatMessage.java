package life.dubai.com.mylife.custommessage;

import android.util.Log;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageTag;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In an elope private chat, both users' real avatars: the content is the JSON of the two head image URLs.
 * On the wire: {"content": "..."}.
 */
@MessageTag("app:ElopeChat")
public class ElopePrivateChatMessage extends MessageContent {
    private String content;

    /**
     * Decodes a received message; undecodable data leaves the content null.
     */
    public ElopePrivateChatMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            Log.e("ElopePrivateChatMessage", "undecodable message", e);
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
