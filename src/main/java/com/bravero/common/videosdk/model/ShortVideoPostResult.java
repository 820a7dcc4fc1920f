/*
 * Holds an id and a byte count; bytes is an int, so counts above Integer.MAX_VALUE cannot be held.
 */
package com.bravero.common.videosdk.model;

public class ShortVideoPostResult {
    private String id;
    private int bytes;

    public void setId(String id) {
        this.id = id;
    }

    public void setBytes(int bytes) {
        this.bytes = bytes;
    }

    public String getId() {
        return id;
    }

    public int getBytes() {
        return bytes;
    }
}
