/*
 * Success handler for the location report request. It hands each LocationInfo it receives to
 * LocationManager.saveLocationInfo, which writes it into AppConfigStore.
 */
package common.utils.location;

import common.utils.model.LocationInfo;

final class LocationCityAction implements rx.functions.Action1 {
    private final LocationManager manager;

    private LocationCityAction(LocationManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1 create(LocationManager manager) {
        return new LocationCityAction(manager);
    }

    @Override
    public void call(Object locationInfo) {
        manager.saveLocationInfo((LocationInfo) locationInfo);
    }
}
