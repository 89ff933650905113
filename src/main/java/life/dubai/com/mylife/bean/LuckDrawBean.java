/*
 * Wraps a code, a msg and a result that has a prizeId and its own msg.
 */
package life.dubai.com.mylife.bean;

public class LuckDrawBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int prizeId;
        /**
         * This msg is a separate field from the outer msg, and the two may hold different text.
         */
        private String msg;

        public int getPrizeId() {
            return prizeId;
        }

        public String getMsg() {
            return msg;
        }
    }
}
