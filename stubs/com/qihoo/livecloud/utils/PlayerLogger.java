package com.qihoo.livecloud.utils;

import com.qihoo.livecloud.tools.Logger;

/** Stand-in for the 360 LiveCloud SDK's PlayerLogger (not served): the player's log, through Logger. */
public class PlayerLogger {
    public static void v(String tag, String message, Object... args) {
        Logger.v(tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Logger.d(tag, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        Logger.i(tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        Logger.w(tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        Logger.e(tag, message, args);
    }
}
