package com.bravero.browser;

import android.webkit.WebView;

/**
 * The web views' debug settings: remote debugging of their pages, and the library's log lines.
 */
public class BrowserDebugConfig {
    private static boolean loggingEnabled;
    private static boolean debugEnabled;

    protected BrowserDebugConfig() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
