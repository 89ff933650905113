/*
 * Holds a list of results, each with a total and a findNum list of gifts that gives a name, an
 * image and a count.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GiftShowBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * total sits beside findNum, and nothing here checks it against the giftNum values.
         */
        private int total;
        private List<FindNumBean> findNum;

        public int getTotal() {
            return total;
        }

        public List<FindNumBean> getFindNum() {
            return findNum;
        }

        public static class FindNumBean {

            private String giftName;
            private String giftImg;
            private int giftNum;

            public String getGiftName() {
                return giftName;
            }

            public String getGiftImg() {
                return giftImg;
            }

            public int getGiftNum() {
                return giftNum;
            }
        }
    }
}
