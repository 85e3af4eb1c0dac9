/*
 * Reports success with a message, a needDone string, a userId and a newsId. succ, userId and
 * newsId have setters, so an instance can also be built locally as well as received. msg and
 * needDone have getters only.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class SuccessResult implements Serializable {
    private boolean succ;
    private String msg;
    private String needDone;
    private String userId;
    private String newsId;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getNeedDone() {
        return needDone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
