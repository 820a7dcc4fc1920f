package com.bravero.module.wemedia.wemedia_material;

/**
 * Failure counterpart of ImageNameUploadAction. Emitted names go to onImageNameFailure.
 */
final class ImageNameFailureAction implements d.c.c_2 {

    private final String[] images;

    private ImageNameFailureAction(String[] images) {
        this.images = images;
    }

    public static d.c.c_2 create(String[] images) {
        return new ImageNameFailureAction(images);
    }

    @Override
    public void call(Object name) {
        MaterialUploadTask.onImageNameFailure(this.images, (String) name);
    }

}
