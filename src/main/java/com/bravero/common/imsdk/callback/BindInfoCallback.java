package com.bravero.common.imsdk.callback;

import android.text.TextUtils;

import com.bravero.logger.Logger2;

/**
 * On success, passes isUnbind's verdict with code 0. Failure reports -1 with false, so false alone
 * does not mean still bound.
 */
final class BindInfoCallback implements d.c.e {
    private final d.c.d_2 callback;

    private BindInfoCallback(d.c.d_2 callback) {
        this.callback = callback;
    }
    public static d.c.e create(d.c.d_2 callback) {
        return new BindInfoCallback(callback);
    }

    @Override
    public void a(Object h, Object p, Object s) {
        Integer requestNum = (Integer) h;
        String text = (String) s;
        Logger2.logWarningWithTag(ChatApi.TAG,"getBindInfo : " + text);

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
