/*
 * Holds a city with its code, address, latitude and longitude, plus flags for whether it is
 * current and whether it is the default. getDefaultCity builds the fallback instance, and the
 * setters let other code fill in a real location.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String city;
    private String code;
    private String address;
    private double lat;
    private double lon;
    private boolean current;
    private boolean isDefault;

    /**
     * The city used while no location is known.
     */
    public static CityBean getDefaultCity() {
        // The fields are assigned directly, so address stays null and current stays false.
        // isDefault is true only on beans built here or passed through setDefault.
        CityBean bean = new CityBean();
        bean.city = "北京市";
        bean.code = "110100";
        bean.lat = 39.904989;
        bean.lon = 116.405285;
        bean.isDefault = true;
        return bean;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isCurrent() {
        return current;
    }

    /**
     * Writes isDefault, which has no getter in this class.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
