/*
 * Wraps an OnLiveCloudCallback as a raw Action2 that forwards errors to it. addCallback registers
 * one per callback as slot 2, on the immediate scheduler.
 */
package com.bravero.common.videosdk.callback;

import com.qihoo.livecloud.OnLiveCloudCallback;

import rx.functions.Action2;

final class ErrorListenerAction implements Action2 {
    private final OnLiveCloudCallback callback;

    private ErrorListenerAction(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public static Action2 create(OnLiveCloudCallback callback) {
        return new ErrorListenerAction(callback);
    }

    @Override
    public void call(Object what, Object extra) {
        // The hub's error dispatch boxes extra to Long, which is what this (long) cast needs.
        callback.onError((int) what, (long) extra);
    }
}
