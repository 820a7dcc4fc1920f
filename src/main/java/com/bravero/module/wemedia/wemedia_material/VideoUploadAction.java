/*
 * Completion action of uploadLiveVideo's merged stream. Once the token and cover streams have both
 * finished, it starts the cloud upload of the backup using the bucket, file name and token they
 * left in the shared slots. A MaterialUploadTask$2 built from the same slots, together with the
 * title and gid, receives progress, failure and success.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.upload.CloudUploader;

import java.io.File;

final class VideoUploadAction implements rx.functions.Action0 {
    private final MaterialUploadTask task;
    private final MaterialUploadTask.UploadListener listener;

    private final String[] token;
    private final String[] fileName;
    private final String[] bucket;
    private final String[] imageUrl;
    private final String title;
    private final String extension;
    private final String gid;
    private final File file;

    private VideoUploadAction(MaterialUploadTask task, String[] bucket, String[] fileName,
                              File file, String[] token, MaterialUploadTask.UploadListener listener,
                              String[] imageUrl, String extension, String title, String gid) {
        this.task = task;
        this.token = token;
        this.fileName = fileName;
        this.bucket = bucket;
        this.listener = listener;
        this.file = file;
        this.imageUrl = imageUrl;
        this.title = title;
        this.extension = extension;
        this.gid = gid;
    }

    public static rx.functions.Action0 create(MaterialUploadTask task, String[] bucket, String[] fileName, File file,
                      String[] token, MaterialUploadTask.UploadListener listener, String[] imageUrl, String extension,
                      String title, String gid) {
        return new VideoUploadAction(task, bucket, fileName, file, token, listener, imageUrl, extension, title, gid);
    }

    @Override
    public void call() {
        // A new uploader is built for each backup, bound to the context ActivityTracker provides.
        CloudUploader uploader = new CloudUploader(ActivityTracker.getContext(),
                "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // The slots are read only now, after the token and cover streams have completed. The 8 is
        // the same value passed as parallel when the token was requested.
        uploader.upload(bucket[0], fileName[0], file, token[0], 8, false,
                new MaterialUploadTask$2(task, listener, imageUrl, file, extension, title, fileName, gid));
    }
}
