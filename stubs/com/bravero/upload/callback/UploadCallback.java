package com.bravero.upload.callback;

/**
 * Stand-in for the cloud storage SDK's upload callback (the SDK is not served): progress from 0 to
 * 1, then success or failure.
 */
public interface UploadCallback {
    void onProgress(float progress);

    void onSuccess();

    void onFailure();
}
