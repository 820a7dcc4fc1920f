package com.bravero.util.screen;

import com.bravero.base_utilities.DensityUtils;

/**
 * Screen measures; {@link Density} is the dp conversion of {@link DensityUtils}.
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    public static class Density extends DensityUtils {
        private Density() {
        }
    }
}
