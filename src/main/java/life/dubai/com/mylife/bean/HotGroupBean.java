/*
 * Holds a list of entries, each with an id, typeName, headImg and an int amount.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class HotGroupBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String typeName;
        private String headImg;
        /**
         * amount is an int and reads 0 when unset.
         */
        private int amount;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getAmount() {
            return amount;
        }
    }
}
