package life.dubai.com.mylife.event;

/**
 * GroupActivity reloads its posts when this arrives; no class in the tree posts it.
 */
public class ReleaseEvent {

    private String msg;

    public ReleaseEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
