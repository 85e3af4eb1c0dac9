package com.elravo.liaoliao.login.entity;

/**
 * The Login reply (token and the user's detail), with the way the user signed in: qq, chat or
 * shanyan. UserService keeps it as the app's login.
 */
public class LoginResult extends com.elravo.base.entity.LoginResult {
    private String loginType;

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
