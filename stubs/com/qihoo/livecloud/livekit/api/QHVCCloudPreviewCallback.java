package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCCloudPreviewCallback (not served): the camera preview frames. */
public interface QHVCCloudPreviewCallback {
    void onPreviewFrame(byte[] data, int width, int height);
}
