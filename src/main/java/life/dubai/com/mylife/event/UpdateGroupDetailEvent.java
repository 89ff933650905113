package life.dubai.com.mylife.event;

/**
 * EditGroupActivity posts this with "update_groupHome_detail" after saving the group.
 */
public class UpdateGroupDetailEvent {

    private String msg;

    public UpdateGroupDetailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
