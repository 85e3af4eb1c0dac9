package com.elravo.liaoliao.broadcast.entity;

/**
 * A comment row: the comment and its author. secPage is the next page of replies to ask for.
 */
public class ActionCommentDataBean {
    private SlimUserResultBean usersBean;
    private OuterCommentsBean commentsBean;
    private int secPage = 1;

    public SlimUserResultBean getUsersBean() {
        return usersBean;
    }

    public void setUsersBean(SlimUserResultBean usersBean) {
        this.usersBean = usersBean;
    }

    public OuterCommentsBean getCommentsBean() {
        return commentsBean;
    }

    public void setCommentsBean(OuterCommentsBean commentsBean) {
        this.commentsBean = commentsBean;
    }

    public int getSecPage() {
        return secPage;
    }

    public void setSecPage(int secPage) {
        this.secPage = secPage;
    }
}
