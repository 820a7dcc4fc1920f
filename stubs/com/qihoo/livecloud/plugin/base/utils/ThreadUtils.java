package com.qihoo.livecloud.plugin.base.utils;

/** Stand-in for the 360 LiveCloud SDK's ThreadUtils (not served). */
public class ThreadUtils {
    public static String getCurThreadName() {
        return Thread.currentThread().getName();
    }
}
