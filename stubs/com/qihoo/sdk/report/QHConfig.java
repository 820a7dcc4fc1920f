package com.qihoo.sdk.report;

/** Stand-in for 360 QHStat's QHConfig (not served): the agent's switches. */
public class QHConfig {
    private static int performanceLevel;
    private static boolean openBackGroundSession;

    public static boolean isPerformanceLevel(int level) {
        return performanceLevel == level;
    }

    public static void setPerformanceLevel(int level) {
        performanceLevel = level;
    }

    public static boolean isOpenBackGroundSession() {
        return openBackGroundSession;
    }

    public static void setOpenBackGroundSession(boolean open) {
        openBackGroundSession = open;
    }
}
