package com.bravero.base_utilities;

/**
 * Whether images and pages may be fetched ahead: only on wifi.
 */
public class PrefetchPolicy {
    private PrefetchPolicy() {
    }

    public static boolean isAllowed() {
        return LogSwitch.isWifi();
    }
}
