/*
 * Bridges QHVCUpload callbacks for one file back into UploadManager. Success hands off to
 * saveFile, which registers the upload with the server; failures and byte progress are re-posted
 * to the Android main thread as actions, while block progress is only logged. It holds what
 * saveFile and the error report need: manager, file, format, app id, token model and listener.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.logger.Logger2;
import com.qihoo.livecloud.upload.OnUploadListener;
import com.qihoo.livecloud.upload.utils.UploadError;

import java.io.File;

class SdkUploadListener implements OnUploadListener {
    final File file;
    final BT_UploadGetToken model;
    final UploadListener listener;
    final String format;
    final String appId;
    final UploadManager manager;

    SdkUploadListener(final UploadManager manager, final File file, String format, String appId, final BT_UploadGetToken model, final UploadListener listener) {
        this.manager = manager;
        this.file = file;
        this.format = format;
        this.appId = appId;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Logger2.logWarningWithTag("BT_UploadManager", "sdk success : " + result);
        // Runs on whatever thread the SDK calls back on; saveFile moves its own work to the io and
        // main schedulers.
        manager.saveFile(file, format, appId, model, listener);
    }


    @Override
    public void onFailed(UploadError startError) {
        Logger2.logWarningWithTag("BT_UploadManager", "sdk onFailed:" + startError.toString());
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(FailedNotifyAction.create(listener, model));
        // Only error codes 401 and -111 drop the cached token; other failures keep it, so a retry
        // within the count limit reuses the same sign.
        if (startError.getErrCode() == 401 || startError.getErrCode() == -111) {
            UploadManager.removeCache(file);
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        // The SDK hands (bytes sent, file size). Integer percent, for example progress 512 of total 2048 logs 25.
        Logger2.logWarningWithTag("BT_UploadManager", "sdk progress :" + (100 * progress / total));
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ProgressAction.create(listener, progress, total));
    }

    @Override
    public void onBlockProgress(int currBlock, int totalBlock) {
        // The guard avoids dividing by zero; 3 of 8 blocks logs 37.
        if (totalBlock > 0 && currBlock >= 0) Logger2.logWarningWithTag("BT_UploadManager", "SDK block percent." + (100 * (currBlock) / totalBlock) + " totalBlock: " + totalBlock + ", currBlock: " + currBlock);
    }
}
