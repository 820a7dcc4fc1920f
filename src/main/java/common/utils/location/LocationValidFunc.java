/*
 * Filter predicate for the location report. It passes only non-null LocationInfo values, so
 * replies with null data never reach saveLocationInfo.
 */
package common.utils.location;

import common.utils.model.LocationInfo;

final class LocationValidFunc implements rx.functions.Func1 {
    private static final LocationValidFunc INSTANCE = new LocationValidFunc();

    private LocationValidFunc() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object locationInfo) {
        return ((LocationInfo) locationInfo) != null;
    }
}
