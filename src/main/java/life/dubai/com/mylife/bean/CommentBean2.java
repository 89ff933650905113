/*
 * Models a page of comments like CommentBean, but each entry also has a praise count, a nullable
 * status, its own pages value and a nested list of sub-entries with text and a short user record.
 * Only praiseNum, replyCount and status have setters, so code can update these three in place on
 * an entry that is already loaded while every other field stays as read. Every type implements
 * Serializable, so the whole tree survives Java serialization.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean2 implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int total;
        private int pages;
        private List<ListBeanX> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Named ListBeanX to tell it apart from the inner ListBean it contains.
         */
        public static class ListBeanX implements Serializable {

            private int commentId;
            private String info;
            private long gmtCreate;
            private int praiseNum;
            private int replyCount;
            /**
             * Boxed Integer, so null means no status was supplied and stays distinct from any
             * number; setStatus also accepts null.
             */
            private Integer status;
            /**
             * A pages count kept on each entry, separate from the pages value on the outer
             * ResultBean.
             */
            private int pages;
            private UsersBean users;
            private List<ListBean> list;

            public int getCommentId() {
                return commentId;
            }

            public String getInfo() {
                return info;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            /**
             * Overwrites the count in place with no range check, so a negative value is stored as
             * given.
             */
            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getReplyCount() {
                return replyCount;
            }

            /**
             * The same in-place update as setPraiseNum, with no bounds check.
             */
            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public int getPages() {
                return pages;
            }

            public UsersBean getUsers() {
                return users;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class UsersBean implements Serializable {

                private int id;
                private String loginName;
                private String petName;
                private String headImg;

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
            }

            /**
             * Sub-entry type that holds only text and a reduced user with an id and a petName.
             */
            public static class ListBean implements Serializable {

                private String info;
                private UsersBeanX users;

                public String getInfo() {
                    return info;
                }

                public UsersBeanX getUsers() {
                    return users;
                }

                /**
                 * Carries fewer fields than UsersBean above; the X suffix keeps the two names
                 * apart inside ListBeanX.
                 */
                public static class UsersBeanX implements Serializable {

                    private int id;
                    private String petName;

                    public int getId() {
                        return id;
                    }

                    public String getPetName() {
                        return petName;
                    }
                }
            }
        }
    }
}
