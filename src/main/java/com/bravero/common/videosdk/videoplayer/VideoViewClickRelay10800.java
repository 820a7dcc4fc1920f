package com.bravero.common.videosdk.videoplayer;

import android.view.View;

/**
 * Click listener bound to one VideoPlayerView; each click on its view calls the player view's
 * onVideoClick, passing the clicked view along.
 */
final class VideoViewClickRelay10800 implements View.OnClickListener {
    private final VideoPlayerView playerView;

    private VideoViewClickRelay10800(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static View.OnClickListener create(VideoPlayerView playerView) {
        return new VideoViewClickRelay10800(playerView);
    }

    @Override
    public void onClick(View view) {
        this.playerView.onVideoClick(view);
    }
}
