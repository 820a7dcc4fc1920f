/*
 * Reduces a client login reply to a status code for an Action1. Status 0 with a non-empty body
 * reports 0 without parsing the body, so an error code inside the body still reports 0; anything
 * else reports -1.
 */
package com.bravero.common.imsdk.callback;

import android.text.TextUtils;

import com.bravero.logger.Logger2;

final class ClientLoginCallback implements rx.functions.Action3 {
    private final rx.functions.Action1 callback;

    private ClientLoginCallback(rx.functions.Action1 callback) {
        this.callback = callback;
    }
    public static rx.functions.Action3 create(rx.functions.Action1 callback) {
        return new ClientLoginCallback(callback);
    }

    @Override
    public void call(Object h, Object p, Object s) {
        Integer requestNum = (Integer) h;
        String text = (String) s;
        Logger2.logWarningWithTag(ChatApi.TAG,"clientlogin:" + text);

        if (requestNum == 0 && !TextUtils.isEmpty(text)) {
            if (callback!=null) {
                callback.call(0);
            }
        } else {
            if (callback!=null) {
                callback.call(-1);
            }
        }
    }

}
