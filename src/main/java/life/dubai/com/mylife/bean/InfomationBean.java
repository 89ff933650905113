/*
 * Has no fields itself. Its ResultBean only nests InformationlistBean, which holds a title,
 * titleImg, source and a long createDate.
 */
package life.dubai.com.mylife.bean;

public class InfomationBean {

    public static class ResultBean {

        public static class InformationlistBean {

            private String title;
            private String titleImg;
            private String source;
            /**
             * createDate is a long, and its unit is not defined here.
             */
            private long createDate;

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public String getSource() {
                return source;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
