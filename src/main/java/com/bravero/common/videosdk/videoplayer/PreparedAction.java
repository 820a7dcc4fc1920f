/*
 * Rx no-argument action that calls onPrepared on the PlayerCallbackHub captured by create each
 * time it runs; a null hub throws at call time.
 */
package com.bravero.common.videosdk.videoplayer;

import com.bravero.common.videosdk.callback.PlayerCallbackHub;

import rx.functions.Action0;

// 代理到CallbackHub
final class PreparedAction implements Action0 {

    private final PlayerCallbackHub listener;

    private PreparedAction(PlayerCallbackHub listener) {
        this.listener = listener;
    }

    public static Action0 create(PlayerCallbackHub listener) {
        return new PreparedAction(listener);
    }

    @Override
    public void call() {
        listener.onPrepared();
    }
}
