// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), sign-in and payment services that are not rebuilt here: it answers for the account that the system property stub.wx.account names, and no payment succeeds.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * stub.wx.account: unset or empty = WeChat not installed; "cancel" = the user cancels; "denied" =
 * the user refuses sign-in; any other value = the user agrees to sign in, and the auth code is that
 * value. A payment (PayReq) never succeeds: it answers ERR_USER_CANCEL for "cancel", else ERR_COMM.
 * The answer starts <package>.wxapi.WXEntryActivity (sign-in) or WXPayEntryActivity (payment).
 */
public final class WXAPIFactory {
    private static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode",
            CODE = "_wxapi_sendauth_resp_token", STATE = "_wxapi_sendauth_resp_state", PREPAY = "_wxapi_payresp_prepayid";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String account = System.getProperty("stub.wx.account", "");
                boolean pay = req instanceof PayReq;
                if (account.isEmpty() || !(pay || req instanceof SendAuth.Req)) return false;
                int err = "cancel".equals(account) ? BaseResp.ErrCode.ERR_USER_CANCEL : pay ? BaseResp.ErrCode.ERR_COMM
                        : "denied".equals(account) ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
                Intent intent = new Intent().setClassName(context, context.getPackageName()
                        + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity")).putExtra(TYPE, req.getType()).putExtra(ERR, err);
                if (pay) intent.putExtra(PREPAY, ((PayReq) req).prepayId);
                else intent.putExtra(STATE, ((SendAuth.Req) req).state).putExtra(CODE, err == BaseResp.ErrCode.ERR_OK ? account : null);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return !System.getProperty("stub.wx.account", "").isEmpty();
            }

            @Override
            public int getWXAppSupportAPI() {
                return isWXAppInstalled() ? 0x27000D00 : 0;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(TYPE, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    auth.state = intent.getStringExtra(STATE);
                    resp = auth;
                } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    PayResp payResp = new PayResp();
                    payResp.prepayId = intent.getStringExtra(PREPAY);
                    resp = payResp;
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
