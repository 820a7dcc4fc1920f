package com.bravero.hitlog.model;

/**
 * The collector's answer to an upload: code 0 when the logs were taken.
 */
public class UploadResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "UploadResponse{code=" + code + ", msg=" + msg + "}";
    }
}
