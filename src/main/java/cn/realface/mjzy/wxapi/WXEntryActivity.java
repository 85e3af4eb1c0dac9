/*
 * Receives WeChat's callback intent, passes it to the SDK's handler and closes at once. onResp
 * posts a successful sign-in code on the EventBus, and any other answer only shows a toast.
 * WXPayEntryActivity reuses this onCreate and replaces onResp.
 */
package cn.realface.mjzy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.elravo.liaoliao.login.login.WxLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * WeChat's answer comes back here, as the WeChat SDK requires. A sign-in code goes on to the screen
 * that asked for it (event wx_auth_code).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        // The activity sets no layout and is closed right after the intent is handed over.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        new WxLogin().update(null, resp);
        // Both checks are needed: an OK answer that is not a SendAuth.Resp also falls through to
        // the failure toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(((SendAuth.Resp) resp).code, "wx_auth_code");
        } else {
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "微信授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
