/*
 * Holds one page of posts: a code, the page count and a list where each entry carries its author,
 * title, images, links, creation date, counts and several nullable flags. Every nested class
 * implements Serializable, so the whole page can be serialized as one object as long as the list's
 * runtime type is serializable too.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class SelfBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Setters exist only for praiseNum, status, isPraise and itemType, so these four can
         * change after loading, for example when the user praises a post; every other field keeps
         * the value it was filled with.
         */
        public static class ListBean implements Serializable {

            private int id;
            private int usersId;
            private String loginName;
            private String petName;
            private String author;
            private String headImg;
            private String title;
            private String titleImg;
            private String abstracte;
            private String webUrl;
            /**
             * webUrl and webUrl2 are two independent strings; nothing here picks one over the
             * other.
             */
            private String webUrl2;
            /**
             * A long, so values beyond the int range fit.
             */
            private long createDate;
            private int praiseNum;
            private int commentNum;
            /**
             * status, isPraise, stick, solve and applyRecordId are Integer, not int: an absent
             * value stays null, and unboxing it without a check throws NullPointerException.
             */
            private Integer status;
            private Integer isPraise;
            private Integer stick;
            private Integer solve;
            private Integer applyRecordId;
            /**
             * itemType is a plain int with a setter; it reads 0 until set, so a list built from
             * these entries sees type 0 by default.
             */
            private int itemType;

            public int getId() {
                return id;
            }

            public int getUsersId() {
                return usersId;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getPetName() {
                return petName;
            }

            public String getAuthor() {
                return author;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public String getAbstracte() {
                return abstracte;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public String getWebUrl2() {
                return webUrl2;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(Integer isPraise) {
                this.isPraise = isPraise;
            }

            public Integer getStick() {
                return stick;
            }

            public Integer getSolve() {
                return solve;
            }

            public Integer getApplyRecordId() {
                return applyRecordId;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
