/*
 * Holds one page of notice-history entries: result carries the page count and the list, and each
 * ListBean is one entry with its user, group, title, comment texts, praise count and status. Every
 * class in the tree implements Serializable, since serializing the outer object fails on any
 * nested member that does not.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeHistoryBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int pages;
        /**
         * list may be null when no entries were filled; its runtime type must itself be
         * Serializable for the outer object to serialize.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No field here has a setter, so an entry's values stay as they were filled.
         */
        public static class ListBean implements Serializable {

            private int classify;
            private int information;
            private int userId;
            private String petName;
            private String headImg;
            private String title;
            private String titleImg;
            private String webUrl;
            private int groupId;
            private String groupName;
            private String groupImg;
            private String info;
            private String commentInfo;
            private String acommentInfo;
            private int toCommentId;
            private int toUserId;
            private int praiseNum;
            /**
             * Integer rather than int, so a missing status stays null instead of reading as 0;
             * unboxing it without a null check throws NullPointerException.
             */
            private Integer status;
            /**
             * A long, so values past the int limit of 2147483647 fit.
             */
            private long createTime;

            public int getClassify() {
                return classify;
            }

            public int getInformation() {
                return information;
            }

            public int getUserId() {
                return userId;
            }

            public String getPetName() {
                return petName;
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

            public String getWebUrl() {
                return webUrl;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public String getInfo() {
                return info;
            }

            public String getCommentInfo() {
                return commentInfo;
            }

            public String getAcommentInfo() {
                return acommentInfo;
            }

            public int getToCommentId() {
                return toCommentId;
            }

            public int getToUserId() {
                return toUserId;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public Integer getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
