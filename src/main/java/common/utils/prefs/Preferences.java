package common.utils.prefs;

import common.utils.cache.AppConfigStore;

/** The location channel, as AppConfigStore keeps it. */
public class Preferences {

    public static String getLocationCid() {
        return AppConfigStore.getLocationCid();
    }

    public static void setLocationCid(String locationCid) {
        AppConfigStore.setLocationCid(locationCid);
    }
}
