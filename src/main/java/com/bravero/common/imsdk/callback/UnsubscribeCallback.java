/*
 * Converts the reply to an unsub request into a status and text for an Action2, logging each reply
 * body first.
 */
package com.bravero.common.imsdk.callback;

import android.text.TextUtils;

import com.bravero.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 0 with a non-empty body gives (0, server message). Otherwise the result is (-1, transport
 * error message). A body that is not JSON gives (-1, parse error message).
 */
final class UnsubscribeCallback implements rx.functions.Action3 {
    private final rx.functions.Action2 callback;

    private UnsubscribeCallback(rx.functions.Action2 callback) {
        this.callback = callback;
    }
    public static rx.functions.Action3 create(rx.functions.Action2 callback) {
        return new UnsubscribeCallback(callback);
    }

    @Override
    public void call(Object h, Object p, Object s) {
        Integer requestNum = (Integer) h;
        String errMsg = (String) p;
        String text = (String) s;
        Logger2.logWarningWithTag(ChatApi.TAG,"unSub : " + text);

        // Only the transport status and the body's presence are checked, not the body's code
        // field, so a server-side error still reports 0 with its message.
        if (requestNum == 0 && !TextUtils.isEmpty(text)) {
            // With a null callback the body is not parsed at all.
            if (callback!=null) {
                try {
                    JSONObject item = new JSONObject(text);
                    // optString gives an empty string when the body has no message field.
                    String message = item.optString("message");
                    callback.call(0, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.call(-1, e.getMessage());
                }

            }
        } else {
            if (callback!=null) {
                // errMsg is the transport's message and may be whatever the socket layer passed,
                // including null.
                callback.call(-1, errMsg);
            }
        }
    }
}
