package com.qihoo.sdk.report.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for 360 QHStat's JsonUtils (not served). */
public class JsonUtils {
    /** Puts a value, leaving the object as it was if the value cannot be put. */
    public static void putSafely(JSONObject object, String key, Object value) {
        try {
            object.put(key, value instanceof Enum ? ((Enum<?>) value).name() : value);
        } catch (JSONException e) {
            ReportUtils.logError("JSON", key, e);
        }
    }
}
