package com.bravero.log;

/**
 * A debug line under the app's log tag.
 */
public class Logger {
    private Logger() {
    }

    public static void d(String message) {
        com.bravero.log.util.LogUtils.log("Logger", message);
    }
}
