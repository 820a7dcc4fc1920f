package net.grandcentrix.tray.core;

import java.util.Collection;

/**
 * Stand-in for Tray's OnTrayPreferenceChangeListener (not served).
 */
public interface OnTrayPreferenceChangeListener {
    void onTrayPreferenceChanged(Collection<TrayItem> items);
}
