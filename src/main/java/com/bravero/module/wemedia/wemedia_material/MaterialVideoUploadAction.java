package com.bravero.module.wemedia.wemedia_material;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.upload.CloudUploader;

import java.io.File;

/**
 * Starts the cloud transfer for uploadMedia once the token and the cover image are in: it reads
 * index 0 of the token, file name and bucket arrays, filled by MaterialTokenAction before it runs.
 */
final class MaterialVideoUploadAction implements rx.functions.Action0 {

    private final MaterialUploadTask task;
    private final String[] bucket;
    private final String[] fileName;
    private final File file;
    private final String[] token;
    private final MaterialUploadTask.UploadListener listener;
    private final boolean isMaterial;
    private final String[] imageUrl;
    private final String extension;
    private final String appId;
    private final String filePath;

    private MaterialVideoUploadAction(MaterialUploadTask task, String[] bucket, String[] fileName, File file, String[] token,
                                      MaterialUploadTask.UploadListener listener, boolean isMaterial, String[] imageUrl,
                                      String extension, String appId, String filePath) {
        this.task = task;
        this.bucket = bucket;
        this.fileName = fileName;
        this.file = file;
        this.token = token;
        this.listener = listener;
        this.isMaterial = isMaterial;
        this.imageUrl = imageUrl;
        this.extension = extension;
        this.appId = appId;
        this.filePath = filePath;
    }

    public static rx.functions.Action0 create(MaterialUploadTask task, String[] bucket, String[] fileName, File file, String[] token,
                                              MaterialUploadTask.UploadListener listener, boolean isMaterial, String[] imageUrl,
                                              String extension, String appId, String filePath) {
        return new MaterialVideoUploadAction(task, bucket, fileName, file, token, listener, isMaterial, imageUrl, extension, appId, filePath);
    }

    @Override
    public void call() {
        CloudUploader uploader = new CloudUploader(ActivityTracker.getContext(),
                "YOUR_APP_KEY", "YOUR_APP_SECRET");
        uploader.upload(bucket[0], fileName[0], file, token[0], 8, false,
                new MaterialUploadTask$1(task, listener, isMaterial, imageUrl, file, extension, fileName, appId, filePath));
    }

}
