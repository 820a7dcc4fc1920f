package com.qihoo.livecloud.recorder.callback;

import java.nio.ByteBuffer;

/** Stand-in for the 360 LiveCloud SDK's RecorderCallBack (not served): what the publisher reports. */
public interface RecorderCallBack {
    void scheduleCallback(int sessionId, int proto, String sn, String appKey, String rtmpAddr);

    void recorderState(int sessionId, int event, int param, String ctx);

    void onEncodedMessage(int sessionId, int id, ByteBuffer buffer, int size, long pts);

    void snCallback(int sessionId, String sn);
}
