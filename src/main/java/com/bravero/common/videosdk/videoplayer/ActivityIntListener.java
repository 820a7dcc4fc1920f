/*
 * Forwards each activity state change reported by ActivityTracker to the static
 * LiveVideoPlayer.onActivityStateChanged. It passes along the player instance captured when create
 * builds the listener.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;

import com.bravero.base_utilities.ActivityTracker;

// 代理到LiveVideoPlayer
final class ActivityIntListener implements ActivityTracker.ActivityListener {

    private final LiveVideoPlayer player;

    private ActivityIntListener(LiveVideoPlayer player) {
        this.player = player;
    }

    public static ActivityTracker.ActivityListener create(LiveVideoPlayer player) {
        return new ActivityIntListener(player);
    }

    @Override
    public void onStateChanged(Activity activity, int state) {
        LiveVideoPlayer.onActivityStateChanged(player, activity, state);
    }
}
