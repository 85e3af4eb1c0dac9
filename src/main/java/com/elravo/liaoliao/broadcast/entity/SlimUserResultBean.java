/*
 * Carries a summary of one user: id, nickname, sex, age, icon, status flags, last-active text and
 * two share URLs. Each member is a plain field with an accessor pair, and nothing validates,
 * derives or combines values. Serializable, so the bean can be passed whole wherever Java
 * serialization is used.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;

public class SlimUserResultBean implements Serializable {
    /**
     * A primitive, so it reads 0 when no value was set, not null.
     */
    private int id;
    /**
     * Typed as Object, so callers must check its runtime type. Serializing the bean also fails if
     * it holds a value that is not Serializable.
     */
    private Object phone;
    private String nick;
    private String sex;
    private boolean vip;
    private String icon;
    private boolean realMan;
    private boolean toff;
    private int age;
    private boolean goddess;
    private boolean online;
    private boolean hisVip;
    /**
     * Returned as stored even when hideLastActive is true, so the display code must check that
     * flag itself.
     */
    private String lastActive;
    private boolean hideLastActive;

    private String dynamicShareUrl;

    public String getDynamicShareUrl() {
        return dynamicShareUrl;
    }

    public void setDynamicShareUrl(String dynamicShareUrl) {
        this.dynamicShareUrl = dynamicShareUrl;
    }

    public String getPersonalPageHomeShareUrl() {
        return personalPageHomeShareUrl;
    }

    public void setPersonalPageHomeShareUrl(String personalPageHomeShareUrl) {
        this.personalPageHomeShareUrl = personalPageHomeShareUrl;
    }

    /**
     * Declared after its accessors and null until set, like dynamicShareUrl.
     */
    private String personalPageHomeShareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isRealMan() {
        return realMan;
    }

    public void setRealMan(boolean realMan) {
        this.realMan = realMan;
    }

    public boolean isToff() {
        return toff;
    }

    public void setToff(boolean toff) {
        this.toff = toff;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public void setGoddess(boolean goddess) {
        this.goddess = goddess;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isHisVip() {
        return hisVip;
    }

    public void setHisVip(boolean hisVip) {
        this.hisVip = hisVip;
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public boolean isHideLastActive() {
        return hideLastActive;
    }

    public void setHideLastActive(boolean hideLastActive) {
        this.hideLastActive = hideLastActive;
    }

}
