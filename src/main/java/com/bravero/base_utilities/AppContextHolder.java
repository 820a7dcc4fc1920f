package com.bravero.base_utilities;

/**
 * The name some callers use for {@link ActivityStateBase}.
 */
public class AppContextHolder extends ActivityStateBase {
    private AppContextHolder() {
    }
}
