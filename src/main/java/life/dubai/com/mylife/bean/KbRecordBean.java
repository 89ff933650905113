/*
 * Holds a paged result whose entries carry a type, a msg, a double kbNum and a long createTime;
 * unlike JdRecordBean, it has no code field.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class KbRecordBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int type;
            private String msg;
            /**
             * kbNum is a double, so sums over many entries can pick up binary rounding error; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double kbNum;
            private long createTime;

            public int getType() {
                return type;
            }

            public String getMsg() {
                return msg;
            }

            public double getKbNum() {
                return kbNum;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
