/*
 * Describes a user by id, nickname, sex, icon and thumbnail, plus flags for post invitation, real
 * person and favourite. Most fields have setters, so the bean can be edited in place after it is
 * filled.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class UserDetailBean implements Serializable {
    private int id;
    private String nick;
    /**
     * Unlike most fields here, sex is a String with no setter.
     */
    private String sex;
    private String icon;
    private String iconThumbnail;
    private boolean invitePublishNews;
    /**
     * realMan has only a getter, so it keeps the value it was filled with.
     */
    private boolean realMan;
    private boolean fav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public void setIconThumbnail(String iconThumbnail) {
        this.iconThumbnail = iconThumbnail;
    }

    public boolean isInvitePublishNews() {
        return invitePublishNews;
    }

    public void setInvitePublishNews(boolean invitePublishNews) {
        this.invitePublishNews = invitePublishNews;
    }

    public boolean isRealMan() {
        return realMan;
    }

    public boolean isFav() {
        return fav;
    }

    /**
     * Lets the favourite flag change locally without replacing the whole bean.
     */
    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
