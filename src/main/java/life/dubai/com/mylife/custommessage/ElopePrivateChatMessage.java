package life.dubai.com.mylife.custommessage;

import io.rong.imlib.model.MessageTag;

/**
 * In an elope private chat, both users' real avatars: the content is the JSON of the two head image URLs.
 */
@MessageTag("app:ElopeChat")
public class ElopePrivateChatMessage extends JsonContentMessage {

    public ElopePrivateChatMessage(byte[] data) {
        super(data);
    }
}
