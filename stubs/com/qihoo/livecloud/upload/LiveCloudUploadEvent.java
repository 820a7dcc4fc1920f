package com.qihoo.livecloud.upload;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudUploadEvent (not served): a running upload. */
public interface LiveCloudUploadEvent {
    /** Stops the upload; its listener hears no more. */
    void cancel();
}
