package com.bravero.module.wemedia.wemedia_material;

import com.bravero.upload.callback.UploadCallback;

import java.io.File;

/**
 * Callback for uploadLiveVideo. Unlike MaterialUploadTask$1, a successful upload always continues
 * in VideoFileUploadAction, which gets the title and gid.
 */
class MaterialUploadTask$2 implements UploadCallback {

    final MaterialUploadTask task;
    final MaterialUploadTask.UploadListener listener;
    final String[] imageUrl;
    final File file;
    final String extension;
    final String title;
    final String[] fileName;
    final String gid;

    MaterialUploadTask$2(MaterialUploadTask task, MaterialUploadTask.UploadListener listener, String[] imageUrl, File file, String extension, String title, String[] fileName, String gid) {
        this.task = task;
        this.listener = listener;
        this.imageUrl = imageUrl;
        this.file = file;
        this.extension = extension;
        this.title = title;
        this.fileName = fileName;
        this.gid = gid;
    }

    @Override
    public void onProgress(float progress) {
        // Progress goes through ProgressUpdateAction2.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ProgressUpdateAction2.create(this.listener, progress));
    }

    @Override
    public void onSuccess() {
        rx.schedulers.Schedulers.io().createWorker().schedule(VideoFileUploadAction.create(this, this.imageUrl, this.file, this.extension, this.title, this.fileName, this.gid, this.listener));
    }

    @Override
    public void onFailure() {
        if (this.listener != null) {
            // Fixed message; the cause of the failure is not passed on.
            this.listener.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }

    }
}
