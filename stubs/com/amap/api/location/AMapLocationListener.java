// Stand-in for the AMap location SDK (com.amap.api.location), which needs a device and AMap's servers: the fix comes from the system properties stub.amap.lat / lon / city / adcode / address.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
