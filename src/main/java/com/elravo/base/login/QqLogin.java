/*
 * Wraps the Tencent QQ SDK for login and logout through one lazily created Tencent client, which
 * login and logOut both obtain through getTencent, so they share that instance. getInstance hands
 * out one shared QqLogin, created on its first call.
 */
package com.elravo.base.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqLogin implements ILogin {
    private static QqLogin qqLogin = null;
    private Tencent tencent;

    /**
     * Passed unchanged to every login call; it is public, so callers may change it before calling
     * login.
     */
    public String scope = "all";

    public static QqLogin getInstance() {
        if (qqLogin == null) qqLogin = new QqLogin();
        return qqLogin;
    }

    public void login(Activity activity, IUiListener loginListener) {
        getTencent(activity).login(activity, scope, loginListener);
    }

    public void logOut(Activity context) {
        if (context != null)
            getTencent(context).logout(context);
    }

    /**
     * Creates the client only on the first call; later calls return the cached one whatever
     * context they pass.
     */
    public Tencent getTencent(Context context) {
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context,
                    "cn.roleft.mobile.liaoliaoapp.fileprovider");
        return tencent;
    }
}
