package com.bravero.base_utilities;

/**
 * The name some callers use for {@link DeviceId}.
 */
public class DeviceInfo extends DeviceId {
    private DeviceInfo() {
    }
}
