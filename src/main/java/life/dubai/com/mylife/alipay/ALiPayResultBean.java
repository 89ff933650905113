/*
 * Holds a numeric code and a result string, read through getters only.
 */
package life.dubai.com.mylife.alipay;

public class ALiPayResultBean {

    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
