package cn.realface.mjzy.wxapi;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.simple.eventbus.EventBus;

/**
 * WeChat Pay's answer comes back here, as the WeChat SDK requires. A payment that didn't go through is
 * told as the Alipay path tells it (event user_recharge_fail).
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("支付未完成");
            EventBus.getDefault().post("WxPay", "user_recharge_fail");
        }
    }
}
