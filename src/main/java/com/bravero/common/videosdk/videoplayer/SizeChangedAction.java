/*
 * Rx two-argument action that passes width and height, in that order, to onSizeChanged of the
 * PlayerCallbackHub captured by create each time it runs.
 */
package com.bravero.common.videosdk.videoplayer;

import com.bravero.common.videosdk.callback.PlayerCallbackHub;

import rx.functions.Action2;

// 代理到CallbackHub
final class SizeChangedAction implements Action2<Integer, Integer> {

    private final PlayerCallbackHub listener;

    private SizeChangedAction(PlayerCallbackHub listener) {
        this.listener = listener;
    }

    public static Action2<Integer, Integer> create(PlayerCallbackHub listener) {
        return new SizeChangedAction(listener);
    }

    @Override
    public void call(Integer width, Integer height) {
        listener.onSizeChanged(width, height);
    }
}
