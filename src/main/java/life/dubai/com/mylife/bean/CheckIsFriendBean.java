/*
 * Pairs an int code with a boxed Integer result that can be null.
 */
package life.dubai.com.mylife.bean;

public class CheckIsFriendBean {

    private int code;
    private Integer result;

    public int getCode() {
        return code;
    }

    public Integer getResult() {
        return result;
    }
}
