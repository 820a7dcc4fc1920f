package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCFaceUInitCallBack (not served): the face-sticker authorisation result. */
public interface QHVCFaceUInitCallBack {
    void onCallback(int result);
}
