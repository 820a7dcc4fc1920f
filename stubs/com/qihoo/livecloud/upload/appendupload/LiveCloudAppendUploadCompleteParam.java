package com.qihoo.livecloud.upload.appendupload;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudAppendUploadCompleteParam (not served): closes an appended object. */
public class LiveCloudAppendUploadCompleteParam {
    public String objectName;
}
