package com.bravero.log.util;

import android.util.Log;

import com.bravero.logger.Logger2;

/**
 * A log line under a tag: through Logger2 once it is set up, else to the system log.
 */
public class LogUtils {
    protected LogUtils() {
    }

    public static void log(String tag, String message) {
        if (Logger2.getConfig() != null) {
            Logger2.logWarningWithTag(tag, message);
        } else {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }
}
