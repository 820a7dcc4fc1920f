package com.bravero.common.videosdk.videoplayer;

/**
 * Calls finishSecond every time it fires; holds no state besides the view.
 */
final class VideoViewURelayC implements d.c.b_2 {
    private final VideoPlayerView playerView;

    private VideoViewURelayC(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static d.c.b_2 create(VideoPlayerView playerView) {
        return new VideoViewURelayC(playerView);
    }

    @Override
    public void a() {
        this.playerView.finishSecond();
    }
}
