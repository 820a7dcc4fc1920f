package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import d.c.d_2;

/**
 * Forwards buffering and progress to the callback. Both arguments must be non-null Integer values,
 * or unboxing fails.
 */
final class BufferingUpdateListenerAction implements d_2 {
    private final OnLiveCloudCallback callback;

    private BufferingUpdateListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static d_2 create(OnLiveCloudCallback callback) {
        return new BufferingUpdateListenerAction(callback);
    }

    @Override
    public void call(Object o, Object o2) {
        callback.onBufferingUpdate((int) o, (int) o2);
    }
}
