package com.bravero.multipletheme.utils;

/**
 * The name some callers use for {@link com.bravero.multipletheme.util.ThemeUtils}; same members.
 */
public class ThemeUtils extends com.bravero.multipletheme.util.ThemeUtils {
    private ThemeUtils() {
    }
}
