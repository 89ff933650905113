package life.dubai.com.mylife.custommessage;

import io.rong.imlib.model.MessageTag;

/**
 * The answer to an elope request in the café: the content is the JSON of the answer (operation, seats, channel).
 */
@MessageTag("app:ElopeHandler")
public class ElopeHandlerMessage extends JsonContentMessage {

    public ElopeHandlerMessage(byte[] data) {
        super(data);
    }
}
