/*
 * Captures the image, video and audio arrays and forwards each progress item to
 * MaterialUploadTask.reportImageProgress together with them. The same three array references are
 * passed on every call.
 */
package com.bravero.module.wemedia.wemedia_material;

final class ImageUploadAction implements d.c.c_2 {

    private final String[] images;
    private final String[] videos;
    private final String[] audios;

    private ImageUploadAction(String[] images, String[] videos, String[] audios) {
        this.images = images;
        this.videos = videos;
        this.audios = audios;
    }

    public static d.c.c_2 create(String[] images, String[] videos, String[] audios) {
        return new ImageUploadAction(images, videos, audios);
    }

    @Override
    public void call(Object progress) {
        // Anything that is not an UploadProgress fails the cast with ClassCastException.
        MaterialUploadTask.reportImageProgress(this.images, this.videos, this.audios, (MaterialUploadTask.UploadProgress) progress);
    }

}
