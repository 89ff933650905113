/*
 * Wraps a code and three int counters: fans, star and giftNum.
 */
package life.dubai.com.mylife.bean;

public class FansAndStarBean {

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
         * All three counters are ints and default to 0 when not set.
         */
        private int fans;
        private int star;
        private int giftNum;

        public int getFans() {
            return fans;
        }

        public int getStar() {
            return star;
        }

        public int getGiftNum() {
            return giftNum;
        }
    }
}
