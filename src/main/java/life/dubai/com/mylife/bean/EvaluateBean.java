package life.dubai.com.mylife.bean;

public class EvaluateBean {

    public static class ResultBean {

        public static class ListBean {

            private String headImg;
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
