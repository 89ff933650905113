package life.dubai.com.mylife.event;

/**
 * ReplyDetailsActivity posts this with "update_comment_list" so the detail screens reload comments.
 */
public class MyEvent {

    private String msg;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
