/*
 * Holds a code and one result with a second user's id and two labels, all read-only.
 */
package life.dubai.com.mylife.bean;

public class PrivateChatUserBean {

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
         * A missing id reads as 0 and missing labels as null.
         */
        private int userId2;
        private String label1;
        private String label2;

        public int getUserId2() {
            return userId2;
        }

        public String getLabel1() {
            return label1;
        }

        public String getLabel2() {
            return label2;
        }
    }
}
