/*
 * Sends a WeChat authorization request for the snsapi_userinfo scope, tagged with a fixed state
 * string that a response handler can compare against. Each login call creates and registers a new
 * API object before sending.
 */
package com.elravo.base.login;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLogin implements ILogin {
    private static IWXAPI iwxapi;
    private static String state = "liaoliao_state_code";

    //WX 登录
    public static void login(Context context) {
        // Replaces the shared static API object on every call, so it always refers to the most
        // recent login.
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        iwxapi.sendReq(req);
    }

    public void logOut(Context context) {

    }
}
