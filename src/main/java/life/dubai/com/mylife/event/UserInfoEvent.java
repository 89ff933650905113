package life.dubai.com.mylife.event;

/**
 * Posted when profile data changes: from says what changed, msg carries the new value or a note.
 */
public class UserInfoEvent {

    private int from;
    private String msg;

    public UserInfoEvent(int from, String msg) {
        this.from = from;
        this.msg = msg;
    }

    public int getFrom() {
        return from;
    }

    public String getMsg() {
        return msg;
    }
}
