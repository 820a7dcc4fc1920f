package com.qihoo.sdk.report.util;

import java.io.File;

/** Stand-in for 360 QHStat's FileUtils (not served). */
public class FileUtils {
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
