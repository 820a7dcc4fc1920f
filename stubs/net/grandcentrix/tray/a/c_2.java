package net.grandcentrix.tray.a;

import java.util.Collection;

/**
 * Stand-in for Tray's OnTrayPreferenceChangeListener (not served), under the shrunk name its callers
 * write: a(items) = onTrayPreferenceChanged.
 */
public interface c_2 {
    void a(Collection<g> items);
}
