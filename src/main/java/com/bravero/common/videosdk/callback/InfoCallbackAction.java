/*
 * Adapts an RxJava two-argument action to the live-cloud callback by forwarding each call to
 * onInfo.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

final class InfoCallbackAction implements rx.functions.Action2 {

    private final OnLiveCloudCallback callback;

    private InfoCallbackAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static rx.functions.Action2 create(OnLiveCloudCallback callback) {
        return new InfoCallbackAction(callback);
    }

    @Override
    public void call(Object t1, Object t2) {
        // The first argument must be an Integer and the second a Long. Other types throw
        // ClassCastException, and a null throws NullPointerException on unboxing.
        callback.onInfo((Integer) t1, (Long) t2);
    }
}
