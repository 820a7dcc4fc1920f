/*
 * Wraps an OnLiveCloudCallback as an Action0 that reports the prepared event. addCallback stores
 * one per callback in slot 4, on the immediate scheduler.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action0;

final class PreparedAction implements Action0 {
    private final OnLiveCloudCallback callback;

    private PreparedAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action0 create(OnLiveCloudCallback callback) {
        return new PreparedAction(callback);
    }

    @Override
    public void call() {
        callback.onPrepared();
    }
}
