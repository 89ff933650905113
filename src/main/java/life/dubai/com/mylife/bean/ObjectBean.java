/*
 * Holds a code, a message and a result of any type; getResult must be cast or inspected before
 * use.
 */
package life.dubai.com.mylife.bean;

public class ObjectBean {

    private int code;
    private String msg;
    private Object result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
