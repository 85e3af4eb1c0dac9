package com.elravo.liaoliao.broadcast.entity;

import java.util.List;

/**
 * The city configuration (loadCities), cached in SU under "loadCities".
 */
public class ConfigCitiesResult {
    private List<CitiesBean> cities;

    public List<CitiesBean> getCities() {
        return cities;
    }
}
