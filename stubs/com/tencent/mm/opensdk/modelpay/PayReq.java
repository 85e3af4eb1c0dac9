// Stand-in for WeChat Pay in the WeChat open SDK (com.tencent.mm.opensdk), billing that is not rebuilt here: a payment always ends unpaid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A prepaid order handed to WeChat; the answer goes to the app's wxapi.WXPayEntryActivity. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
