// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.qq.account names.
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject with ret, openid, access_token, expires_in. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
