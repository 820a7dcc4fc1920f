/*
 * Adapts an OnLiveCloudCallback to a raw Action2 whose call passes its two arguments on as a
 * buffering update. This lets it sit in a list of Action2<Integer, Integer> entries.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class BufferingUpdateAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private BufferingUpdateAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new BufferingUpdateAction(callback);
    }

    @Override
    public void call(Object buffering, Object progress) {
        // Both casts unbox, so each argument must be a non-null Integer; a Long or null throws
        // before the callback is reached.
        callback.onBufferingUpdate((int) buffering, (int) progress);
    }
}
