package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;

import com.bravero.base_utilities.ActivityTracker;

/**
 * Bridges ActivityTracker callbacks to one VideoPlayerView: every state change is forwarded
 * unchanged, both the activity and its integer state, to the view's onActivityStateChanged.
 */
final class VideoViewActivityRelay implements ActivityTracker.ActivityListener {
    private final VideoPlayerView playerView;

    private VideoViewActivityRelay(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public static ActivityTracker.ActivityListener create(VideoPlayerView playerView) {
        return new VideoViewActivityRelay(playerView);
    }

    @Override
    public void onStateChanged(Activity activity, int state) {
        this.playerView.onActivityStateChanged(activity, state);
    }
}
