/*
 * Models one page of comments. The result carries total and pages counters plus a list of entries,
 * and each entry has an id, text, a creation time as a long, a reply count and the posting user.
 * All four types implement Serializable so an instance can be written as one object graph; a
 * nested type without it would make serialization fail.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * total and pages are independent ints, and nothing here checks that the list size matches
         * either one.
         */
        private int total;
        private int pages;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int commentId;
            private String info;
            /**
             * gmtCreate is a long, wide enough for epoch milliseconds, but this class does not fix
             * its unit.
             */
            private long gmtCreate;
            private int replyCount;
            private UsersBean users;

            public int getCommentId() {
                return commentId;
            }

            public String getInfo() {
                return info;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public UsersBean getUsers() {
                return users;
            }

            /**
             * loginName and petName are separate strings, and either may be null when absent.
             */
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
        }
    }
}
