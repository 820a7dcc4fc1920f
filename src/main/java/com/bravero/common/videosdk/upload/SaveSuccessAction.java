/*
 * Terminal success step of UploadManager.saveFile: receives the unwrapped save result on the main
 * thread, reports it and clears the file's cached token.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.common.videosdk.model.BT_UploadResult;
import com.bravero.logger.Logger2;

import java.io.File;

final class SaveSuccessAction implements rx.functions.Action1 {
    private final UploadListener listener;
    private final BT_UploadGetToken tokenModel;
    private final File file;

    private SaveSuccessAction(UploadListener listener, BT_UploadGetToken tokenModel, File file) {
        this.listener = listener;
        this.tokenModel = tokenModel;
        this.file = file;
    }

    public static rx.functions.Action1 create(UploadListener listener, BT_UploadGetToken model, File file) {
        return new SaveSuccessAction(listener, model, file);
    }

    @Override
    public void call(Object o) {
        BT_UploadResult resultModel = (BT_UploadResult) o;
        Logger2.logWarningWithTag("BT_UploadManager", "savefile success  id：" + resultModel.getId());
        // Reports the token's video name rather than the local file name, together with the local
        // file size.
        if (listener != null)
            listener.onSuccess(tokenModel.getVideo_name(), file.length(), resultModel);
        // After removal, a later upload of a file with the same name requests a new token instead
        // of reusing this one.
        UploadManager.removeCache(file);
    }
}
