package com.qihoo.livecloud.upload.utils;

/** Stand-in for the 360 LiveCloud SDK's UploadError (not served). */
public class UploadError {
    private final int errCode;
    private final String errMsg;

    public UploadError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "UploadError{errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
