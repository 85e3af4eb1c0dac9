/*
 * Describes one media item: its ids, category, URL, width and height, and status fields for
 * authorization, likes, coins, unlocking and burning. Only likeStatus, like, unlocked, burned and
 * burning have setters. Those are therefore the only values that can change after the item is
 * filled. All other fields keep what they were given.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class MediasBean implements Serializable {
    private int mediaId;
    private int userId;
    private String cate;
    private String url;
    private int w;
    private int h;
    private String cdt;
    private String authStatus;
    private String likeStatus;
    /**
     * The count is kept apart from likeStatus. setLike and setLikeStatus are separate calls, so
     * updating one leaves the other as it was.
     */
    private int like;
    private int coinNum;
    private boolean unlocked;
    private boolean burned;
    /**
     * burned and burning are independent booleans. Nothing here stops both from being true at
     * once.
     */
    private boolean burning;

    public int getMediaId() {
        return mediaId;
    }

    public int getUserId() {
        return userId;
    }

    public String getCate() {
        return cate;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public String getCdt() {
        return cdt;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isBurned() {
        return burned;
    }

    public void setBurned(boolean burned) {
        this.burned = burned;
    }

    public boolean isBurning() {
        return burning;
    }

    public void setBurning(boolean burning) {
        this.burning = burning;
    }
}
