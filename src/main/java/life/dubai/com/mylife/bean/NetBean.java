/*
 * Holds a code, a message and a plain string result, filled only by reflection; unset fields stay
 * 0 or null.
 */
package life.dubai.com.mylife.bean;

public class NetBean {

    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
