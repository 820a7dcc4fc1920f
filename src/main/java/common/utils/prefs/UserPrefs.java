package common.utils.prefs;

import common.utils.cache.AppConfigStore;

/** The user's channel choices, as AppConfigStore keeps them. */
public class UserPrefs {

    public static String getSelectGovCid() {
        return AppConfigStore.getSelectGovCid();
    }

    public static String getLocationCid() {
        return AppConfigStore.getLocationCid();
    }

    public static void setGid(String gid) {
        AppConfigStore.setGid(gid);
    }

    public static void setChannelDetailGid(String gid) {
        AppConfigStore.setChannelDetailGid(gid);
    }
}
