package com.bravero.multipletheme.util;

/**
 * The name some callers use for {@link com.bravero.multipletheme.util.ThemeUtils}; same members.
 */
public class ThemeColors extends com.bravero.multipletheme.util.ThemeUtils {
    private ThemeColors() {
    }
}
