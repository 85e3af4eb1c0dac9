/*
 * Reports a success flag, a message and a rightsNum count, each available only through a getter.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class PersonChatBean implements Serializable {
    private boolean succ;
    private String msg;
    private int rightsNum;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public int getRightsNum() {
        return rightsNum;
    }
}
