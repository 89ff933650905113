/*
 * Wraps a code and one seat record with seat, userId, label and isOwn. These are the same fields
 * as CafeBean's seat entries, but this class is not Serializable.
 */
package life.dubai.com.mylife.bean;

public class JoinCafeBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int seat;
        private int userId;
        private String label;
        /**
         * isOwn is an int and has no range check here.
         */
        private int isOwn;

        public int getSeat() {
            return seat;
        }

        public int getUserId() {
            return userId;
        }

        public String getLabel() {
            return label;
        }

        public int getIsOwn() {
            return isOwn;
        }
    }
}
