/*
 * Final step of the token request in UploadManager.uploadVideo: it receives the unwrapped token
 * model and starts the SDK upload through the manager that asked for it, with the same file,
 * format, app id and listener.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

import java.io.File;

final class GetTokenSuccessAction implements rx.functions.Action1 {
    private final UploadListener listener;
    private final String format;
    private final String appId;
    private final File file;
    private final UploadManager manager;

    private GetTokenSuccessAction(UploadManager manager, File file, String format, String appId, UploadListener listener) {
        this.manager = manager;
        this.file = file;
        this.format = format;
        this.appId = appId;
        this.listener = listener;
    }

    public static rx.functions.Action1 create(UploadManager manager, File file, String format, String app_id, UploadListener listener) {
        return new GetTokenSuccessAction(manager, file, format, app_id, listener);
    }

    @Override
    public void call(Object o) {
        BT_UploadGetToken model = (BT_UploadGetToken) o;
        manager.uploadToSdk(file, format, appId, model, listener);
    }
}
