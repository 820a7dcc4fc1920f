package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import d.c.d_2;

/**
 * Forwards buffering and progress to the callback. Both arguments must be non-null Integers, or
 * unboxing fails.
 */
final class BufferingUpdateAction implements d_2 {
    private final OnLiveCloudCallback callback;

    private BufferingUpdateAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static d_2 create(OnLiveCloudCallback callback) {
        return new BufferingUpdateAction(callback);
    }

    @Override
    public void call(Object o, Object o2) {
        callback.onBufferingUpdate((int) o, (int) o2);
    }
}
