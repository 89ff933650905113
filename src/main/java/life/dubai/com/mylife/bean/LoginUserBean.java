/*
 * Holds one result with a token string and a headImg string, both null until set.
 */
package life.dubai.com.mylife.bean;

public class LoginUserBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private String headImg;

        public String getToken() {
            return token;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
