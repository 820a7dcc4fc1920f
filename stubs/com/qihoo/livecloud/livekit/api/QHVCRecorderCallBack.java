package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCRecorderCallBack (not served): a broadcast's state and encoded data. */
public interface QHVCRecorderCallBack {
    void onState(int sessionId, int pubEvent, int msg1, String msg2);

    void onEncodedMessage(int sessionId, int type, java.nio.ByteBuffer buffer, int size, long pts);
}
