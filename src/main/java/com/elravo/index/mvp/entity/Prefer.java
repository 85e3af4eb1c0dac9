/*
 * Write-only request part for the home list. Every field has a setter and none has a getter, so
 * nothing in the shown code reads the values back. The switches default to false, the other fields
 * to null.
 */
package com.elravo.index.mvp.entity;

import com.elravo.base.entity.Geo;

/**
 * The "prefer" part of the home list request; an unset age is left out.
 */
public class Prefer {
    private String city;
    private String cityCode;
    /**
     * Kept as the given Geo instance, not a copy of its values.
     */
    private Geo geo;
    private boolean femaleGoddess;
    private boolean femaleNew;
    private boolean maleNew;
    private boolean maleVip;
    /**
     * A String rather than IndexSort's int, so an unset age can be null instead of 0.
     */
    private String minAge;
    private String maxAge;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public void setFemaleGoddess(boolean femaleGoddess) {
        this.femaleGoddess = femaleGoddess;
    }

    public void setFemaleNew(boolean femaleNew) {
        this.femaleNew = femaleNew;
    }

    public void setMaleNew(boolean maleNew) {
        this.maleNew = maleNew;
    }

    public void setMaleVip(boolean maleVip) {
        this.maleVip = maleVip;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }
}
