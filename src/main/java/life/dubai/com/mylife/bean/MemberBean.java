/*
 * Holds a paged result of members: a pages count and entries, each with an id, petName and
 * headImg.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class MemberBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * pages and list are independent, so an empty or null list says nothing about pages.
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

            private int id;
            private String petName;
            private String headImg;

            public int getId() {
                return id;
            }

            public String getPetName() {
                return petName;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
