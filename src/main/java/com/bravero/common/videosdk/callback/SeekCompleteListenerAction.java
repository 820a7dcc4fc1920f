package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import d.c.b_2;

/**
 * Forwards seek completion to the wrapped callback. The callback must be non-null when this runs.
 */
final class SeekCompleteListenerAction implements b_2 {
    private final OnLiveCloudCallback callback;

    private SeekCompleteListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static b_2 create(OnLiveCloudCallback callback) {
        return new SeekCompleteListenerAction(callback);
    }

    @Override
    public void a() {
        callback.onSeekComplete();
    }
}
