package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener (not served).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
