package com.bravero.base.app;

import com.bravero.base_utilities.ActivityStateBase;

/**
 * The name some callers use for {@link ActivityStateBase}: the application context.
 */
public class AppContextHolder extends ActivityStateBase {
    private AppContextHolder() {
    }
}
