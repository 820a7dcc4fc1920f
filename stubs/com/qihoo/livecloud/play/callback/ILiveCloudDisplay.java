package com.qihoo.livecloud.play.callback;

/** Stand-in for the 360 LiveCloud SDK's ILiveCloudDisplay (not served): a view the player renders into. */
public interface ILiveCloudDisplay {
    void setHandle(long handle);

    void startRender();

    void stopRender();
}
