package net.grandcentrix.tray.core;

/**
 * Stand-in for Tray's TrayItem (not served).
 */
public class TrayItem {
    private final String module;
    private final String key;
    private final String value;

    public TrayItem(String module, String key, String value) {
        this.module = module;
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public String module() {
        return module;
    }

    public String value() {
        return value;
    }
}
