package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCOutputImageCallBack (not served): the processed preview frames. */
public interface QHVCOutputImageCallBack {
    void onOutputImage(byte[] data, int type, int width, int height);
}
