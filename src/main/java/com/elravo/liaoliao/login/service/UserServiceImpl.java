/*
 * Keeps the current login and user detail in memory and writes each change to SU as JSON under two
 * keys. init reads them back on start. saveUserInfo also replaces the detail with the login's
 * user, while saveUserDetail updates only the detail, as after WeChat binding. Screens and tests
 * reach it through ARouter at /login/UserService.
 */
package com.elravo.liaoliao.login.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.LoginResult;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;

/**
 * The logged in user: the login result and the user's detail, kept across starts in SU.
 */
@Route(path = "/login/UserService")
public class UserServiceImpl implements UserService {
    /**
     * AppTest clears this key and USER_DETAIL before each test so it starts signed out.
     */
    private static final String USER_INFO = "user_info";
    private static final String USER_DETAIL = "user_detail";
    private LoginResult userInfo;
    private UserSelfDetail userDetail;

    @Override
    public void init(Context context) {
        // ARouter calls init when it first creates the provider; until then both fields stay null.
        userInfo = GsonUtils.fromJson(SU.instance().get(USER_INFO), LoginResult.class);
        userDetail = GsonUtils.fromJson(SU.instance().get(USER_DETAIL), UserSelfDetail.class);
    }

    /**
     * Keeps a new login, and its user as the user detail.
     */
    public void saveUserInfo(LoginResult loginResult) {
        userInfo = loginResult;
        SU.instance().set(USER_INFO, GsonUtils.toJson(loginResult));
        // Keeps the detail in step with the new login's user.
        saveUserDetail(loginResult.getUser());
    }

    public void saveUserDetail(UserSelfDetail detail) {
        userDetail = detail;
        SU.instance().set(USER_DETAIL, GsonUtils.toJson(detail));
    }

    @Override
    public LoginResult getUserInfo() {
        return userInfo;
    }

    @Override
    public UserSelfDetail getUserDetail() {
        return userDetail;
    }

    @Override
    public boolean isSelf(int userId) {
        // False when no one is signed in or the login carries no user; otherwise compares the int
        // ids.
        return userInfo != null && userInfo.getUser() != null && userInfo.getUser().getId() == userId;
    }
}
