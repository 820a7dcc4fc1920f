package common.utils.utils.statistics;

import org.json.JSONObject;

import common.utils.utils.logbackup.ActionLogger;

/** Logs an event with its fields as an action log (ActionLogger.logActionJson). */
public class EventTracker {

    public static void track(String action, JSONObject json) {
        ActionLogger.logActionJson(action, json);
    }
}
