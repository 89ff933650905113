/*
 * Holds one result with an int id, a petName and a headImg, and has no code field.
 */
package life.dubai.com.mylife.bean;

public class LeaderBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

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
