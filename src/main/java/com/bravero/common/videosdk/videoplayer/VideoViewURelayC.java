package com.bravero.common.videosdk.videoplayer;

/**
 * Action0 holding one VideoPlayerView; each invocation, whatever RxJava hook it is registered
 * with, calls the view's finishSecond.
 */
final class VideoViewURelayC implements rx.functions.Action0 {
    private final VideoPlayerView playerView;

    private VideoViewURelayC(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static rx.functions.Action0 create(VideoPlayerView playerView) {
        return new VideoViewURelayC(playerView);
    }

    @Override
    public void call() {
        this.playerView.finishSecond();
    }
}
