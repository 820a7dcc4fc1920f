package com.bravero.base_utilities;

/**
 * The name some callers use for the switch of {@link LogSwitch}.
 */
public class DebugSwitch extends LogSwitch {
    private DebugSwitch() {
    }
}
