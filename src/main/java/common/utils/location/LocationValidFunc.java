package common.utils.location;

import common.utils.model.LocationInfo;

/**
 * Filter predicate that passes only non-null LocationInfo values on to the save step.
 */
final class LocationValidFunc implements d.c.o {
    private static final LocationValidFunc INSTANCE = new LocationValidFunc();

    private LocationValidFunc() {}

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p0) {
        return ((LocationInfo) p0) != null;
    }
}
