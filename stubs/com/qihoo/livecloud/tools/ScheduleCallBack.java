package com.qihoo.livecloud.tools;

/** Stand-in for the 360 LiveCloud SDK's ScheduleCallBack (not served): event 4 is success, 5 failure. */
public interface ScheduleCallBack {
    void scheduleState(int event, int errCode, String sid, ServerAddrs serverAddrs);
}
