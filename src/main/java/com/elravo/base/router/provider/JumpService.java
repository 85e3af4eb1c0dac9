package com.elravo.base.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Jumps shared by all modules (route /app/jump_service).
 */
public interface JumpService extends IProvider {

    /**
     * Opens the home page of a user.
     */
    void enterPersonIndex(Context context, int userId, String sex, String icon);

    /**
     * Reloads the detail of the logged in user (UserService.getUserDetail).
     */
    void loadUserDetail();
}
