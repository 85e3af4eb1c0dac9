// Stand-in for the AMap location SDK (com.amap.api.location), which needs a device and AMap's servers: the fix comes from the system properties stub.amap.lat / lon / city / adcode / address.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation gives the listener one fix, on the main thread: without a location permission
 * error 12; with stub.amap.lat and stub.amap.lon set, that position (with stub.amap.city, adcode,
 * address); else error 4 (no position could be found).
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) listener.onLocationChanged(fix());
        });
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("stub.amap.lat"), lon = System.getProperty("stub.amap.lon");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        } else if (lat == null || lon == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        } else {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
            location.setCity(System.getProperty("stub.amap.city", ""));
            location.setAdCode(System.getProperty("stub.amap.adcode", ""));
            location.setAddress(System.getProperty("stub.amap.address", ""));
        }
        return location;
    }
}
