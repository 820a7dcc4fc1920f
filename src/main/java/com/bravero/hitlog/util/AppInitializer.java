package com.bravero.hitlog.util;

import android.app.Application;

/**
 * Keeps the application the hitlog utilities read device and app facts from.
 */
public class AppInitializer {
    static Application application;

    private AppInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }
}
