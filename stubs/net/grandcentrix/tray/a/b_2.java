package net.grandcentrix.tray.a;

/**
 * Stand-in for Tray's ItemNotFoundException (not served), under the shrunk name its callers write.
 */
public class b_2 extends Exception {
}
