/*
 * Measures the great-circle distance between two lon/lat points in meters and formats it for
 * display in meters or kilometers.
 */
package com.elravo.base.utils;

import java.util.Locale;

public class DistanceUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * The distance between two points as "N m" under one km, else "N.NNkm".
     */
    public static String getDistanceFormat(double lon1, double lat1, double lon2, double lat2) {
        double meters = getDistance(lon1, lat1, lon2, lat2);
        // Meters are truncated, not rounded, so 999.9 gives 999m.
        if (meters < 1000) return (int) meters + "m";
        // Locale.CHINA keeps a dot as the decimal mark on every device, so 1234.5 m gives 1.23km.
        return String.format(Locale.CHINA, "%.2fkm", meters / 1000);
    }

    /**
     * Great-circle distance in meters.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // This is the haversine formula, where s is the central angle in radians. Two points one
        // degree of latitude apart on a meridian give s ≈ 0.01745, which is about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
