/*
 * Gson model for an upload-token response carrying bucket, sign and video_name. retryCount has
 * neither @Expose nor @SerializedName, so a Gson configured to require @Expose skips it; callers
 * keep it as a counter.
 */
package com.bravero.common.videosdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BT_UploadGetToken {
    @Expose
    @SerializedName("bucket")
    String bucket;

    @Expose
    @SerializedName("sign")
    String sign;

    @Expose
    @SerializedName("video_name")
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

    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
