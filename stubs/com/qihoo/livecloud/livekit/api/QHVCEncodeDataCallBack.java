package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCEncodeDataCallBack (not served): the encoded audio and video. */
public interface QHVCEncodeDataCallBack {
    void onEncodeData(byte[] data, int length, long pts, com.qihoo.livecloud.recorder.info.Constant.DataType dataType,
            com.qihoo.livecloud.recorder.info.Constant.VideoFrameType frameType);
}
