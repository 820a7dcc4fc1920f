/*
 * Adapts an OnLiveCloudCallback to a raw Action2 that passes an error code and extra value on to
 * onError.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class ErrorAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private ErrorAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new ErrorAction(callback);
    }

    @Override
    public void call(Object what, Object extra) {
        // extra must be a Long: an Integer in that slot throws ClassCastException at the (long)
        // cast.
        callback.onError((int) what, (long) extra);
    }
}
