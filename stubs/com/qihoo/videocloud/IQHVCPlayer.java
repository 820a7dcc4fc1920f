package com.qihoo.videocloud;

import android.graphics.SurfaceTexture;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;

import java.util.Map;

/** Stand-in for the 360 VideoCloud SDK's IQHVCPlayer (not served): the basic player interface the in-tree players implement. */
public interface IQHVCPlayer {
    int setDataSource(int playType, String url, String channelId, Map<String, Object> options);

    int setDataSource(int playType, String url, String channelId);

    void setDisplay(ILiveCloudDisplay display);

    void setSurface(String from, SurfaceTexture st);

    int setSurfaceViewport(int x, int y, int width, int height);

    int prepareAsync();

    int start();

    int pause();

    int stop();

    void release();

    int seekTo(int msec);

    boolean isPlaying();

    boolean isPaused();

    int getCurrentPosition();

    int getDuration();

    long getCacheDuration();

    long getPlayerId();

    int getRenderMode();

    int setMute(boolean mute);

    boolean isMute();

    int setVolume(float volume);

    float getVolume();

    void setScreenOnWhilePlaying(boolean screenOn);

    Map<String, Object> getMediaInformation();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnBufferingEventListener(OnBufferingEventListener listener);

    void setOnProgressChangeListener(onProgressChangeListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int handle);
    }

    interface OnErrorListener {
        boolean onError(int handle, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(int handle);
    }

    interface OnInfoListener {
        void onInfo(int handle, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int handle, int width, int height);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int handle, int percent);
    }

    interface OnBufferingEventListener {
        void onBufferingStart(int handle);

        void onBufferingProgress(int handle, int progress);

        void onBufferingStop(int handle);
    }

    interface onProgressChangeListener {
        void onProgressChange(int handle, int total, int progress);
    }
}
