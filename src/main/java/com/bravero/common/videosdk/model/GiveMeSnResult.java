package com.bravero.common.videosdk.model;

/**
 * The answer of /live/giveMeSn, which registers the stream (sn) of a broadcast.
 */
public class GiveMeSnResult {
    private int errno;
    private String sn;

    public int getErrno() {
        return errno;
    }

    public String getSn() {
        return sn;
    }
}
