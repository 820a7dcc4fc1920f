package com.qihoo.livecloud.tools.jsonSign;

/** Stand-in for the 360 LiveCloud SDK's JSONException (not served): the text is not a JSON object. */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
