// Stand-in for Umeng Share (com.umeng.socialize), a share service that is not rebuilt here: WeChat targets answer as stub.wx.account, QQ targets as stub.qq.account (unset = not installed, "cancel" = cancelled).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Shares a web page to one platform and tells the listener how it ended. */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        boolean wx = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        String account = System.getProperty(wx ? "stub.wx.account" : "stub.qq.account", "");
        if (listener == null) return;
        listener.onStart(platform);
        if (account.isEmpty() || web == null) listener.onError(platform, new Throwable(web == null ? "nothing to share" : "app not installed"));
        else if ("cancel".equals(account)) listener.onCancel(platform);
        else listener.onResult(platform);
    }
}
