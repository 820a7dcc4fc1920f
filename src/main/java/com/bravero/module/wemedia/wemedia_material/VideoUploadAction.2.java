/*
 * Captures the eleven arguments of MaterialUploadTask.uploadVideo, including the wifiOnly flag and
 * the tag array. It replays them in the same order when a() runs, so the upload waits until that
 * method of the implemented interface is invoked.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.io.File;

final class VideoUploadAction implements d.c.b_2 {

    private final MaterialUploadTask uploader;
    private final String[] images;
    private final String[] videos;
    private final File file;
    private final String[] audios;
    private final MaterialUploadTask.UploadListener session;
    /**
     * The flag is passed through unchanged, and this class does no network check of its own.
     */
    private final boolean wifiOnly;
    private final String[] tags;
    private final String title;
    private final String description;
    private final String category;

    /**
     * Images, videos, audios and tags are all String arrays, and title, description and category
     * are consecutive Strings, so argument order must match exactly. A mismatch compiles but swaps
     * the values.
     */
    private VideoUploadAction(MaterialUploadTask uploader, String[] images, String[] videos, File file, String[] audios, MaterialUploadTask.UploadListener session, boolean wifiOnly, String[] tags, String title, String description, String category) {
        this.uploader = uploader;
        this.images = images;
        this.videos = videos;
        this.file = file;
        this.audios = audios;
        this.session = session;
        this.wifiOnly = wifiOnly;
        this.tags = tags;
        this.title = title;
        this.description = description;
        this.category = category;
    }

    public static d.c.b_2 create(MaterialUploadTask uploader, String[] images, String[] videos, File file, String[] audios, MaterialUploadTask.UploadListener session, boolean wifiOnly, String[] tags, String title, String description, String category) {
        return new VideoUploadAction(uploader, images, videos, file, audios, session, wifiOnly, tags, title, description, category);
    }

    @Override
    public void a() {
        // The arrays and the file are passed by reference, so changes the creator makes after
        // create are visible to uploadVideo.
        MaterialUploadTask.uploadVideo(this.uploader, this.images, this.videos, this.file, this.audios, this.session, this.wifiOnly, this.tags, this.title, this.description, this.category);
    }

}
