// Stand-in for the AMap location SDK (com.amap.api.location), which needs a device and AMap's servers: the fix comes from the system properties stub.amap.lat / lon / city / adcode / address.
package com.amap.api.location;

/** Settings of a client; the stand-in gives one fix per startLocation whatever they are. */
public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
