/*
 * Reports an operation's success flag, a like count, a needDone string and a message, each
 * readable only through a getter.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class OperationBean implements Serializable {
    private boolean succ;
    private int like;
    private String needDone;
    private String msg;

    public boolean isSucc() {
        return succ;
    }

    public int getLike() {
        return like;
    }

    public String getNeedDone() {
        return needDone;
    }

    public String getMsg() {
        return msg;
    }
}
