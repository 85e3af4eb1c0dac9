// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.wx.account names.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
