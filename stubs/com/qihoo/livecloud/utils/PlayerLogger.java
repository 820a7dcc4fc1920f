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

    /** A player's line: the tag, the player's own tag and the message. */
    public static void v(String tag, String objTag, String message) {
        Logger.v(tag, "%s %s", objTag, message);
    }

    /** A player's line: the tag, the player's own tag and the message. */
    public static void d(String tag, String objTag, String message) {
        Logger.d(tag, "%s %s", objTag, message);
    }

    /** A player's line: the tag, the player's own tag and the message. */
    public static void i(String tag, String objTag, String message) {
        Logger.i(tag, "%s %s", objTag, message);
    }

    /** A player's line: the tag, the player's own tag and the message. */
    public static void w(String tag, String objTag, String message) {
        Logger.w(tag, "%s %s", objTag, message);
    }

    /** A player's line: the tag, the player's own tag and the message. */
    public static void e(String tag, String objTag, String message) {
        Logger.e(tag, "%s %s", objTag, message);
    }
}
