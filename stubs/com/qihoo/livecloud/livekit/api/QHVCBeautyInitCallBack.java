package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCBeautyInitCallBack (not served): the beauty filter's authorisation result. */
public interface QHVCBeautyInitCallBack {
    void onCallback(int result);
}
