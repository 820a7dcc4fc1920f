package com.bravero.hitlog.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * HitLog's own logcat output: one logger per tag; level 0 prints debug lines, 1 leaves them out.
 */
public class Logger {
    private static final Map<String, Logger> loggers = new HashMap<>();
    private int level = 0;

    private Logger() {
    }

    public static synchronized Logger getLogger(String tag) {
        Logger logger = loggers.get(tag);
        if (logger == null) {
            logger = new Logger();
            loggers.put(tag, logger);
        }
        return logger;
    }

    public Logger setLevel(int level) {
        this.level = level;
        return this;
    }

    public static void log(String tag, String message) {
        if (getLogger(tag).level == 0) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
