/*
 * Receives the cloud upload's events for a live recording backup started by uploadLiveVideo.
 * Progress is posted to the listener on the main thread, and a failed upload reports a fixed
 * message. A successful upload is always handed on to VideoFileUploadAction. The static helpers
 * save the backup with the server under its title and gid, unwrap the answer, and give the
 * listener the new id or an error.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.account.user.UserSession;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.upload.callback.UploadCallback;

import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import java.io.File;

class MaterialUploadTask$2 implements UploadCallback {

    final MaterialUploadTask task;
    final MaterialUploadTask.UploadListener listener;
    /**
     * These are one-element holders shared with uploadLiveVideo's token and cover actions. They
     * are read when the save runs, so they show whatever those actions wrote.
     */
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
        // Each tick goes to a new main-thread worker, so the listener runs on the UI thread.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ProgressUpdateAction2.create(this.listener, progress));
    }

    @Override
    public void onSuccess() {
        // Unlike the media callback there is no non-material branch: every finished backup goes on
        // to be saved.
        ActivityUtil.runTask(VideoFileUploadAction.create(this, this.imageUrl, this.file, this.extension, this.title, this.fileName, this.gid, this.listener));
    }

    @Override
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }

    }

    static void updateProgress(MaterialUploadTask.UploadListener session, float progress) {
        if (session != null) {
            session.onProgress(progress);
        }
    }

    /**
     * Saves the uploaded live backup into the material library under the live's gid, then reports
     * the material's id.
     */
    static void uploadFile(MaterialUploadTask$2 uploader, String[] imageUrl, File file, String extension, String title,
                           String[] fileName, String gid, MaterialUploadTask.UploadListener session) {
        // An exception thrown in either map step ends the chain at SessionErrorConsumer2 rather
        // than FileUploadConsumer, and both are called on the main thread.
        ApiClientFactory.getApiOfType(8, WemediaApi.class)
                .saveLiveFile(imageUrl[0], file.length(), UserSession.getCurrentUser().getReal_uid(), extension,
                        title, 1, fileName[0], gid)
                .map(SessionCallFunc2.create(session))
                .map(ClientResultFunc2.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FileUploadConsumer.create(session, imageUrl, file), SessionErrorConsumer2.create(session));
    }

    /** The saved file's id data; an answer other than code 0 fails the save with its message. */
    static Object sessionCall(MaterialUploadTask.UploadListener session, MaterialUploadTask.ApiResponse response) {
        // Throwing here turns a refused save, meaning a nonzero code or no result, into a stream
        // error that carries errmsg.
        if (response.code != 0 || response.result == null) {
            throw new IllegalStateException(response.errmsg);
        }
        return response.result;
    }

    static Object toClientResult(MaterialUploadTask.UploadIdData data) {
        return data;
    }

    static void onFileUploaded(MaterialUploadTask.UploadListener session, String[] imageUrl, File file,
                               MaterialUploadTask.UploadIdData data) {
        if (session != null) {
            // The listener gets the saved material's id and the backup's size in bytes.
            session.onSuccess(data.id, file.length());
        }
    }

    static void handleUploadError(MaterialUploadTask.UploadListener session, Throwable e) {
        e.printStackTrace();
        // The cause is only printed. This message is a different string from the one onFailure
        // sends.
        if (session != null) {
            session.onError("\u76f4\u64ad\u5f55\u50cf\u5907\u4efd\u5931\u8d25");
        }
    }
}
