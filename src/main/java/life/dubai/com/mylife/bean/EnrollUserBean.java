package life.dubai.com.mylife.bean;

public class EnrollUserBean {

    public static class ResultBean {

        public static class ListBean extends SelectedBean {

            private int id;
            private String petName;
            private String headImg;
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
