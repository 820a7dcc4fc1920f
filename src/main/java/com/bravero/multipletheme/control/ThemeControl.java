package com.bravero.multipletheme.control;

/**
 * The name some callers use for {@link com.bravero.multipletheme.util.ThemeUtils}; same members.
 */
public class ThemeControl extends com.bravero.multipletheme.util.ThemeUtils {
    private ThemeControl() {
    }
}
