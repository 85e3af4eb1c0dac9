/*
 * Pairs a user id with a count, both fixed by the constructor because the class offers only
 * getters.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class ActionCountBean implements Serializable {
    private int userId;
    private int count;

    public ActionCountBean(int userId, int count) {
        this.userId = userId;
        this.count = count;
    }

    public int getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }
}
