/*
 * Adapts an OnLiveCloudCallback to a raw Action2 that passes an info code and extra value on to
 * onInfo.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class InfoAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private InfoAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new InfoAction(callback);
    }

    @Override
    public void call(Object what, Object extra) {
        // The first argument must unbox from Integer and the second from Long, or the cast throws
        // ClassCastException.
        callback.onInfo((int) what, (long) extra);
    }
}
