// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.wx.account names.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request, handed to the app's wxapi.WXEntryActivity. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
