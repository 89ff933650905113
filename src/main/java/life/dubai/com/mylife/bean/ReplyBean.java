/*
 * Holds one page of replies: the page count and a list where each entry has its comment id, type,
 * text, target user, praise count, status, creation time and the author in UsersBean. Only
 * praiseNum and status have setters, so a screen can change those two in place, for example after
 * a praise, without reloading the page.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class ReplyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int commentId;
            private int type;
            private String info;
            private int toUserId;
            private String toPetName;
            private int praiseNum;
            /**
             * Integer, so an absent status stays null; setStatus may also store null.
             */
            private Integer status;
            /**
             * A long, wide enough for values past the int range.
             */
            private long gmtCreate;
            private UsersBean users;

            public int getCommentId() {
                return commentId;
            }

            public int getType() {
                return type;
            }

            public String getInfo() {
                return info;
            }

            public int getToUserId() {
                return toUserId;
            }

            public String getToPetName() {
                return toPetName;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            /**
             * users is null if the entry came without an author; check it before reading its name
             * or head image.
             */
            public UsersBean getUsers() {
                return users;
            }

            public static class UsersBean {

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
    }
}
