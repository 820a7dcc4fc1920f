package com.hpplay.sdk.source.api;

/** Stand-in for the Lebo casting SDK's ILelinkPlayerListener (not served): the TV's playback. */
public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int type, int extra);

    void onError(int type, int errorCode);

    void onVolumeChanged(float volume);

    void onPositionUpdate(long position, long duration);
}
