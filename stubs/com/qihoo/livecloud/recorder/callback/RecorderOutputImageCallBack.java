package com.qihoo.livecloud.recorder.callback;

/** Stand-in for the 360 LiveCloud SDK's RecorderOutputImageCallBack (not served). */
public interface RecorderOutputImageCallBack {
    void onOutputImage(byte[] data, int type, int width, int height);
}
