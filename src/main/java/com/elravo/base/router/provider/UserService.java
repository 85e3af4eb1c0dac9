package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.LoginResult;
import com.elravo.base.entity.UserSelfDetail;

/**
 * The logged in user (route /login/UserService).
 */
public interface UserService extends IProvider {

    /**
     * The login result, or null before login.
     */
    LoginResult getUserInfo();

    /**
     * The detail of the logged in user.
     */
    UserSelfDetail getUserDetail();

    boolean isSelf(int userId);
}
