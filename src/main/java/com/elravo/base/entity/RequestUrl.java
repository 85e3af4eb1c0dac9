/*
 * Bundles a unionid, a nickname, a thumbnail string and an int sex. All four are set once by the
 * constructor and have no getters.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class RequestUrl implements Serializable {
    private String wxUnionid;
    private String nick;
    private String iconThumbnail;
    private int sex;

    public RequestUrl(String wxUnionid, String nick, String iconThumbnail, int sex) {
        this.wxUnionid = wxUnionid;
        this.nick = nick;
        this.iconThumbnail = iconThumbnail;
        this.sex = sex;
    }
}
