/*
 * Adapts an OnLiveCloudCallback to a raw Action2 that passes width and height to onSizeChanged.
 * addCallback registers one per callback as slot 7.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class SizeChangedAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private SizeChangedAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new SizeChangedAction(callback);
    }

    @Override
    public void call(Object width, Object height) {
        // Each argument must unbox from a non-null Integer.
        callback.onSizeChanged((int) width, (int) height);
    }
}
