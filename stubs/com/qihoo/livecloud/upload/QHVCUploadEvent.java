package com.qihoo.livecloud.upload;

/** Stand-in for the 360 LiveCloud SDK's QHVCUploadEvent (not served). */
public interface QHVCUploadEvent extends LiveCloudUploadEvent {
}
