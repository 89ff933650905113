/*
 * Holds a code and a result with fans, star and giftNum counts plus a nested profile. Every class
 * implements Serializable, so the whole object serializes only if each nested member does.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The counts read 0 when absent.
         */
        private int fans;
        private int star;
        private int giftNum;
        /**
         * Inside ResultBean the name UserBean means the nested class below, not the top-level
         * UserBean in this package; the two differ, for example sex is an int here and an Integer
         * there.
         */
        private UserBean user;

        public int getFans() {
            return fans;
        }

        public int getStar() {
            return star;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Unlike the top-level UserBean it has no id, telNum, age or birthday.
         */
        public static class UserBean implements Serializable {

            private String loginName;
            private String petName;
            private String headImg;
            /**
             * An int, so a missing sex reads 0 rather than null.
             */
            private int sex;
            private String signature;
            private String emotional;
            private int height;
            private int weight;
            private String constellation;
            private String occupation;
            private String fond;
            private int personalBrand;

            public String getLoginName() {
                return loginName;
            }

            public String getPetName() {
                return petName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getSex() {
                return sex;
            }

            public String getSignature() {
                return signature;
            }

            public String getEmotional() {
                return emotional;
            }

            public int getHeight() {
                return height;
            }

            public int getWeight() {
                return weight;
            }

            public String getConstellation() {
                return constellation;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getFond() {
                return fond;
            }

            public int getPersonalBrand() {
                return personalBrand;
            }
        }
    }
}
