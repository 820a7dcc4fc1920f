package com.qihoo.livecloud;

import java.nio.ByteBuffer;

/** Stand-in for the 360 LiveCloud SDK's OnLiveCloudCallback (not served): what a LiveCloudPlayer reports. */
public interface OnLiveCloudCallback {
    void onPrepared();

    void onBufferingUpdate(int buffering, int progress);

    void onProgressChange(int total, int progress);

    void onSeekComplete();

    void onCompletion();

    void onSizeChanged(int width, int height);

    void onInfo(int what, long extra);

    void onError(int what, long extra);

    void onCacheDuration(long duration);

    void onDvRenderCb(long first, long second, long third);

    void onCapMsg(int first, int second, int third, int fourth, ByteBuffer byteBuffer, long value);

    void onUserDefineData(byte[] bytes);
}
