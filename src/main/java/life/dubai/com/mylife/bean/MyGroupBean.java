/*
 * Wraps a code and a paged result with total and pages counts and group entries. Each entry
 * carries an id, typeName, content, headImg, bgImg, amount and isJoin. These are the fields of
 * GroupDetailBean.ResultBean plus amount and isJoin, but these classes are not Serializable.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class MyGroupBean {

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
         * total and pages are separate ints, and nothing here derives one from the other or from
         * the list size.
         */
        private int total;
        private int pages;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String typeName;
            private String content;
            private String headImg;
            private String bgImg;
            private int amount;
            /**
             * isJoin is an int, not a boolean, and its value range is not checked here.
             */
            private int isJoin;

            public int getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getContent() {
                return content;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getBgImg() {
                return bgImg;
            }

            public int getAmount() {
                return amount;
            }

            public int getIsJoin() {
                return isJoin;
            }
        }
    }
}
