package common.utils.location;

import common.utils.model.LocationInfo;

/**
 * Success handler that holds the manager. Every emitted LocationInfo goes to saveLocationInfo.
 */
final class LocationCityAction implements d.c.c_2 {
    private final LocationManager manager;

    private LocationCityAction(LocationManager manager) {
        this.manager = manager;
    }

    public static d.c.c_2 create(LocationManager manager) {
        return new LocationCityAction(manager);
    }

    @Override
    public void call(Object p0) {
        manager.saveLocationInfo((LocationInfo) p0);
    }
}
