package com.qihoo.sdk.report.util;

/** Stand-in for 360 QHStat's VersionUtils (not served). */
public class VersionUtils {
    public static String getVersionName() {
        return "2.3.1";
    }
}
