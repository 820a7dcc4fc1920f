package com.qihoo.livecloud.tools;

import android.util.Log;

/** Stand-in for the 360 LiveCloud SDK's Logger (not served): writes to the Android log. */
public class Logger {
    public static boolean LOG_ENABLE = true;

    /** Turns the SDK's log on. */
    public static void enable() {
        LOG_ENABLE = true;
    }

    static String text(String message, Object... args) {
        if (args == null || args.length == 0 || message == null) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            StringBuilder builder = new StringBuilder(message);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }

    public static void v(String tag, String message, Object... args) {
        if (LOG_ENABLE) Log.v(tag, text(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        if (LOG_ENABLE) Log.d(tag, text(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        if (LOG_ENABLE) Log.i(tag, text(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        if (LOG_ENABLE) Log.w(tag, text(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        if (LOG_ENABLE) Log.e(tag, text(message, args));
    }
}
