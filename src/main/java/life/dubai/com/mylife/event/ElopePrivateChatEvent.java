package life.dubai.com.mylife.event;

/**
 * App posts this with the JSON content of an elope private-chat message.
 */
public class ElopePrivateChatEvent {

    private String msg;

    public ElopePrivateChatEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
