package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCScheduleCallBack (not served): the server a schedule picked. */
public interface QHVCScheduleCallBack {
    void scheduleCallback(int sessionId, int proto, String sn, String appKey, String rtmpUrl);
}
