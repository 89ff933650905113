/*
 * Wraps a code and a result that holds a list of users, each with an id, petName, headImg and
 * createDate.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class EnrollUserBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Extends SelectedBean, so each entry also carries whatever state that class declares; the
         * fields here add only user data.
         */
        public static class ListBean extends SelectedBean {

            private int id;
            private String petName;
            private String headImg;
            /**
             * createDate is a long, and its time unit is not defined here.
             */
            private long createDate;

            public int getId() {
                return id;
            }

            public String getPetName() {
                return petName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
