/*
 * Mutable row holder for a sign-up list item; nothing here is derived, and every value is set by
 * callers.
 */
package com.elravo.liaoliao.broadcast.entity;

/**
 * A sign-up row: the sign-up, its user and the play's total.
 */
public class PlaySignDataBean {
    private SlimUserResultBean userResultBean;
    private SignUpsBean signUpsBean;
    /**
     * The play's whole total, not a count for this row; it stays zero until set.
     */
    private int totalSignUp;

    public SlimUserResultBean getUserResultBean() {
        return userResultBean;
    }

    public void setUserResultBean(SlimUserResultBean userResultBean) {
        this.userResultBean = userResultBean;
    }

    public SignUpsBean getSignUpsBean() {
        return signUpsBean;
    }

    public void setSignUpsBean(SignUpsBean signUpsBean) {
        this.signUpsBean = signUpsBean;
    }

    public int getTotalSignUp() {
        return totalSignUp;
    }

    public void setTotalSignUp(int totalSignUp) {
        this.totalSignUp = totalSignUp;
    }
}
