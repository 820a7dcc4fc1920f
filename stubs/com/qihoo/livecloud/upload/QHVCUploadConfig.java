package com.qihoo.livecloud.upload;

/** Stand-in for the 360 LiveCloud SDK's QHVCUploadConfig (not served). */
public class QHVCUploadConfig extends LiveCloudUploadConfig {
}
