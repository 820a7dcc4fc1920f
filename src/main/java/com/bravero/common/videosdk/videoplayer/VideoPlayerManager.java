package com.bravero.common.videosdk.videoplayer;

/**
 * The shared player as the live room sees it: whether it plays, and the message for an error code.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager instance = new VideoPlayerManager();

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return LiveVideoPlayer.getInstance().isPlaying();
    }

    public static String getErrorMessage(Integer errorCode) {
        return LiveVideoPlayer.getErrorMessage(errorCode == null ? 0 : errorCode);
    }
}
