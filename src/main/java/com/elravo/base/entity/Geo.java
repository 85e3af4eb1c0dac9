/*
 * Holds a latitude and a longitude as strings, set once by the constructor.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class Geo implements Serializable {
    private String lat;
    private String lon;

    public Geo(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
