/*
 * Adapts an OnLiveCloudCallback to a raw Action2 that forwards total then progress to
 * onProgressChange, with no other state.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class ProgressChangeListenerAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private ProgressChangeListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new ProgressChangeListenerAction(callback);
    }

    @Override
    public void call(Object total, Object progress) {
        // The unboxing casts throw on null or on any non-Integer argument.
        callback.onProgressChange((int) total, (int) progress);
    }
}
