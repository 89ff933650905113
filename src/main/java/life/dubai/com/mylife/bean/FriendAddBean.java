package life.dubai.com.mylife.bean;

public class FriendAddBean {

    private String sourceUserId;
    private String operation;

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getOperation() {
        return operation;
    }
}
