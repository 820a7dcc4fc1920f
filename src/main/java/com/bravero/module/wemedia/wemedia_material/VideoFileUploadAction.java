/*
 * Holds every argument for one MaterialUploadTask$2.uploadFile call as an Action0, so the call can
 * be scheduled or chained and run later. Each call() repeats that call with the same captured
 * values, passed back in constructor order.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.io.File;

/**
 * Defers MaterialUploadTask$2.uploadFile until call() runs.
 */
final class VideoFileUploadAction implements rx.functions.Action0 {

    private final MaterialUploadTask$2 uploader;
    private final String[] images;
    private final File file;
    private final String title;
    private final String description;
    private final String[] videos;
    private final String category;
    private final MaterialUploadTask.UploadListener session;

    /**
     * This order differs from FileUploadAction: here description comes before videos and session
     * comes last. Title, description and category are all Strings, so a swap among them still
     * compiles.
     */
    private VideoFileUploadAction(MaterialUploadTask$2 uploader, String[] images, File file, String title, String description, String[] videos, String category, MaterialUploadTask.UploadListener session) {
        this.uploader = uploader;
        this.images = images;
        this.file = file;
        this.title = title;
        this.description = description;
        this.videos = videos;
        this.category = category;
        this.session = session;
    }

    public static rx.functions.Action0 create(MaterialUploadTask$2 uploader, String[] images, File file, String title, String description, String[] videos, String category, MaterialUploadTask.UploadListener session) {
        return new VideoFileUploadAction(uploader, images, file, title, description, videos, category, session);
    }

    @Override
    public void call() {
        MaterialUploadTask$2.uploadFile(this.uploader, this.images, this.file, this.title, this.description, this.videos, this.category, this.session);
    }

}
