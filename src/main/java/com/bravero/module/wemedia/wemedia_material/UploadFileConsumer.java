/*
 * Receives each UploadIdData item and passes it to MaterialUploadTask$1.onFileUploaded, together
 * with the uploader, listener, images, file, title and videos captured at creation. Unlike
 * FileUploadConsumer, which keeps only the listener, images and file for MaterialUploadTask$2,
 * this also carries the uploader, title and videos.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.io.File;

final class UploadFileConsumer implements rx.functions.Action1 {

    private final MaterialUploadTask$1 uploader;
    private final MaterialUploadTask.UploadListener session;
    private final String[] images;
    private final File file;
    private final String title;
    private final String[] videos;

    private UploadFileConsumer(MaterialUploadTask$1 uploader, MaterialUploadTask.UploadListener session, String[] images, File file, String title, String[] videos) {
        this.uploader = uploader;
        this.session = session;
        this.images = images;
        this.file = file;
        this.title = title;
        this.videos = videos;
    }

    public static rx.functions.Action1 create(MaterialUploadTask$1 uploader, MaterialUploadTask.UploadListener session, String[] images, File file, String title, String[] videos) {
        return new UploadFileConsumer(uploader, session, images, file, title, videos);
    }

    @Override
    public void call(Object data) {
        // The emitted item goes in as the last argument, and an item that is not UploadIdData
        // throws ClassCastException before onFileUploaded runs.
        MaterialUploadTask$1.onFileUploaded(this.uploader, this.session, this.images, this.file, this.title, this.videos, (MaterialUploadTask.UploadIdData) data);
    }

}
