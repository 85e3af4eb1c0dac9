/*
 * Reports an outcome with a success flag, a message and a needCoins flag, all read through getters
 * only.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class DoBean implements Serializable {
    private boolean succ;
    private String msg;
    private boolean needCoins;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isNeedCoins() {
        return needCoins;
    }
}
