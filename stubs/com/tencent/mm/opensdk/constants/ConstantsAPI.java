// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.wx.account names.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
