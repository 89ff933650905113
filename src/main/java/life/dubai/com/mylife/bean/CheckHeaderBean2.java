/*
 * Holds the same two strings as CheckHeaderBean's result, with no code or message.
 */
package life.dubai.com.mylife.bean;

public class CheckHeaderBean2 {

    private String h1;
    private String h2;

    public String getH1() {
        return h1;
    }

    public String getH2() {
        return h2;
    }
}
