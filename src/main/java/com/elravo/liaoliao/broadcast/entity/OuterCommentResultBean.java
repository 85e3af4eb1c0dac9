/*
 * Holds a page of comments on a post, together with a list of user summaries and paging state. All
 * members are plain fields with accessors, and a list is null when the response omits it.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.util.List;

public class OuterCommentResultBean {

    private PageBean page;
    private List<OuterCommentsBean> comments;
    private List<SlimUserResultBean> users;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<OuterCommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<OuterCommentsBean> comments) {
        this.comments = comments;
    }

    public List<SlimUserResultBean> getUsers() {
        return users;
    }

    public void setUsers(List<SlimUserResultBean> users) {
        this.users = users;
    }

    public static class PageBean {
        /**
         * recordCount : 1
         * count : 1
         * end : true
         * isEnd : true
         */

        private int recordCount;
        private int count;
        /**
         * end and isEnd are separate fields with separate accessors, and setting one does not
         * update the other.
         */
        private boolean end;
        private boolean isEnd;
        /**
         * Carried with the paging data, and nothing in this class links it to the comments list.
         */
        private String newsId;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }
    }

}
