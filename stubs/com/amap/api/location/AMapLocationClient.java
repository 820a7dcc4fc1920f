package com.amap.api.location;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient (not served): startLocation reports, on the main thread,
 * the location of the setting {@value #SETTING}, "latitude,longitude,province,city,district,street,
 * streetNum,cityCode" (a Beijing address when it is not set; an empty setting reports error 12,
 * no location).
 */
public class AMapLocationClient {
    public static final String SETTING = "bjtime.location";
    private static final String DEFAULT_LOCATION = "39.9042,116.4074,北京市,北京市,东城区,东长安街,1号,010";

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(android.content.Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(current());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    static AMapLocation current() {
        String setting = System.getProperty(SETTING, DEFAULT_LOCATION);
        String[] parts = setting.split(",", -1);
        if (parts.length < 8) {
            return new AMapLocation(12, 0, 0, "", "", "", "", "", "");
        }
        return new AMapLocation(0, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                parts[2], parts[3], parts[4], parts[5], parts[6], parts[7]);
    }
}
