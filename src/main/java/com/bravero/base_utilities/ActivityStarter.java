package com.bravero.base_utilities;

/**
 * The name some callers use for {@link ActivityUtils}.
 */
public class ActivityStarter extends ActivityUtils {
    private ActivityStarter() {
    }
}
