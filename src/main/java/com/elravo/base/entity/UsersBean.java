/*
 * Describes one user in a list: identity and icons, an age entry, vip and status flags, profile
 * text, height and career, the latest post, privacy flags for distance and last activity, a
 * location, the last active time, and online and favourite flags. Three nested types group the age
 * with an astro string, the latest post's content with its media URLs, and a latitude with a
 * longitude. fav is the only field with a setter, so it alone can change after the bean is filled.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class UsersBean implements Serializable {
    private int id;
    private String nick;
    private String sex;
    private String icon;
    private String iconThumbnail;
    /**
     * May be null, so check getAgeInfo before calling getAge on it.
     */
    private AgeInfoBean ageInfo;
    private boolean vip;
    private boolean hisVip;
    private boolean realMan;
    private boolean goddess;
    private String desc;
    private int height;
    private String career;
    /**
     * May be null, and its mediaUrls list may be null as well.
     */
    private LastNewsBean lastNews;
    /**
     * hideDist and hideLastActive do not clear geo or lastActive. Those values are still held when
     * a flag is true, so any code that shows them must check the flag itself.
     */
    private boolean hideDist;
    private boolean hideLastActive;
    /**
     * May be null. Its lat and lon default to 0.0 when not filled in.
     */
    private GeoBean geo;
    private String lastActive;
    private boolean online;
    private boolean fav;

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public AgeInfoBean getAgeInfo() {
        return ageInfo;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isHisVip() {
        return hisVip;
    }

    public boolean isRealMan() {
        return realMan;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public String getDesc() {
        return desc;
    }

    public int getHeight() {
        return height;
    }

    public String getCareer() {
        return career;
    }

    public LastNewsBean getLastNews() {
        return lastNews;
    }

    public boolean isHideDist() {
        return hideDist;
    }

    public boolean isHideLastActive() {
        return hideLastActive;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public String getLastActive() {
        return lastActive;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public static class AgeInfoBean implements Serializable {
        private int age;
        private String astro;

        public int getAge() {
            return age;
        }

        public String getAstro() {
            return astro;
        }
    }

    public static class LastNewsBean implements Serializable {
        private String content;
        private List<String> mediaUrls;

        public String getContent() {
            return content;
        }

        public List<String> getMediaUrls() {
            return mediaUrls;
        }
    }

    public static class GeoBean implements Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
