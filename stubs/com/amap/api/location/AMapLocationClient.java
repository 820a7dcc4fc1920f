package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (the AMap SDK is not served). startLocation reports, on the
 * main thread, the location named by the system property {@value #SETTING}:
 * "latitude,longitude,province,city,district[,street,streetNum,cityCode]". Without it, or with a
 * value that does not parse, the result carries error code 12 (no location could be had).
 */
public class AMapLocationClient {
    public static final String SETTING = "bjtime.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(readSetting());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    static AMapLocation readSetting() {
        AMapLocation location = new AMapLocation("stand-in");
        String value = System.getProperty(SETTING);
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setProvince(parts[2].trim());
            location.setCity(parts[3].trim());
            location.setDistrict(parts[4].trim());
            if (parts.length > 7) {
                location.setStreet(parts[5].trim());
                location.setStreetNum(parts[6].trim());
                location.setCityCode(parts[7].trim());
            }
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        return location;
    }
}
