// Stand-in for Umeng Share (com.umeng.socialize), a share service that is not rebuilt here: WeChat targets answer as stub.wx.account, QQ targets as stub.qq.account (unset = not installed, "cancel" = cancelled).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share session; the stand-in answers shares at once, so there is nothing to forward or release. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
