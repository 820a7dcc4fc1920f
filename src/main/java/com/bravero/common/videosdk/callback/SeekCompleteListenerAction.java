/*
 * Wraps an OnLiveCloudCallback as an Action0 whose call reports a completed seek, holding nothing
 * but that callback.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action0;

final class SeekCompleteListenerAction implements Action0 {
    private final OnLiveCloudCallback callback;

    private SeekCompleteListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action0 create(OnLiveCloudCallback callback) {
        return new SeekCompleteListenerAction(callback);
    }

    @Override
    public void call() {
        callback.onSeekComplete();
    }
}
