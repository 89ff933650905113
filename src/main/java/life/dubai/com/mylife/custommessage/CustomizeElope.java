package life.dubai.com.mylife.custommessage;

import io.rong.imlib.model.MessageTag;

/**
 * A café user asks another to elope: the content is the JSON of the request (requesting and requested user, seats).
 */
@MessageTag("app:Elope")
public class CustomizeElope extends JsonContentMessage {

    public CustomizeElope(byte[] data) {
        super(data);
    }
}
