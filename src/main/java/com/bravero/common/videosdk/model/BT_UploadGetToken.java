package com.bravero.common.videosdk.model;

import com.b.a.a.a_2;
import com.b.a.a.c_2;

public class BT_UploadGetToken {
    @a_2
    @c_2(a = "bucket")
    String bucket;

    @a_2
    @c_2(a = "sign")
    String sign;

    @a_2
    @c_2(a = "video_name")
    String video_name;

    public String getBucket() {
        return bucket;
    }

    public String getSign() {
        return sign;
    }

    public String getVideo_name() {
        return video_name;
    }

    /**
     * Plain field without the annotations used on the three fields above. It stays 0 until
     * setRetryCount is called.
     */
    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
