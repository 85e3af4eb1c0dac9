/*
 * Provides IM login through ARouter at "/im/imService". Status and current user come straight from
 * TUIKit. loginIm wraps TUIKit.login in an Observable that emits a single Boolean and then
 * completes. On success it also sets the IM nickname from the app's user details.
 */
package com.elravo.liaoliao.im.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.router.provider.ImService;
import com.elravo.base.router.provider.UserService;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.Observable;

/**
 * The IM login of the app user.
 */
@Route(path = "/im/imService")
public class ImServiceImpl implements ImService {

    /**
     * Does nothing, so the service needs no setup before use.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public int getLoginStatus() {
        return TUIKit.getLoginStatus();
    }

    @Override
    public String getLoginUser() {
        return TUIKit.getLoginUser();
    }

    /**
     * Without a userSig the app login's token signs the IM login. Emits whether it succeeded.
     */
    @Override
    public Observable<Boolean> loginIm(String userId, String userSig) {
        // The body runs once per subscription, so each subscriber starts its own login.
        return Observable.create(emitter -> {
            // Looks up the app's UserService by its ARouter path at subscription time.
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            // A given userSig wins. Without one, the stored user info's token is used, and without
            // user info the signature is null.
            String sig = userSig != null ? userSig : userService.getUserInfo() == null ? null : userService.getUserInfo().getToken();
            TUIKit.login(userId, sig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (userService.getUserDetail() != null) {
                        // Runs only when user details exist, and takes the nickname from them.
                        TUIKit.setSelfNick(userService.getUserDetail().getNick());
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // A failure is emitted as false, not as onError, so subscribers never receive
                    // an error from TUIKit here.
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            });
        });
    }
}
