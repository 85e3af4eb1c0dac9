/*
 * Mutable holder of the home filter, with a getter and setter per field. No setter checks its
 * input, so a null location, negative ages or a minAge above maxAge are stored as given. The
 * fields default to null, false and 0, the last meaning no age bound.
 */
package com.elravo.index.mvp.entity;

import com.elravo.base.entity.CityBean;

/**
 * The home filter: the city it applies to, the switches and the age range (0 = no bound).
 */
public class IndexSort {
    /**
     * May be null, both before any setLocation call and after an explicit null.
     */
    private CityBean location;
    private boolean femaleGoddess;
    private boolean femaleNew;
    private boolean maleNew;
    private boolean maleVip;
    /**
     * No check that this stays at or below maxAge when both are non-zero.
     */
    private int minAge;
    private int maxAge;

    public CityBean getLocation() {
        return location;
    }

    public void setLocation(CityBean location) {
        this.location = location;
    }

    public boolean isFemaleGoddess() {
        return femaleGoddess;
    }

    public void setFemaleGoddess(boolean femaleGoddess) {
        this.femaleGoddess = femaleGoddess;
    }

    public boolean isFemaleNew() {
        return femaleNew;
    }

    public void setFemaleNew(boolean femaleNew) {
        this.femaleNew = femaleNew;
    }

    public boolean isMaleNew() {
        return maleNew;
    }

    public void setMaleNew(boolean maleNew) {
        this.maleNew = maleNew;
    }

    public boolean isMaleVip() {
        return maleVip;
    }

    public void setMaleVip(boolean maleVip) {
        this.maleVip = maleVip;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }
}
