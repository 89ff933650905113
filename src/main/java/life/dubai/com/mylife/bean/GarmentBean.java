/*
 * Wraps a code and a page result that has a pages count and entries made of weburl and titleImg
 * strings.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GarmentBean {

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
         * pages defaults to 0 when unset, and list stays null rather than empty.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String weburl;
            private String titleImg;

            public String getWeburl() {
                return weburl;
            }

            public String getTitleImg() {
                return titleImg;
            }
        }
    }
}
