package com.bravero.base_utilities;

/**
 * The name some callers use for the network side of {@link LogSwitch}.
 */
public class NetworkUtil extends LogSwitch {
    private NetworkUtil() {
    }
}
