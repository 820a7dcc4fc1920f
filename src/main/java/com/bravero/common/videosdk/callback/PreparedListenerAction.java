/*
 * Wraps an OnLiveCloudCallback as an Action0 whose call reports the prepared event, holding
 * nothing but the callback.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action0;

final class PreparedListenerAction implements Action0 {
    private final OnLiveCloudCallback callback;

    private PreparedListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action0 create(OnLiveCloudCallback callback) {
        return new PreparedListenerAction(callback);
    }

    @Override
    public void call() {
        callback.onPrepared();
    }
}
