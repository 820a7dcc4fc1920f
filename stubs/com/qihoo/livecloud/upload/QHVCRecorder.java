package com.qihoo.livecloud.upload;

/** Stand-in for the 360 LiveCloud SDK's QHVCRecorder (not served): keeps an upload's progress record by key so it can resume. */
public interface QHVCRecorder {
    void set(String key, byte[] data);

    byte[] get(String key);

    void del(String key);
}
