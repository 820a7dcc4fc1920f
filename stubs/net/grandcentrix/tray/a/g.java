package net.grandcentrix.tray.a;

/**
 * Stand-in for Tray's TrayItem (net.grandcentrix.tray.core, not served), under the shrunk names its
 * callers write: a() = key, b() = module, c() = value.
 */
public class g {
    private final String module;
    private final String key;
    private final String value;

    public g(String module, String key, String value) {
        this.module = module;
        this.key = key;
        this.value = value;
    }

    public String a() {
        return key;
    }

    public String b() {
        return module;
    }

    public String c() {
        return value;
    }
}
