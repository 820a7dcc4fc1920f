package com.qihoo.livecloud.recorder.info;

/** Stand-in for the 360 LiveCloud SDK's recorder Constant (not served). */
public class Constant {
    public enum DataType {
        VIDEO, AUDOI
    }

    public enum VideoFrameType {
        I_FRAME, P_FRAME, B_FRAME
    }
}
