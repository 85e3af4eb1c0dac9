package com.elravo.base.entity;

import java.io.Serializable;

/**
 * The answer to asking for a user's WeChat: the account when succ, else why not (msg, needDone).
 */
public class PersonWeChatBean implements Serializable {
    private boolean succ;
    private String msg;
    private String needDone;
    private String weixin;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getNeedDone() {
        return needDone;
    }

    public String getWeixin() {
        return weixin;
    }
}
