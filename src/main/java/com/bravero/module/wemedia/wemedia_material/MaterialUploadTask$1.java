/*
 * Receives the cloud upload's events for a file started by uploadMedia. Progress is posted to the
 * listener on the Android main thread, and a failed upload reports a fixed message. On success, a
 * material upload goes on to FileUploadAction through ActivityUtil.runTask, while a non-material
 * one reports the cloud file name at once. The static helpers save a material with the server:
 * uploadFile posts it, its answer is unwrapped in two map steps, and the listener gets the new id
 * or an error.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.account.user.UserSession;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.upload.callback.UploadCallback;

import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import java.io.File;

class MaterialUploadTask$1 implements UploadCallback {

    final MaterialUploadTask task;
    final MaterialUploadTask.UploadListener listener;
    final boolean isMaterial;
    /**
     * These are one-element holders shared with uploadMedia, filled by the actions it attaches to
     * its token and cover streams. imageUrl[0] holds the cover's src and fileName[0] the name from
     * the token answer. They are read at save time, not copied.
     */
    final String[] imageUrl;
    final File file;
    final String extension;
    final String[] fileName;
    final String appId;
    final String filePath;

    MaterialUploadTask$1(MaterialUploadTask task, MaterialUploadTask.UploadListener listener, boolean isMaterial, String[] imageUrl, File file, String extension, String[] fileName, String appId, String filePath) {
        this.task = task;
        this.listener = listener;
        this.isMaterial = isMaterial;
        this.imageUrl = imageUrl;
        this.file = file;
        this.extension = extension;
        this.fileName = fileName;
        this.appId = appId;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(float progress) {
        // Each progress value goes to a new main-thread worker, so the listener runs on the UI
        // thread whichever thread reports it.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ProgressUpdateAction.create(this.listener, progress));
    }

    @Override
    public void onSuccess() {
        // isMaterial picks the second step. True saves the file as a material and later reports
        // its id. False reports fileName[0], the cloud name, together with the file size.
        if (this.isMaterial) {
            ActivityUtil.runTask(FileUploadAction.create(this, this.imageUrl, this.file, this.extension, this.fileName, this.appId, this.listener, this.filePath));
        } else {
            this.listener.onSuccess(this.fileName[0], this.file.length());
        }
    }

    @Override
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }

    }

    /**
     * Delivers one progress value. A null listener drops it.
     */
    static void updateProgress(MaterialUploadTask.UploadListener session, float progress) {
        if (session != null) {
            session.onProgress(progress);
        }
    }

    /**
     * Saves the uploaded file into the material library (its cover, size, format, name and the
     * server's file name), then reports the material's id.
     */
    static void uploadFile(MaterialUploadTask$1 uploader, String[] imageUrl, File file, String extension, String[] fileName,
                           String appId, MaterialUploadTask.UploadListener session, String filePath) {
        // The save request's answer passes through SessionCallFunc and ClientResultFunc before
        // reaching the main thread. An exception thrown in either map, such as the one thrown by
        // sessionCall, skips the success consumer and goes to SessionErrorConsumer instead.
        ApiClientFactory.getApiOfType(8, WemediaApi.class)
                .saveUploadedFile(imageUrl[0], file.length(), UserSession.getCurrentUser().getReal_uid(), extension,
                        MaterialUploadTask.getFileName(filePath), 1, fileName[0], appId)
                .map(SessionCallFunc.create(session))
                .map(ClientResultFunc.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UploadFileConsumer.create(uploader, session, imageUrl, file, extension, fileName),
                        SessionErrorConsumer.create(session));
    }

    /** The saved file's id data; an answer other than code 0 fails the save with its message. */
    static Object sessionCall(MaterialUploadTask.UploadListener session, MaterialUploadTask.ApiResponse response) {
        // A nonzero code and a missing result both count as failure. Throwing inside a map ends
        // the stream with an error rather than emitting a value.
        if (response.code != 0 || response.result == null) {
            throw new IllegalStateException(response.errmsg);
        }
        return response.result;
    }

    /**
     * Returns the id data unchanged.
     */
    static Object toClientResult(MaterialUploadTask.UploadIdData data) {
        return data;
    }

    static void onFileUploaded(MaterialUploadTask$1 uploader, MaterialUploadTask.UploadListener session, String[] imageUrl,
                               File file, String extension, String[] fileName, MaterialUploadTask.UploadIdData data) {
        if (session != null) {
            // Reports the material's id, not the cloud file name, with the local file's size in
            // bytes.
            session.onSuccess(data.id, file.length());
        }
    }

    static void handleUploadError(MaterialUploadTask.UploadListener session, Throwable e) {
        // The cause is only printed. The listener gets a fixed message.
        e.printStackTrace();
        if (session != null) {
            session.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }
    }
}
