package com.qihoo.livecloud.tools;

/** Stand-in for the 360 LiveCloud SDK's CpuUtils (not served): no CPU sampling here. */
public class CpuUtils {
    public static void initCpuInfo() {
    }

    public static void uninitCpuInfo() {
    }
}
