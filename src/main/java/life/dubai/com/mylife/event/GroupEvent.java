package life.dubai.com.mylife.event;

/**
 * GroupActivity posts this with "update_group" after the user joins the group.
 */
public class GroupEvent {

    private String msg;

    public GroupEvent(String msg) {
        this.msg = msg;
    }
}
