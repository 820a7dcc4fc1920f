package com.qihoo.livecloud.tools;

/** Stand-in for the 360 LiveCloud SDK's ModuleVersion (not served): keeps the module versions it is told. */
public class ModuleVersion {
    private static String playerVersion;
    private static String recorderVersion;

    public static void setPlayerVersion(String version) {
        playerVersion = version;
    }

    public static void setRecorderVersion(String version) {
        recorderVersion = version;
    }

    public static String getPlayerVersion() {
        return playerVersion;
    }

    public static String getRecorderVersion() {
        return recorderVersion;
    }
}
