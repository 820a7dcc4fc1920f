package com.bravero.multipletheme.core;

/**
 * The name some callers use for {@link com.bravero.multipletheme.manager.ThemeManager}; same members.
 */
public class ThemeManager extends com.bravero.multipletheme.manager.ThemeManager {
    private ThemeManager() {
    }
}
