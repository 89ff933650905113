/*
 * Same shape as ObjectBean: a code, a message and an untyped result that callers must cast.
 */
package life.dubai.com.mylife.bean;

public class PraiseSumBean {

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
