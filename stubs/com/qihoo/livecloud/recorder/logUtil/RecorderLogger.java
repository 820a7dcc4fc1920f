package com.qihoo.livecloud.recorder.logUtil;

import com.qihoo.livecloud.tools.Logger;

/** Stand-in for the 360 LiveCloud SDK's RecorderLogger (not served): the recorder's log, through Logger. */
public class RecorderLogger {
    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void i(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void e(String tag, String message) {
        Logger.e(tag, message);
    }
}
