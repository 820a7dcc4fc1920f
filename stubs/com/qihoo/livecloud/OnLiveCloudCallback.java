package com.qihoo.livecloud;

/** Stand-in for OnLiveCloudCallback, part of the 360 LiveCloud/VideoCloud SDK (not served; its native engine cannot run here). */
public interface OnLiveCloudCallback {
}
