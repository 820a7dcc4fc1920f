package com.bravero.base_utilities;

import android.app.Application;

/**
 * Starts the base utilities: registers the application with ActivityTracker, which the utilities
 * take their context from.
 */
public class BaseUtilities {
    private BaseUtilities() {
    }

    public static void init(Application application) {
        ActivityTracker.register(application);
    }
}
