/*
 * Main-thread handler for an exception thrown while starting the SDK upload in
 * UploadManager.uploadToSdk: reports a fixed message with the token sign and local file name, then
 * drops the file's cached token so the next attempt requests a new one.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

import java.io.File;

final class UploadFailedAction implements rx.functions.Action0 {
    private final UploadListener listener;
    private final BT_UploadGetToken tokenModel;
    private final File file;

    private UploadFailedAction(UploadListener listener, BT_UploadGetToken tokenModel, File file) {
        this.listener = listener;
        this.tokenModel = tokenModel;
        this.file = file;
    }

    public static rx.functions.Action0 create(UploadListener listener, BT_UploadGetToken model, File file) {
        return new UploadFailedAction(listener, model, file);
    }

    @Override
    public void call() {
        if (listener != null)
            listener.onError("上传失败,请重试.", tokenModel.getSign(), file.getName());
        UploadManager.removeCache(file);
    }
}
