/*
 * Holds a code and a list of entries, each with a userId, petName, headImg and an int type.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class FriendListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * userId is a String here, unlike the int userId in FriendBean.ResultBean.
         */
        private String userId;
        private String petName;
        private String headImg;
        private int type;

        public String getUserId() {
            return userId;
        }

        public String getPetName() {
            return petName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getType() {
            return type;
        }
    }
}
