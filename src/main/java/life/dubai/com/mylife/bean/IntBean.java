/*
 * Holds a code, a message and a plain int result that reads 0 when unset.
 */
package life.dubai.com.mylife.bean;

public class IntBean {

    private int code;
    private String msg;
    private int result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
