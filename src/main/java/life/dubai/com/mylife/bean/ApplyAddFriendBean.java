/*
 * Carries only an int code, which reads 0 when never set.
 */
package life.dubai.com.mylife.bean;

public class ApplyAddFriendBean {

    private int code;

    public int getCode() {
        return code;
    }
}
