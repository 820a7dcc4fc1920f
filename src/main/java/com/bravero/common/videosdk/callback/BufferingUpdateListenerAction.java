/*
 * Wraps an OnLiveCloudCallback as a raw Action2 that forwards buffering updates to it.
 * PlayerCallbackHub.addCallback builds one per callback as slot 0 and runs it on the immediate
 * scheduler.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class BufferingUpdateListenerAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private BufferingUpdateListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new BufferingUpdateListenerAction(callback);
    }

    @Override
    public void call(Object buffering, Object progress) {
        // The unboxing casts need two non-null Integer arguments, which the hub's
        // BufferingUpdatePairAction always supplies.
        callback.onBufferingUpdate((int) buffering, (int) progress);
    }
}
