package net.grandcentrix.tray.core;

/**
 * Stand-in for Tray's ItemNotFoundException (not served).
 */
public class ItemNotFoundException extends Exception {
}
