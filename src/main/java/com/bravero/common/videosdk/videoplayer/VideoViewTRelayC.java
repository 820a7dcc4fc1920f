package com.bravero.common.videosdk.videoplayer;

/**
 * Calls finishFirst every time it fires; holds no state besides the view.
 */
final class VideoViewTRelayC implements d.c.b_2 {
    private final VideoPlayerView playerView;

    private VideoViewTRelayC(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static d.c.b_2 create(VideoPlayerView playerView) {
        return new VideoViewTRelayC(playerView);
    }

    @Override
    public void a() {
        this.playerView.finishFirst();
    }
}
