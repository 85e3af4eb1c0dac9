/*
 * Serializable comment record holding its author and its nested replies; the fields have no
 * setters, so their values arrive only through deserialization.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment. Top-level comments have pid 0; replies carry the top-level id as pid.
 */
public class OuterCommentsBean implements Serializable {
    private int id;
    private int userId;
    private int newsId;
    private int pid;
    private String content;
    private String createTime;
    private SlimUserResultBean commentUser;
    /**
     * Nested replies of the same type, so a comment and its replies form a tree.
     */
    private List<OuterCommentsBean> sonComments = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public SlimUserResultBean getCommentUser() {
        return commentUser;
    }

    public List<OuterCommentsBean> getSonComments() {
        // A null list becomes an empty one, so callers can loop over or add replies without a null
        // check; the field itself is returned, so additions stay on this comment.
        if (sonComments == null) sonComments = new ArrayList<>();
        return sonComments;
    }
}
