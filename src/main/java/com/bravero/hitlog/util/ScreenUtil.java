package com.bravero.hitlog.util;

/**
 * The screen size in pixels.
 */
public class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getWidth() {
        return AppInitializer.application.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return AppInitializer.application.getResources().getDisplayMetrics().heightPixels;
    }
}
