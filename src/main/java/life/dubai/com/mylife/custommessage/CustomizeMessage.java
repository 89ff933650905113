package life.dubai.com.mylife.custommessage;

import io.rong.imlib.model.MessageTag;

/**
 * A friend request or its answer between users: the content is the JSON of the request (operation, sender id, ...).
 */
@MessageTag("app:FriendMsg")
public class CustomizeMessage extends JsonContentMessage {

    public CustomizeMessage(byte[] data) {
        super(data);
    }
}
