/*
 * Adapts a getBindInfo reply to a two-argument callback. Status 0 with a non-empty body gives (0,
 * ChatApi.isUnbind(body)), and any other status gives (-1, false). With a null callback the reply
 * is only logged.
 */
package com.bravero.common.imsdk.callback;

import android.text.TextUtils;

import com.bravero.logger.Logger2;

final class BindInfoCallback implements rx.functions.Action3 {
    private final rx.functions.Action2 callback;

    private BindInfoCallback(rx.functions.Action2 callback) {
        this.callback = callback;
    }
    public static rx.functions.Action3 create(rx.functions.Action2 callback) {
        return new BindInfoCallback(callback);
    }

    @Override
    public void call(Object h, Object p, Object s) {
        Integer requestNum = (Integer) h;
        String text = (String) s;
        Logger2.logWarningWithTag(ChatApi.TAG,"getBindInfo : " + text);

        // An empty body with status 0 still counts as failure and gives (-1, false).
        if (requestNum == 0 && !TextUtils.isEmpty(text)) {
            if (callback!=null) {
                callback.call(0, ChatApi.isUnbind(text));
            }
        } else {
            if (callback!=null) {
                callback.call(-1, false);
            }
        }
    }

}
