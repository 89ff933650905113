package life.dubai.com.mylife.event;

/**
 * App posts this for a café message: type "elope" or "elopeHandler", msg its JSON content.
 */
public class CafeEvent {

    private String type;
    private String msg;

    public CafeEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
