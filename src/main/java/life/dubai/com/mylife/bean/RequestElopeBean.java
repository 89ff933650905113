/*
 * Holds a code, a message and a result with two seat numbers and an icon string.
 */
package life.dubai.com.mylife.bean;

public class RequestElopeBean {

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

        private int reqSeat;
        /**
         * isreqSeat is a separate int from reqSeat; both read 0 when absent.
         */
        private int isreqSeat;
        private String icon;

        public int getReqSeat() {
            return reqSeat;
        }

        public int getIsreqSeat() {
            return isreqSeat;
        }

        public String getIcon() {
            return icon;
        }
    }
}
