/*
 * Callbacks for one upload; every call the upload classes make is posted to the Android main
 * thread.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadResult;

public interface UploadListener {
    void onSuccess(String filename, long size, BT_UploadResult result);

    void onProgress(float percent);

    void onError(String errmsg, String sign, String videoName);
}
