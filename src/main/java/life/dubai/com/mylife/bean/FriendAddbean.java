/*
 * Carries a sourceUserId, an operation string and a user with a petName and headImg.
 */
package life.dubai.com.mylife.bean;

public class FriendAddbean {

    private String sourceUserId;
    private String operation;
    private UserBean user;

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * operation is the only field with a setter, so it can be changed after the object is built
     * while the other fields stay as loaded.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String petName;
        private String headImg;

        public String getPetName() {
            return petName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
