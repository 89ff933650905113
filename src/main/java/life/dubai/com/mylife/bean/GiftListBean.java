package life.dubai.com.mylife.bean;

public class GiftListBean {

    public static class ResultBean {

        public static class EveryPageBean {

            private String petName;
            private String headImg;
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
