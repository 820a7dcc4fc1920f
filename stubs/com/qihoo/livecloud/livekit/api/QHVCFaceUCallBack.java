package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCFaceUCallBack (not served): a face sticker's playback. */
public interface QHVCFaceUCallBack {
    void onCallback(int result);
}
