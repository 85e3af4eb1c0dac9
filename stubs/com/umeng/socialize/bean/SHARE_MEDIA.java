// Stand-in for Umeng Share (com.umeng.socialize), a share service that is not rebuilt here: WeChat targets answer as stub.wx.account, QQ targets as stub.qq.account (unset = not installed, "cancel" = cancelled).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
