package com.bravero.log;

/**
 * A trace line under a tag (or the app's log tag).
 */
public class TraceLog {
    private TraceLog() {
    }

    public static void log(String tag, String message) {
        com.bravero.log.util.LogUtils.log(tag, message);
    }

    public static void log(String message) {
        com.bravero.log.util.LogUtils.log("TraceLog", message);
    }
}
