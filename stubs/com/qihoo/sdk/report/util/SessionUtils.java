package com.qihoo.sdk.report.util;

import android.content.Context;

/** Stand-in for 360 QHStat's SessionUtils (not served): the current session id, one per process start. */
public class SessionUtils {
    private static final long session = System.currentTimeMillis();

    public static long getSession(Context context) {
        return session;
    }
}
