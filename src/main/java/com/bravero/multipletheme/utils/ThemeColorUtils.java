package com.bravero.multipletheme.utils;

/**
 * The name some callers use for {@link com.bravero.multipletheme.util.ThemeUtils}; same members.
 */
public class ThemeColorUtils extends com.bravero.multipletheme.util.ThemeUtils {
    private ThemeColorUtils() {
    }
}
