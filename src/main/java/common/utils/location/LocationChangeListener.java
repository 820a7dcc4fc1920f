/*
 * Receives location results for LocationManager and writes them into its package-visible state.
 */
package common.utils.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationChangeListener implements AMapLocationListener {
    private final LocationManager manager;

    private LocationChangeListener(LocationManager manager) {
        this.manager = manager;
    }

    public static AMapLocationListener create(LocationManager manager) {
        return new LocationChangeListener(manager);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Cleared on every result, success or failure, so that a later request can start a new
        // fix.
        manager.locating = false;
        // Only a non-null result with error code 0 replaces the cached location and its timestamp.
        if (null != location && location.getErrorCode() == 0) {
            manager.lastLocation = location;
            manager.lastLocateTime = System.currentTimeMillis();
            manager.stopLocating();
        }
        // Runs even on failure or a null result, so queued callbacks fire whether or not a fix was
        // stored.
        manager.notifyPending();
    }
}
