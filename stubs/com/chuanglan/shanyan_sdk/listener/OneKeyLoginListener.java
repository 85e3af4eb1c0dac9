// Stand-in for the Shanyan carrier one-tap login SDK (com.chuanglan.shanyan_sdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.shanyan.account names.
package com.chuanglan.shanyan_sdk.listener;

/** code 1000 = signed in (result holds the token), else the reason in result. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
