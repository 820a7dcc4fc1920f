package com.bravero.browser;

/**
 * The names some callers use for the settings of {@link BrowserDebugConfig}.
 */
public class BrowserConfig extends BrowserDebugConfig {
    private BrowserConfig() {
    }

    public static void setDebuggable(boolean debuggable) {
        setDebugEnabled(debuggable);
    }

    public static void setLogEnabled(boolean enabled) {
        setLoggingEnabled(enabled);
    }
}
