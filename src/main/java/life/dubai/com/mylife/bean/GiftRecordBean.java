/*
 * Holds gift ids with their counts; entries sort by giftId.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GiftRecordBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Comparable<ResultBean> {

        private int giftId;
        private int num;

        public int getGiftId() {
            return giftId;
        }

        public int getNum() {
            return num;
        }

        /**
         * Orders by the difference of giftId values: giftId 3 against 5 gives -2, so 3 sorts
         * first; num plays no part in the order.
         */
        @Override
        public int compareTo(ResultBean other) {
            return giftId - other.giftId;
        }
    }
}
