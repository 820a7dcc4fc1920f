/*
 * Callback for the start-up location request. When a last fix exists, it is stored as HitLog's
 * static location and uploaded. The app-start hit is logged either way, and it carries a location
 * only if one was found.
 */
package com.bravero.host.btime;

import com.amap.api.location.AMapLocation;
import com.bravero.hitlog.HitLog;
import com.bravero.hitlog.model.Location;

import common.utils.location.LocationManager;

final class LocationInitAction implements rx.functions.Action0 {
    private static final LocationInitAction INSTANCE = new LocationInitAction();

    private LocationInitAction() {}

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        AMapLocation amapLocation = LocationManager.getInstance().getLastLocation();
        if (amapLocation != null) {
            HitLog.location = new Location(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getStreet(), amapLocation.getStreetNum());
            // Coordinates are sent as strings made by concatenation, so 39.9 becomes "39.9".
            LocationManager.getInstance().uploadLocation(amapLocation.getCity(), amapLocation.getProvince(), "" + amapLocation.getLatitude(), "" + amapLocation.getLongitude());
        }

        HitLog.logAppStart();
    }
}
