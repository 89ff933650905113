/*
 * Holds a code and one page of records, each with a type, a message, a zsNum count and a creation
 * time.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class ZsRecordBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int pages;
        /**
         * list is null if never filled; check it before iterating.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * type is an int with no named values here; it reads 0 when absent.
             */
            private int type;
            private String msg;
            private int zsNum;
            /**
             * A long, so values beyond the int range fit.
             */
            private long createTime;

            public int getType() {
                return type;
            }

            public String getMsg() {
                return msg;
            }

            public int getZsNum() {
                return zsNum;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
