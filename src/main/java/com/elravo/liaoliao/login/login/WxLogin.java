/*
 * Starts WeChat authorization and inspects the reply. login registers the app and sends an auth
 * request with the user-info scope and a fixed state string. update sorts the returned BaseResp by
 * error code, and logOut does nothing.
 */
package com.elravo.liaoliao.login.login;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Observable;

public class WxLogin implements ILogin {
    private IWXAPI iwxapi;
    private String state = "liaoliao_state_code";

    public void login(Context context) {
        // A new IWXAPI is created and registered on every login call, replacing the previous one.
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state in its response, so a receiver can match the reply to this
        // request.
        req.state = state;
        iwxapi.sendReq(req);
    }

    public void logOut(Context context) {

    }

    /**
     * Casts resp to BaseResp without checking, so passing any other object throws
     * ClassCastException.
     */
    public void update(Observable observable, Object resp) {
        switch (((BaseResp) resp).errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //WXEntryActivity拒绝
                ((BaseResp) resp).getType();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //WXEntryActivity取消
                ((BaseResp) resp).getType();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //WXEntryActivity错误
                break;
            case BaseResp.ErrCode.ERR_OK: //WXEntryActivity同意
                switch (((BaseResp) resp).getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast to SendAuth.Resp depends on the COMMAND_SENDAUTH type check
                        // just above it.
                        String code = ((SendAuth.Resp) resp).code;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        break;
                }
        }
    }
}
