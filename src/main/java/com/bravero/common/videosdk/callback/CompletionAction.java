package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import d.c.b_2;

/**
 * Forwards completion to the wrapped callback. The callback must be non-null when this runs.
 */
final class CompletionAction implements b_2 {
    private final OnLiveCloudCallback callback;

    private CompletionAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static b_2 create(OnLiveCloudCallback callback) {
        return new CompletionAction(callback);
    }

    @Override
    public void a() {
        callback.onCompletion();
    }
}
