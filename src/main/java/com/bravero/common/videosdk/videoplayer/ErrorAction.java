/*
 * Rx error handler that hands each Throwable, together with the player captured by create, to the
 * static LiveVideoPlayer.onStreamsError.
 */
package com.bravero.common.videosdk.videoplayer;

import rx.functions.Action1;

// 代理到LiveVideoPlayer
final class ErrorAction implements Action1<Throwable> {

    private final LiveVideoPlayer player;

    private ErrorAction(LiveVideoPlayer player) {
        this.player = player;
    }

    public static Action1<Throwable> create(LiveVideoPlayer player) {
        return new ErrorAction(player);
    }

    @Override
    public void call(Throwable throwable) {
        LiveVideoPlayer.onStreamsError(player, throwable);
    }
}
