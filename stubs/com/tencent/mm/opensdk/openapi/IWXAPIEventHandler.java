// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.wx.account names.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Implemented by the app's wxapi.WXEntryActivity, which passes its Intent to IWXAPI.handleIntent. */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
