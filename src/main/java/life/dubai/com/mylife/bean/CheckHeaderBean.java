/*
 * Wraps a code and a result that holds an int message and two strings, h1 and h2.
 */
package life.dubai.com.mylife.bean;

public class CheckHeaderBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * message is an int, so a missing value reads 0 rather than null.
         */
        private int message;
        private String h1;
        private String h2;

        public int getMessage() {
            return message;
        }

        public String getH1() {
            return h1;
        }

        public String getH2() {
            return h2;
        }
    }
}
