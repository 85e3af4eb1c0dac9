package com.elravo.index.mvp.entity;

/**
 * A page of the VIP dialog's feature banner: its type (the page layout) and the avatar shown.
 */
public class PayHeaderBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
