/*
 * Wraps a code and a paged result whose everyPage list holds entries, each with a petName, headImg
 * and three int counts: zs, jd and om.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GiftListBean {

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
         * everyPage is a list of entries, not a single page, and it stays null until set.
         */
        private List<EveryPageBean> everyPage;

        public int getPages() {
            return pages;
        }

        public List<EveryPageBean> getEveryPage() {
            return everyPage;
        }

        public static class EveryPageBean {

            private String petName;
            private String headImg;
            /**
             * zs, jd and om are independent ints, and nothing here sums or checks them.
             */
            private int zs;
            private int jd;
            private int om;

            public String getPetName() {
                return petName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getZs() {
                return zs;
            }

            public int getJd() {
                return jd;
            }

            public int getOm() {
                return om;
            }
        }
    }
}
