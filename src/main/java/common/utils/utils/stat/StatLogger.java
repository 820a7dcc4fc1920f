package common.utils.utils.stat;

import common.utils.utils.logbackup.ActionLogger;

/** Logs an event with its page action and logs (ActionLogger.logActionWithPdLog). */
public class StatLogger {

    public static void logEvent(String action, String pdaction, String sLog, String pdlog) {
        ActionLogger.logActionWithPdLog(action, pdaction, sLog, pdlog);
    }
}
