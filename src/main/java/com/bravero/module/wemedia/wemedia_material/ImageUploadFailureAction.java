package com.bravero.module.wemedia.wemedia_material;

/**
 * Failure counterpart of ImageUploadAction. It captures the same arrays, but each UploadProgress
 * goes to onImageUploadFailure instead of reportImageProgress.
 */
final class ImageUploadFailureAction implements rx.functions.Action1 {

    private final String[] images;
    private final String[] videos;
    private final String[] audios;

    private ImageUploadFailureAction(String[] images, String[] videos, String[] audios) {
        this.images = images;
        this.videos = videos;
        this.audios = audios;
    }

    public static rx.functions.Action1 create(String[] images, String[] videos, String[] audios) {
        return new ImageUploadFailureAction(images, videos, audios);
    }

    @Override
    public void call(Object progress) {
        MaterialUploadTask.onImageUploadFailure(this.images, this.videos, this.audios, (MaterialUploadTask.UploadProgress) progress);
    }

}
