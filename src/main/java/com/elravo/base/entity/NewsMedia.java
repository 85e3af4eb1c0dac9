/*
 * Describes one media file of a post: its category, remote URL and thumbnail, a local path, a
 * relative path string, its pixel size and its size in megabytes. Every field has both a getter
 * and a setter, so callers can fill it in any order.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class NewsMedia implements Serializable {
    private String cate;
    private String url;
    private String urlThumbnail;
    private String localPath;
    private String aliRelativePath;
    /**
     * w and h default to 0 until they are set.
     */
    private int w;
    private int h;
    /**
     * Held as a double, so fractional sizes such as 2.5 are kept.
     */
    private double sizeMB;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getAliRelativePath() {
        return aliRelativePath;
    }

    public void setAliRelativePath(String aliRelativePath) {
        this.aliRelativePath = aliRelativePath;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public double getSizeMB() {
        return sizeMB;
    }

    public void setSizeMB(double sizeMB) {
        this.sizeMB = sizeMB;
    }
}
