// Stand-in for WeChat Pay in the WeChat open SDK (com.tencent.mm.opensdk), billing that is not rebuilt here: a payment always ends unpaid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** errCode ERR_OK would mean paid; the stand-in never answers so. */
public class PayResp extends BaseResp {
    public String prepayId;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
