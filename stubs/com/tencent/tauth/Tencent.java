// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.qq.account names.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * stub.qq.account: unset or empty = QQ not installed (onError); "cancel" = the user cancels; any
 * other value = the user agrees, and that value is the openid and the access token.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String account = System.getProperty("stub.qq.account", "");
        if (account.isEmpty()) {
            listener.onError(new UiError(-6, "QQ not installed", appId));
        } else if ("cancel".equals(account)) {
            listener.onCancel();
        } else {
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("openid", account)
                        .put("access_token", account).put("expires_in", 7776000));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        }
        return 0;
    }

    public void logout(Context context) {
    }
}
