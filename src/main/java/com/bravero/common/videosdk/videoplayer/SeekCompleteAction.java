/*
 * Rx no-argument action that calls onSeekComplete on the PlayerCallbackHub captured by create each
 * time it runs, with no state of its own.
 */
package com.bravero.common.videosdk.videoplayer;

import com.bravero.common.videosdk.callback.PlayerCallbackHub;

import rx.functions.Action0;

// 代理到CallbackHub
final class SeekCompleteAction implements Action0 {

    private final PlayerCallbackHub listener;

    private SeekCompleteAction(PlayerCallbackHub listener) {
        this.listener = listener;
    }

    public static Action0 create(PlayerCallbackHub listener) {
        return new SeekCompleteAction(listener);
    }

    @Override
    public void call() {
        listener.onSeekComplete();
    }
}
