/*
 * Describes the user returned inside a LoginResult. It holds the id, nickname and sex, the vip,
 * real-person and face flags, icon strings, a WeChat unionid and a list of city strings.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class UserSelfDetail implements Serializable {
    private int id;
    private String nick;
    private String sex;
    private boolean vip;
    private boolean realMan;
    private boolean hasFace;
    private String icon;
    private String iconThumbnail;
    private String wxUnionid;
    /**
     * Stays null when not filled in. Every field here is read-only because the class has no
     * setters.
     */
    private List<String> cities;

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isRealMan() {
        return realMan;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public List<String> getCities() {
        return cities;
    }
}
