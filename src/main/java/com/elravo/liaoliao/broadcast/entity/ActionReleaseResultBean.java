package com.elravo.liaoliao.broadcast.entity;

/**
 * The result of publishing a post. msgStyle "Modal" asks for a modal message.
 */
public class ActionReleaseResultBean {
    private boolean succ;
    private String msg;
    private String needDone;
    private String msgStyle;
    private UserNewsResultBean userNews;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getNeedDone() {
        return needDone;
    }

    public String getMsgStyle() {
        return msgStyle;
    }

    public UserNewsResultBean getUserNews() {
        return userNews;
    }
}
