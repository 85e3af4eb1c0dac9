package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

/**
 * The IM login (route /im/imService).
 */
public interface ImService extends IProvider {

    /**
     * 1 = logged in, 2 = logging in, 3 = logged out / needs a new login.
     */
    int getLoginStatus();

    /**
     * The id of the user logged in to IM.
     */
    String getLoginUser();

    /**
     * Logs in to IM as userId; userSig may be null (then the service gets one itself).
     */
    Observable<Boolean> loginIm(String userId, String userSig);
}
