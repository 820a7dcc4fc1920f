package com.bravero.base_utilities;

/**
 * The name some callers use for {@link DensityUtils}.
 */
public class ScreenUtils extends DensityUtils {
    private ScreenUtils() {
    }
}
