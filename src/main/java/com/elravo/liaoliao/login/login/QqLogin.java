/*
 * Wraps the QQ SDK login. login starts the SDK flow with the "all" scope and passes completion,
 * error and cancel results to an optional listener, while logOut ends the session. Both methods
 * share one Tencent instance that is created on first use.
 */
package com.elravo.liaoliao.login.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqLogin implements ILogin {
    public String scope = "all";
    private Tencent tencent;

    public void login(Activity activity, onQqLoginStateListener listener) {
        getTencent(activity).login(activity, scope, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // With a null listener, every result is dropped silently.
                if (listener != null) {
                    listener.onLoginSuccess(response);
                }
            }

            @Override
            public void onError(UiError e) {
                if (listener != null) {
                    listener.onLoginError(e);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }

            // Warnings are not forwarded, since the listener has no callback for them.
            @Override
            public void onWarning(int i) {

            }
        });
    }

    public void logOut(Activity activity) {
        // A null activity makes logout do nothing, and it does not create the Tencent instance
        // either.
        if (activity != null) {
            getTencent(activity).logout(activity);
        }
    }

    private Tencent getTencent(Context context) {
        // Created once, with the first context passed in; later calls reuse it even when a
        // different activity is given.
        if (tencent == null) {
            //三个参数依次是app id, context, fileprovider的authority
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context,"cn.roleft.mobile.liaoliaoapp.fileprovider");
        }
        return tencent;
    }

    public interface onQqLoginStateListener {
        void onLoginSuccess(Object response);

        void onLoginError(UiError uiError);

        void onLoginCancel();
    }
}
