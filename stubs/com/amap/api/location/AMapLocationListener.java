package com.amap.api.location;

/** Stand-in for AMap location's listener (the AMap SDK is not served): receives each result. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
