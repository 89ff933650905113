/*
 * Holds a code and one user's full profile: loginName, petName, headImg, telNum, sex, age,
 * birthday, constellation, height, weight, emotional, occupation, signature, fond and
 * personalBrand. Both classes implement Serializable so the profile can be serialized whole.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int id;
        private String loginName;
        private String petName;
        private String headImg;
        private String telNum;
        /**
         * sex and age are Integer, so an absent value stays null; unbox them only after a null
         * check.
         */
        private Integer sex;
        private Integer age;
        /**
         * A long, unlike the int fields, so values past the int range fit.
         */
        private long birthday;
        private String constellation;
        /**
         * height and weight are ints and read 0 when absent, which cannot be told apart from a
         * real 0.
         */
        private int height;
        private int weight;
        private String emotional;
        private String occupation;
        private String signature;
        private String fond;
        private int personalBrand;

        public int getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPetName() {
            return petName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTelNum() {
            return telNum;
        }

        public Integer getSex() {
            return sex;
        }

        public Integer getAge() {
            return age;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getConstellation() {
            return constellation;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getEmotional() {
            return emotional;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getSignature() {
            return signature;
        }

        public String getFond() {
            return fond;
        }

        public int getPersonalBrand() {
            return personalBrand;
        }
    }
}
