/*
 * Wraps an OnLiveCloudCallback as an Action0 that reports a finished seek. addCallback stores one
 * per callback in slot 6, on the immediate scheduler.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action0;

final class SeekCompleteAction implements Action0 {
    private final OnLiveCloudCallback callback;

    private SeekCompleteAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action0 create(OnLiveCloudCallback callback) {
        return new SeekCompleteAction(callback);
    }

    @Override
    public void call() {
        callback.onSeekComplete();
    }
}
