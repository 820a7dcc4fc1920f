package com.bravero.module.wemedia.wemedia_material;

import java.io.File;

/**
 * Unlike UploadFileConsumer, this keeps only the listener, images and file. The UploadIdData
 * emitted later completes the call to MaterialUploadTask$2.onFileUploaded.
 */
final class FileUploadConsumer implements rx.functions.Action1 {

    private final MaterialUploadTask.UploadListener session;
    private final String[] images;
    private final File file;

    private FileUploadConsumer(MaterialUploadTask.UploadListener session, String[] images, File file) {
        this.session = session;
        this.images = images;
        this.file = file;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener session, String[] images, File file) {
        return new FileUploadConsumer(session, images, file);
    }

    @Override
    public void call(Object data) {
        MaterialUploadTask$2.onFileUploaded(this.session, this.images, this.file, (MaterialUploadTask.UploadIdData) data);
    }

}
