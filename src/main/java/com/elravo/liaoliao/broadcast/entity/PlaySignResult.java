package com.elravo.liaoliao.broadcast.entity;

import java.util.List;

/**
 * One page of a play's sign-ups with the users they reference.
 */
public class PlaySignResult {
    private List<SignUpsBean> signUps;
    private List<SlimUserResultBean> users;
    private int totalSignUp;

    public List<SignUpsBean> getSignUps() {
        return signUps;
    }

    public List<SlimUserResultBean> getUsers() {
        return users;
    }

    public int getTotalSignUp() {
        return totalSignUp;
    }
}
