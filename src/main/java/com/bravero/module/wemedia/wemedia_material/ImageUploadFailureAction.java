package com.bravero.module.wemedia.wemedia_material;

/**
 * The token step of uploadLiveVideo: it captures the token, file name and bucket arrays, and each
 * UploadProgress fills them as MaterialTokenAction does.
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
        MaterialTokenAction.create(this.images, this.videos, this.audios).call(progress);
    }

}
