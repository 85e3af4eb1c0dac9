// Stand-in for Umeng Share (com.umeng.socialize), a share service that is not rebuilt here: WeChat targets answer as stub.wx.account, QQ targets as stub.qq.account (unset = not installed, "cancel" = cancelled).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
