package com.bravero.common.videosdk.videoplayer;

/**
 * Action2 that unboxes two Integer arguments and passes them, in order, to the player view's
 * updateFirst; a null argument throws NullPointerException during unboxing.
 */
final class VideoViewIntPairRelayB implements rx.functions.Action2 {
    private final VideoPlayerView playerView;

    private VideoViewIntPairRelayB(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static rx.functions.Action2 create(VideoPlayerView playerView) {
        return new VideoViewIntPairRelayB(playerView);
    }

    @Override
    public void call(Object first, Object second) {
        this.playerView.updateFirst(((Integer)first).intValue(), ((Integer)second).intValue());
    }
}
