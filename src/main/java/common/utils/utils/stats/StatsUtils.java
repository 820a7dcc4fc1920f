package common.utils.utils.stats;

import common.utils.utils.logbackup.ActionLogger;

/** Logs a user's clicks and events as action logs (ActionLogger.logAction). */
public class StatsUtils {

    public static void trackClick(String action) {
        ActionLogger.logAction(action);
    }

    public static void trackEvent(String action) {
        ActionLogger.logAction(action);
    }
}
