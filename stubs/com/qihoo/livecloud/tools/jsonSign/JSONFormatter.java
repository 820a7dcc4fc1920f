package com.qihoo.livecloud.tools.jsonSign;

/** Stand-in for the 360 LiveCloud SDK's JSONFormatter (not served): adds or removes a top-level key of a JSON object text. */
public class JSONFormatter {
    public static String removeKey(String json, String key) throws JSONException {
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            object.remove(key);
            return object.toString();
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static String addKey(String json, String key, String value) throws JSONException {
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            object.put(key, value);
            return object.toString();
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
