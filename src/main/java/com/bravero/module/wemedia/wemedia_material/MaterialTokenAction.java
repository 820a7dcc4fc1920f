package com.bravero.module.wemedia.wemedia_material;

/**
 * Keeps the upload token answer of uploadMedia: the signature, the server's file name and the bucket
 * go to index 0 of the three arrays (held by reference), which the upload action reads afterwards.
 * Each value must be an UploadProgress.
 */
final class MaterialTokenAction implements rx.functions.Action1 {

    private final String[] token;
    private final String[] fileName;
    private final String[] bucket;

    private MaterialTokenAction(String[] token, String[] fileName, String[] bucket) {
        this.token = token;
        this.fileName = fileName;
        this.bucket = bucket;
    }

    public static rx.functions.Action1 create(String[] token, String[] fileName, String[] bucket) {
        return new MaterialTokenAction(token, fileName, bucket);
    }

    @Override
    public void call(Object progress) {
        MaterialUploadTask.UploadProgress answer = (MaterialUploadTask.UploadProgress) progress;
        this.token[0] = answer.sign;
        this.fileName[0] = answer.videoName;
        this.bucket[0] = answer.bucket;
    }

}
