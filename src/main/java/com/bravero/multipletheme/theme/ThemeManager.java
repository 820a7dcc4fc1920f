package com.bravero.multipletheme.theme;

/**
 * The name some callers use for {@link com.bravero.multipletheme.manager.ThemeManager}; same members.
 */
public class ThemeManager extends com.bravero.multipletheme.manager.ThemeManager {
    private ThemeManager() {
    }
}
