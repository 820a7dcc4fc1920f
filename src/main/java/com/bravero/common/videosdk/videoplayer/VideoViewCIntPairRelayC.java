package com.bravero.common.videosdk.videoplayer;

/**
 * Both arguments must be Integer objects; a null or other type throws before updateSecond runs.
 */
final class VideoViewCIntPairRelayC implements d.c.d_2 {
    private final VideoPlayerView playerView;

    private VideoViewCIntPairRelayC(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static d.c.d_2 create(VideoPlayerView playerView) {
        return new VideoViewCIntPairRelayC(playerView);
    }

    @Override
    public void call(Object first, Object second) {
        this.playerView.updateSecond(((Integer)first).intValue(), ((Integer)second).intValue());
    }
}
