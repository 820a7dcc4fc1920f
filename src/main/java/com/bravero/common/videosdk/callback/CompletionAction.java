/*
 * Wraps an OnLiveCloudCallback as an Action0 whose call reports playback completion to it, with no
 * state besides the callback.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action0;

final class CompletionAction implements Action0 {
    private final OnLiveCloudCallback callback;

    private CompletionAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action0 create(OnLiveCloudCallback callback) {
        return new CompletionAction(callback);
    }

    @Override
    public void call() {
        callback.onCompletion();
    }
}
