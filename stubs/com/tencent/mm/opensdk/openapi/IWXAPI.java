// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.wx.account names.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** False when WeChat is not installed; else WeChat answers by starting <package>.wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    /** Reads WeChat's answer from the Intent that started WXEntryActivity and gives it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
