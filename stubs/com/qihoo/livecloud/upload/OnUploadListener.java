package com.qihoo.livecloud.upload;

import com.qihoo.livecloud.upload.utils.UploadError;

/** Stand-in for the 360 LiveCloud SDK's OnUploadListener (not served). */
public interface OnUploadListener {
    void onSuccess(String result);

    void onProgress(long currentSize, long totalSize);

    void onBlockProgress(int currBlock, int maxBlock);

    void onFailed(UploadError error);
}
