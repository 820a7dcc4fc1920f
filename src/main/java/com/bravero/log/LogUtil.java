package com.bravero.log;

/**
 * A debug line under the app's log tag.
 */
public class LogUtil {
    private LogUtil() {
    }

    public static void logDebugDefault(String message) {
        com.bravero.log.util.LogUtils.log("LogUtil", message);
    }
}
