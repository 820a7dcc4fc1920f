package common.utils.utils.stat;

import common.utils.utils.logbackup.ActionLogger;

/** Logs a tap of a menu entry: its page, link and log key (ActionLogger.logLogKeyEvent). */
public class StatLogger {

    public static void logEvent(String action, String pid, String openUrl, String logKey) {
        ActionLogger.logLogKeyEvent(action, pid, openUrl, logKey);
    }
}
