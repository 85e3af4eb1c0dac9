package com.elravo.base.base;

import com.elravo.base.entity.CityBean;

/**
 * The city the lists are filtered by, and the roaming city, shared by the screens.
 */
public class FilterManager {
    private static final FilterManager INSTANCE = new FilterManager();
    private CityBean cityBean;
    private CityBean cityRoamingBean;

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public CityBean getCityRoamingBean() {
        return cityRoamingBean;
    }

    public void setCityRoamingBean(CityBean cityRoamingBean) {
        this.cityRoamingBean = cityRoamingBean;
    }
}
