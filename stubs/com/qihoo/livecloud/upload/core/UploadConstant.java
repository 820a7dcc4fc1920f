package com.qihoo.livecloud.upload.core;

/** Stand-in for the 360 LiveCloud SDK's UploadConstant (not served). */
public class UploadConstant {
    /** Bytes per second an upload may use; 0 is no limit. */
    public static int UPLOAD_LIMIT_SPEED = 0;
}
