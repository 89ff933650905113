package life.dubai.com.mylife.event;

/**
 * Posted with "update_friend_list" when a friend request is accepted or a friend removed.
 */
public class UpdateFriendListEvent {

    private String msg;

    public UpdateFriendListEvent(String msg) {
        this.msg = msg;
    }
}
