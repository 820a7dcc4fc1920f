/*
 * Rx two-argument action that hands total and progress straight to onProgressChange of the
 * PlayerCallbackHub captured by create. The order stays the same: total first, then progress.
 */
package com.bravero.common.videosdk.videoplayer;

import com.bravero.common.videosdk.callback.PlayerCallbackHub;

import rx.functions.Action2;

// 代理到CallbackHub
final class ProgressChangeAction implements Action2<Integer, Integer> {

    private final PlayerCallbackHub listener;

    private ProgressChangeAction(PlayerCallbackHub listener) {
        this.listener = listener;
    }

    public static Action2<Integer, Integer> create(PlayerCallbackHub listener) {
        return new ProgressChangeAction(listener);
    }

    @Override
    public void call(Integer total, Integer progress) {
        listener.onProgressChange(total, progress);
    }
}
