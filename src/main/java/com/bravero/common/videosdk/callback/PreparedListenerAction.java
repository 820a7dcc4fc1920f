package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import d.c.b_2;

/**
 * Forwards the prepared event to the wrapped callback. A null callback throws NullPointerException
 * when run.
 */
final class PreparedListenerAction implements b_2 {
    private final OnLiveCloudCallback callback;

    private PreparedListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static b_2 create(OnLiveCloudCallback callback) {
        return new PreparedListenerAction(callback);
    }

    @Override
    public void a() {
        callback.onPrepared();
    }
}
