/*
 * Holds every argument for one MaterialUploadTask$1.uploadFile call as an Action0, so the upload
 * can be scheduled or chained and run later. The constructor is private, so the static create
 * factory is the only way to build one.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.io.File;

/**
 * Defers MaterialUploadTask$1.uploadFile until call() runs, passing the captured arguments in the same
 * order they were given.
 */
final class FileUploadAction implements rx.functions.Action0 {

    private final MaterialUploadTask$1 uploader;
    private final String[] images;
    private final File file;
    private final String title;
    private final String[] videos;
    private final String description;
    private final MaterialUploadTask.UploadListener session;
    private final String category;

    /**
     * Title, description and category are all Strings, so callers must pass them in exactly this
     * order, because the compiler will not catch a swap among them. The order also differs from
     * VideoFileUploadAction, which puts description before videos and session last.
     */
    private FileUploadAction(MaterialUploadTask$1 uploader, String[] images, File file, String title, String[] videos, String description, MaterialUploadTask.UploadListener session, String category) {
        this.uploader = uploader;
        this.images = images;
        this.file = file;
        this.title = title;
        this.videos = videos;
        this.description = description;
        this.session = session;
        this.category = category;
    }

    public static rx.functions.Action0 create(MaterialUploadTask$1 uploader, String[] images, File file, String title, String[] videos, String description, MaterialUploadTask.UploadListener session, String category) {
        return new FileUploadAction(uploader, images, file, title, videos, description, session, category);
    }

    @Override
    public void call() {
        // The arrays and the file are held by reference, so any change made to them after create
        // is seen when call() runs.
        MaterialUploadTask$1.uploadFile(this.uploader, this.images, this.file, this.title, this.videos, this.description, this.session, this.category);
    }

}
