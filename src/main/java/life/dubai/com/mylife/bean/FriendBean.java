/*
 * Holds a list of friend entries; both types are Serializable so the list can be written through
 * Java serialization.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class FriendBean implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Both an int userId and a String usersId exist; they are separate fields, and nothing
         * here keeps them consistent.
         */
        private int userId;
        private String usersId;
        private String usersname;
        private String headimg;
        /**
         * sex is a boxed Integer, so null stays distinct from any code.
         */
        private Integer sex;
        private String signature;

        public int getUserId() {
            return userId;
        }

        public String getUsersId() {
            return usersId;
        }

        public String getUsersname() {
            return usersname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public Integer getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }
    }
}
