/*
 * Stateless singleton Runnable; each run calls the static LiveVideoPlayer.onProgressTick, and
 * every getInstance call returns the same instance.
 */
package com.bravero.common.videosdk.videoplayer;

// 代理到LiveVideoPlayer
final class PlayerRunnable implements Runnable {

    private PlayerRunnable() {
    }

    private static final PlayerRunnable INSTANCE = new PlayerRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LiveVideoPlayer.onProgressTick();
    }
}
