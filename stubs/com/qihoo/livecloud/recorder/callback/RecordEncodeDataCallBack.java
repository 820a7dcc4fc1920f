package com.qihoo.livecloud.recorder.callback;

import com.qihoo.livecloud.recorder.info.Constant;

/** Stand-in for the 360 LiveCloud SDK's RecordEncodeDataCallBack (not served). */
public interface RecordEncodeDataCallBack {
    void onEncodeData(byte[] data, int length, long pts, Constant.DataType dataType, Constant.VideoFrameType frameType);
}
