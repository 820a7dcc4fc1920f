package com.qihoo.livecloud.recorder.input;

/** Stand-in for the 360 LiveCloud SDK's InputCallBack (not served): frames or samples from a capture device. */
public interface InputCallBack {
    void onInput(byte[] data, int length, int param);

    void onError(int error, int param);
}
