package com.qihoo.livecloud.upload.appendupload;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudAppendUploadParam (not served): one piece appended to an object. */
public class LiveCloudAppendUploadParam {
    public String objectName;
    public byte[] data;
}
