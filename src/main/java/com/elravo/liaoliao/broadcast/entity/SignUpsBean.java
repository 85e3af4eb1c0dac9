package com.elravo.liaoliao.broadcast.entity;

/**
 * One sign-up to a play.
 */
public class SignUpsBean {
    private int userId;

    public int getUserId() {
        return userId;
    }
}
