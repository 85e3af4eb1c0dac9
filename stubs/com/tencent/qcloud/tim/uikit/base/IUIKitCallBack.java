// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
