/*
 * Wraps a code and a page of evaluations: a pages count and a list of entries, each with a
 * headImg, conTent text and a createTime long.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class EvaluateBean {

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
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String headImg;
            /**
             * getConTent mirrors this spelling with a capital T, so keep the field and the getter
             * in step when renaming.
             */
            private String conTent;
            private long createTime;

            public String getHeadImg() {
                return headImg;
            }

            public String getConTent() {
                return conTent;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
