package com.qihoo.livecloud.utils;

import java.io.File;

/** Stand-in for the 360 LiveCloud SDK's DiskUtils (not served). */
public class DiskUtils {
    public static long getFreeSpaces(String path) {
        return new File(path).getUsableSpace();
    }
}
