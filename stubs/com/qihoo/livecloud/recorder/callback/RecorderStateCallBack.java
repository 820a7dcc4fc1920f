package com.qihoo.livecloud.recorder.callback;

/** Stand-in for the 360 LiveCloud SDK's RecorderStateCallBack (not served). */
public interface RecorderStateCallBack {
    void recorderState(int sessionId, int event, int param);
}
