package com.elravo.liaoliao.broadcast.entity;

import java.util.List;

/**
 * One province of the city configuration: name n, code c, cities as "code#name".
 */
public class CitiesBean {
    private String n;
    private String c;
    private List<String> cities;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }
}
