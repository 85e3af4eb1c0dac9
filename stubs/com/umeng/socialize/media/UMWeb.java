// Stand-in for Umeng Share (com.umeng.socialize), a share service that is not rebuilt here: WeChat targets answer as stub.wx.account, QQ targets as stub.qq.account (unset = not installed, "cancel" = cancelled).
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
